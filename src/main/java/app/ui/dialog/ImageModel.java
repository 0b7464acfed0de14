/*
 * Holds a bitmap, a loaded flag and a context; assigning these fields notifies nothing, so
 * bindings refresh only through setViewModel or notifyChange.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

public class ImageModel extends BaseObservable {
    public Bitmap bitmap;
    public boolean loaded;
    public Context context;

    public ImageModel(Context context) {
        this.context = context;
    }
}
