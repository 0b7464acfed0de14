// Stand-in for the data binding runtime's DataBinderMapper: turns an inflated layout into its
// binding. The app's DataBinderMapperImpl (generated in a real build) holds the layout table.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
