// Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime
// is not served): finds a tagged layout's views for the generated bindings, runs their pending
// bindings at once on a rebind, and rebinds when an observed model reports a change.
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {

    private final View root;
    private final SparseArray<Observable> registrations = new SparseArray<>();

    /**
     * Both bindingComponent and localFieldCount are ignored here, while the library sizes its
     * table of observed fields from localFieldCount.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * The library schedules the rebind for the next frame; this stub runs the pending bindings at
     * once, inside the change callback.
     */
    public void requestRebind() {
        executePendingBindings();
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void setRootTag(View view) {
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        Observable old = registrations.get(localFieldId);
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(callbackFor(localFieldId));
        }
        registrations.put(localFieldId, observable);
        if (observable != null) {
            // The library's listener holds the binding through a weak reference; this stub's
            // callback is an inner class and holds it strongly.
            observable.addOnPropertyChangedCallback(callbackFor(localFieldId));
        }
        return true;
    }

    private final SparseArray<Observable.OnPropertyChangedCallback> callbacks = new SparseArray<>();

    private Observable.OnPropertyChangedCallback callbackFor(final int localFieldId) {
        Observable.OnPropertyChangedCallback callback = callbacks.get(localFieldId);
        if (callback == null) {
            callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            callbacks.put(localFieldId, callback);
        }
        return callback;
    }

    /**
     * Collects the views of a layout into slots: the root tagged "layout/..._0" is slot 0, a view
     * tagged "binding_N" is slot N, and a view whose id is in viewsWithIds takes that slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = 0;
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
