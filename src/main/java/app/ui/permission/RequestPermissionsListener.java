/*
 * Dialog button handler that, whichever button is pressed, asks the system for storage and camera
 * permissions on behalf of the given activity.
 */
package app.ui.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public final class RequestPermissionsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RequestPermissionsListener(@NonNull Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        // All three permissions are requested in one call, and the grant results come back to the
        // activity's onRequestPermissionsResult with request code 123.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        },123);
    }

}
