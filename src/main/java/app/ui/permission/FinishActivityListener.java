/*
 * Dialog button handler that finishes the given activity; the dialog and which arguments are
 * ignored, so any button using it closes the screen.
 */
package app.ui.permission;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishActivityListener(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
