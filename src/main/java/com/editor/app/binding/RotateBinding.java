/*
 * Wraps the rotate tool layout and puts one shared RotateClickListener on all six buttons once a
 * holder is set. The listener only changes the preview's rotation and scale, so the picture stays
 * as it is until apply sends holder.owner's exported bitmap to the page callback. Dirty bit 0x1
 * marks a new holder and 0x2 the initial bind, and either one lets executeBindings set the
 * listener again.
 */
package com.editor.app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmera.editor.EditorPage;

import app.ui.rotate.RotateView;

/**
 * Binds the rotate tool layout: the preview image, the turn and flip controls, back and apply.
 */
public class RotateBinding extends ViewDataBinding {

    public final ImageView rotateImage;      // the preview whose rotation and scale are exported
    public final ImageView rotateLeftButton;
    public final ImageView rotateRightButton;
    public final ImageView flipHorizontalButton;
    public final ImageView flipVerticalButton;
    public final ImageView backButton;
    public final ImageView applyButton;

    public RotateView.RotateContextHolder holder;
    public RotateClickListener clickListener;
    public long dirtyFlags = -1L;

    public RotateBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven tagged views cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private RotateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rotateImage = (ImageView) bindings[1];
        this.rotateLeftButton = (ImageView) bindings[2];
        this.rotateRightButton = (ImageView) bindings[3];
        this.flipHorizontalButton = (ImageView) bindings[4];
        this.flipVerticalButton = (ImageView) bindings[5];
        this.backButton = (ImageView) bindings[6];
        this.applyButton = (ImageView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Initial-bind bit, so the first pass runs even with no holder yet.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setHolder(RotateView.RotateContextHolder holder) {
        this.holder = holder;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null holder, listener stays null and all six buttons lose their handlers.
        RotateClickListener listener = null;
        if ((dirtyFlags & 0x3L) != 0 && holder != null) {
            if (clickListener == null) {
                clickListener = new RotateClickListener();
            }
            // One listener instance is reused, with only its holder replaced.
            clickListener.holder = holder;
            listener = clickListener;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            rotateLeftButton.setOnClickListener(listener);
            rotateRightButton.setOnClickListener(listener);
            flipHorizontalButton.setOnClickListener(listener);
            flipVerticalButton.setOnClickListener(listener);
            backButton.setOnClickListener(listener);
            applyButton.setOnClickListener(listener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Turns the preview by 90 degrees either way or mirrors it; createRotatedBitmap reads the
     * same rotation and scale. Apply commits the exported picture, back leaves the tool.
     */
    public static class RotateClickListener implements View.OnClickListener {
        public RotateView.RotateContextHolder holder;

        @Override
        public void onClick(View view) {
            // The views come from holder.owner's binding, so the owner must be the RotateView this
            // binding belongs to, or no button matches.
            RotateBinding binding = holder.owner.binding;
            ImageView image = binding.rotateImage;
            // Buttons are told apart by identity. A view that matches none of the checks, which
            // here can only be back, leaves the tool.
            if (view == binding.rotateLeftButton) {
                // Adding 270 turns the preview 90 degrees the other way and keeps the value in 0
                // to 359, so 0 becomes 270 and 90 becomes 0.
                image.setRotation((image.getRotation() + 270) % 360);
            } else if (view == binding.rotateRightButton) {
                // 270 becomes 0, and four taps bring the preview back to where it started.
                image.setRotation((image.getRotation() + 90) % 360);
            } else if (view == binding.flipHorizontalButton) {
                // Negating the scale mirrors the preview about its pivot, so scaleX goes from 1 to
                // -1 and a second tap turns it back to 1.
                image.setScaleX(-image.getScaleX());
            } else if (view == binding.flipVerticalButton) {
                // The same as the horizontal flip, applied to the vertical scale.
                image.setScaleY(-image.getScaleY());
            } else if (view == binding.applyButton) {
                ((EditorPage) holder.context).binding.callback.applyBitmap(holder.owner.exportBitmap());
            } else {
                ((EditorPage) holder.context).onBackPressed();
            }
        }
    }
}
