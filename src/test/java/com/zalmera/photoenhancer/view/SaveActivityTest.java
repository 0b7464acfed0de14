/*
 * Tests the save screen, which gets its picture from the static ShareConstants.image, set in
 * startAsTheEditorDoes before each build. Saving inserts a row through the content resolver and
 * writes the picture to it. Sharing writes a PNG into the cache and sends a FileProvider content
 * uri. The home, exit and rate buttons leave the screen, or end it with set result codes. click
 * idles the main looper after each tap, so posted work and dialog changes land before the checks.
 */
package com.zalmera.photoenhancer.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.zalmera.photoenhancer.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.util.ShareConstants;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /**
     * The same six colours as in the home test; a 3 by 2 picture keeps exact pixel comparison
     * short.
     */
    private static final int[] PIXELS = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF, 0xFF000000, 0xFF808080};

    private SaveActivity activity;

    @Before
    public void startAsTheEditorDoes() {
        ShareConstants.image = Bitmap.createBitmap(PIXELS, 3, 2, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] out = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(out, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return out;
    }

    @Test
    public void previewShowsThePicture() {
        ImageView preview = activity.findViewById(R.id.imageView);
        assertSame(ShareConstants.image, ((BitmapDrawable) preview.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesPictureToGalleryOnce() {
        Bitmap solid = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        solid.eraseColor(0xFF3366CC);
        ShareConstants.image = solid;
        // with no media provider registered, the resolver itself records the inserted row and
        // hands out the row's address
        ShadowContentResolver.registerProviderInternal("media", null);
        // The shadow resolver records every insert in order, so the size of its list counts
        // gallery writes.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.setNextDatabaseIdForInserts(6); // the row gets id 7
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Whatever the activity writes to the new row's uri lands in this buffer, so the encoded
        // picture can be read back.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7"), written);
        // Runs AsyncTask work at once on the calling thread, so the save has finished by the time
        // click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        click(R.id.saveButton);
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        // Decoded from the written bytes; only the width and one centre pixel are checked, because
        // JPEG is lossy.
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(8, saved.getWidth());
        int pixel = saved.getPixel(4, 4);
        // JPEG keeps a solid colour within a few steps
        assertTrue(Math.abs(Color.red(pixel) - 0x33) <= 3 && Math.abs(Color.green(pixel) - 0x66) <= 3
                && Math.abs(Color.blue(pixel) - 0xCC) <= 3);
        // The view model's loaded flag records the save; the second click must skip another insert
        // and show a different toast.
        assertTrue(activity.binding.mViewModel.loaded);
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());

        // The insert count stays at one: a repeated save only reports that the picture is saved.
        click(R.id.saveButton);
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsPictureToApps() throws Exception {
        // FileProvider keeps each authority's roots in a static cache; this test's cache dir is new
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The first share writes images/share.png under the cache dir and exposes it as
        // shared_images through the fileprovider authority; PNG keeps the pixels equal to PIXELS.
        click(R.id.whatsAppLabel);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.zalmera.photoenhancer.fileprovider/shared_images/share.png", stream.toString());
        File file = new File(activity.getCacheDir(), "images/share.png");
        assertArrayEquals(PIXELS, pixels(BitmapFactory.decodeStream(new FileInputStream(file))));

        // The generic share button sends the same stream uri through a chooser, with no target
        // package.
        click(R.id.shareButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent any = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(stream, any.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(any.getPackage());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // that nothing resolves; the activity must turn that into the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.instagramButton);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStorePage() {
        click(R.id.rateButton);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.zalmera.photoenhancer", view.getDataString());
    }

    @Test
    public void homeGoesBackToEditor() {
        // Home finishes with RESULT_CANCELED, unlike exit, which returns 999.
        click(R.id.homeButton);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void exitDialogYesReturns999() {
        // Exit only opens a dialog; the activity finishes after the positive button is pressed,
        // with 999 as the result.
        click(R.id.exitButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(999, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
