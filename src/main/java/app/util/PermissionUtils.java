package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks the storage and camera permissions the home screen needs before it opens the gallery or
 * the camera.
 */
public class PermissionUtils {

    /**
     * The whole array is requested together, even when only one entry is missing.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns true when every permission is granted. Otherwise returns false and, when request is
     * set, asks for them with request code 123, which HomeActivity.onRequestPermissionsResult
     * handles.
     */
    public static boolean checkPermissions(Context context, Activity activity, boolean request) {
        // Stops at the first missing permission. activity is only used when request is set.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (request) {
                    ActivityCompat.requestPermissions(activity, PERMISSIONS, 123);
                }
                return false;
            }
        }
        return true;
    }
}
