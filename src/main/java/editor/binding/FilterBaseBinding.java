/*
 * Abstract holder for the filter tool screen's views and its presenter callbacks. A subclass
 * supplies every view once through the constructor and implements setPresenter to change the
 * callbacks afterwards.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import editor.tools.filter.FilterController;

public abstract class FilterBaseBinding extends ViewDataBinding {

    /**
     * Read by the subclass when it binds click listeners; it has no initializer, so it is null
     * until a presenter is set.
     */
    public FilterController.FilterCallbacks presenter;

    public final ConstraintLayout seekLayout;

    public final ConstraintLayout footerLayout;

    public final ImageView primaryIcon;

    public final ImageView secondaryIcon;

    public final ImageView filterImage;

    public final ImageView originalImage;

    public final ConstraintLayout previewContainer;

    public final RecyclerView filterList;

    public final SeekBar filterSeekBar;

    public final ConstraintLayout toolPanel;

    public final TextView seekNameText;

    public final TextView seekSizeText;

    public final TextView titleText;

    /**
     * The sidePanel argument is stored as previewContainer.
     */
    public FilterBaseBinding(Object component, View view, int i,
                             ConstraintLayout seekLayout,
                             ConstraintLayout footerLayout,
                             ImageView primaryIcon,
                             ImageView secondaryIcon,
                             ImageView filterImage,
                             ImageView originalImage,
                             ConstraintLayout sidePanel,
                             RecyclerView filterList,
                             SeekBar filterSeekBar,
                             ConstraintLayout toolPanel,
                             TextView seekNameText,
                             TextView seekSizeText,
                             TextView titleText) {
        super(component, view, i);

        this.seekLayout = seekLayout;
        this.footerLayout = footerLayout;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.filterImage = filterImage;
        this.originalImage = originalImage;
        this.previewContainer = sidePanel;
        this.filterList = filterList;
        this.filterSeekBar = filterSeekBar;
        this.toolPanel = toolPanel;
        this.seekNameText = seekNameText;
        this.seekSizeText = seekSizeText;
        this.titleText = titleText;
    }

    /**
     * FilterBinding's implementation stores the callbacks and schedules a rebind so that its
     * listeners pick them up.
     */
    public abstract void setPresenter(FilterController.FilterCallbacks presenter);

}
