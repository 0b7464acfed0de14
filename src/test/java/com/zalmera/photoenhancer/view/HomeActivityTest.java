/*
 * Checks the launcher screen's buttons under Robolectric. Picking a picture from the gallery or
 * the camera must decode it into ImageUtils.editorImage and start the editor for a result. The
 * share, rate, link and unavailable buttons must fire the expected intents or toast. start grants
 * PermissionUtils.PERMISSIONS beforehand when asked, so the picture-source tests skip the prompt,
 * while refusedPermissionsOfferRetryOrClose starts without the grant and answers the prompt itself
 * through refuse. Pixel checks compare whole arrays against PIXELS, so a lost, shifted or rescaled
 * pixel shows up.
 */
package com.zalmera.photoenhancer.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.zalmera.editor.EditorPage;
import com.zalmera.photoenhancer.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PermissionUtils;
import app.util.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Six opaque colours in row order, three per row of the 3 by 2 bitmap that picture builds.
     */
    private static final int[] PIXELS = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF, 0xFF000000, 0xFF808080};

    /**
     * The grant goes on the application shadow before setup, so it is already in place while the
     * activity is being created.
     */
    private HomeActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.PERMISSIONS);
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Bitmap picture() {
        return Bitmap.createBitmap(PIXELS, 3, 2, Bitmap.Config.ARGB_8888);
    }

    /**
     * Reads row by row with a stride equal to the width, so the order matches PIXELS.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] out = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(out, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return out;
    }

    /**
     * Pops the next started-for-result activity and asserts it is the editor, so call it only once
     * per launch.
     */
    private static Intent editorStarted(ShadowActivity shadow) {
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(EditorPage.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void galleryPictureOpensInEditor() {
        HomeActivity activity = start(true);
        activity.findViewById(R.id.imgGallery).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The picture travels as PNG, which is lossless, so the decoded pixels must equal PIXELS
        // exactly.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://test.gallery/images/1");
        // The resolver shadow returns these bytes whenever the activity opens this uri.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        Intent editor = editorStarted(shadow);
        assertArrayEquals(PIXELS, pixels(ImageUtils.editorImage));
        // the save screen's exit comes back as 999 through the editor: home stays open
        shadow.receiveResult(editor, 999, null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cameraPictureOpensInEditor() {
        HomeActivity activity = start(true);
        activity.findViewById(R.id.imgCamera).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera result carries the picture as a Bitmap extra under "data", with no file or
        // uri.
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
        editorStarted(shadow);
        assertArrayEquals(PIXELS, pixels(ImageUtils.editorImage));
    }

    @Test
    public void shareLabelSendsStoreAddress() {
        HomeActivity activity = start(false);
        activity.findViewById(R.id.shareText).performClick();
        // The share action is wrapped in a chooser; the SEND intent inside it carries the listing
        // address as plain text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.zalmera.photoenhancer"));
    }

    @Test
    public void rateOpensStorePage() {
        HomeActivity activity = start(false);
        activity.findViewById(R.id.imgRate).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.zalmera.photoenhancer", view.getDataString());
    }

    @Test
    public void linksOpenTheirAddresses() {
        HomeActivity activity = start(false);
        // Each pair holds a clickable view id and the string resource its VIEW intent must carry
        // as data.
        int[][] links = {
                {R.id.imgDeveloper, R.string.home_developer_url},
                {R.id.blogText, R.string.home_blog_url},
                {R.id.imgHelp, R.string.home_help_url}};
        for (int[] link : links) {
            activity.findViewById(link[0]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each loop pass reads
            // the intent of its own click.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(activity.getString(link[1]), view.getDataString());
        }
    }

    @Test
    public void unavailableShowsToast() {
        HomeActivity activity = start(false);
        activity.findViewById(R.id.unavailableText).performClick();
        assertEquals("Not Available!", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the pending permission request as the system does, refusing the storage ones. */
    private static void refuse(ShadowActivity shadow) {
        // The results array lines up with PermissionUtils.PERMISSIONS by index, so this helper
        // assumes that array has three entries; the first and third are refused.
        Intent ask = shadow.getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // 123 is the request code the activity must use for its permission request.
        assertEquals(123, shadow.getLastRequestedPermission().requestCode);
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PermissionUtils.PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {
                        PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void refusedPermissionsOfferRetryOrClose() {
        HomeActivity activity = start(false);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.imgGallery).performClick();
        refuse(shadow);
        // the gallery did not open
        assertNull(shadow.getNextStartedActivity());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        refuse(shadow);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
