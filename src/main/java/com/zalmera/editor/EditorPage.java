/*
 * Runs a photo editor screen built around one working bitmap, currentBitmap, which is taken from
 * the static ImageUtils.editorImage at creation. Picking a tool title calls selectTool, which
 * builds that tool's view inside toolContainer, gives it private copies of currentBitmap, sizes
 * its preview to the image's aspect ratio, and shows the container. A tool commits its output
 * through BitmapCallback.applyBitmap, which records it in history, swaps currentBitmap and empties
 * and hides the container again. Back presses go to the open tool first and otherwise ask before
 * leaving, while the banner ad follows the activity's pause and resume.
 */
package com.zalmera.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.databinding.DataBindingUtil;

import com.advancepixel.effect.File;

import app.editor.adjust.AdjustView;
import app.editor.crop.CropView;
import app.editor.vignette.VignetteEditor;
import app.sticker.picker.StickerPickerView;
import app.sticker.text.TextEditorView;
import app.ui.rgb.RgbView;
import app.ui.rotate.RotateView;
import app.ui.splash.SplashEditor;

import editor.R;
import editor.DelayedEditorRunnable;
import editor.CancelClickListener;
import editor.DiscardClickListener;
import editor.tools.details.SeekToolFragment;
import editor.tools.draw.ColorCurves;
import editor.tools.filter.FilterController;
import editor.tools.filter.list.FilterAdapter;
import editor.tools.fit.FitView;
import editor.tools.balance.WhiteBalanceView;
import editor.menu.ToolAdapter;
import editor.menu.ToolSelectionListener;

import editor.binding.EditorPageBinding;

import java.util.ArrayList;

public class EditorPage extends AppCompatActivity implements ToolSelectionListener {

    /**
     * An inner, non-static class, so it writes straight into the activity's binding,
     * currentBitmap, history and previewBitmaps; onCreate hands one instance to the layout through
     * binding.setCallback.
     */
    public class BitmapCallback {

        /**
         * Both fields point at the same activity passed to the constructor; context is only used
         * here to resolve the indicator colour.
         */
        public Context context;

        public Activity activity;

        /**
         * Commits a tool's output as the new working image. On the first commit, history is
         * created and seeded with the pre-edit currentBitmap, then the new bitmap is appended. So
         * after two commits it holds three entries: the original, the first result and the second
         * result. The stored entry and the displayed image stay separate objects because
         * currentBitmap is set to a mutable copy.
         */
        public void applyBitmap(Bitmap bitmap) {

            // previewBitmaps may still be null, and in that case there are no previews or overlay
            // filter to reset.
            if(previewBitmaps != null) {

                previewBitmaps.clear();

                binding.previewOverlay.setColorFilter(null);

            }

            if(history == null) {

                history = new ArrayList<>();

                // Seeds the list with the image as it stood before this first edit, so the
                // starting picture is kept.
                history.add(currentBitmap);

            }

            history.add(bitmap);

            // Each tool gets its own copy of currentBitmap, so tools never draw on the object that
            // is also held in history.
            currentBitmap = bitmap.copy(Config.ARGB_8888, true);

            binding.imageView.setImageBitmap(currentBitmap);

            // Removing the tool views sets the child count to zero, which makes onBackPressed take
            // the leave-the-screen branch instead of routing to a tool.
            binding.toolContainer.removeAllViews();

            // INVISIBLE rather than GONE, so the container keeps its space in the layout.
            binding.toolContainer.setVisibility(View.INVISIBLE);

            binding.toolIndicator.setColorFilter(context.getResources().getColor(R.color.editor_selection));

        }

        public BitmapCallback(Activity activity) {

            this.context = activity;

            this.activity = activity;

        }

    }

    /**
     * Created in onCreate; every other method reads it, so none of them may run before onCreate.
     */
    public EditorPageBinding binding;

    /**
     * The committed image. Tools only receive copies of it, so their edits do not reach it until
     * applyBitmap replaces it.
     */
    public Bitmap currentBitmap;
    /**
     * Both lists stay null until first needed; history is created lazily in applyBitmap.
     */
    public ArrayList<Bitmap> previewBitmaps, history;

    /**
     * Called with a tool's title and matched exactly against the case labels, including the
     * newline in "White\nBalance"; an unknown title does nothing. A String switch calls equals on
     * the title, so a null title throws NullPointerException. Each case also does nothing while
     * currentBitmap is null.
     */
    @Override
    public void selectTool(String title) {

        // Tools can be opened only while the tool list is showing.
        if(binding.toolRecycler.getVisibility() != View.VISIBLE)
            return;

        switch (title) {

            case "RGB": {

                if(currentBitmap != null) {

                    RgbView view = new RgbView(this);

                    // The view joins the container before it is set up, but the container stays
                    // hidden until the case ends.
                    binding.toolContainer.addView(view);

                    // One copy drives the aspect ratio and a second is given to the tool, so the
                    // tool's edits cannot reach currentBitmap.
                    Bitmap selectedBitmap = currentBitmap.copy(Config.ARGB_8888, true);

                    view.bitmap = selectedBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    view.binding.previewImage.setImageBitmap(view.bitmap);

                    view.binding.resultView.setImageBitmap(view.bitmap);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.binding.previewContainer.getLayoutParams();

                    // The ratio is written as "width:height". For example, a 1200x800 image gives
                    // "1200:800", so the preview container keeps a 3:2 shape within its
                    // constraints.
                    String screenRatio = selectedBitmap.getWidth() + ":" + selectedBitmap.getHeight();

                    params.dimensionRatio = screenRatio;

                    view.binding.previewContainer.setLayoutParams(params);

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "Splash": {

                    if (currentBitmap != null) {

                        SplashEditor view = new SplashEditor(this);

                        binding.toolContainer.addView(view);

                        // The splash view shares the tool's copy as its source, so both refer to
                        // the same bitmap object.
                        view.bitmap = currentBitmap.copy(Config.ARGB_8888, true);

                        view.binding.splashView.sourceBitmap = view.bitmap;

                        view.binding.splashView.progressBar = null;

                        binding.toolContainer.setVisibility(View.VISIBLE);

                        // Unlike the other tools, this one also shows a short hint when it opens.
                        Toast.makeText(this, "Move finger on image!", Toast.LENGTH_SHORT).show();

                    }

                break;

            }

            case "Fit": {

                if (currentBitmap != null) {

                    FitView view = new FitView(this);

                    binding.toolContainer.addView(view);

                    Bitmap selectedBitmap = currentBitmap.copy(Config.ARGB_8888, true);

                    selectedBitmap.copy(Config.ARGB_8888, true);

                    Activity activity = view.activity;

                    // Blur the image with RenderScript
                    Bitmap inputBitmap = Bitmap.createScaledBitmap(selectedBitmap, Math.round(selectedBitmap.getWidth()), Math.round(selectedBitmap.getHeight()), false);

                    // A separate bitmap the same size as the input; its pixels are overwritten by
                    // the blur below.
                    Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

                    RenderScript rs = RenderScript.create(activity);

                    // U8_4 is four unsigned bytes per pixel, which matches the ARGB_8888 layout of
                    // the copies.
                    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

                    Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);

                    Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

                    // ScriptIntrinsicBlur accepts radii above 0 and up to 25. At 20 this is a
                    // heavy blur, while Tune uses 3.
                    blurScript.setRadius(20);

                    blurScript.setInput(tmpIn);

                    blurScript.forEach(tmpOut);

                    // The result exists only in the allocation until it is copied back into
                    // outputBitmap, and this has to happen before the RenderScript context is
                    // destroyed below.
                    tmpOut.copyTo(outputBitmap);

                    // Destroying the context releases its script and allocations too.
                    rs.destroy();

                    // FitView receives both the sharp copy and the blurred one, and each is shown
                    // in its own image view below.
                    view.blurredBitmap = outputBitmap;

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.binding.previewContainer.getLayoutParams();

                    String screenRatio = selectedBitmap.getWidth() + ":" + selectedBitmap.getHeight();

                    params.dimensionRatio = screenRatio;

                    view.binding.previewContainer.setLayoutParams(params);

                    view.binding.originalView.setImageBitmap(selectedBitmap);

                    view.binding.blurredView.setImageBitmap(view.blurredBitmap);

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "Text": {

                if (currentBitmap != null) {

                    TextEditorView view = new TextEditorView(this);

                    binding.toolContainer.addView(view);

                    Bitmap selectedBitmap = currentBitmap.copy(Config.ARGB_8888, true);

                    view.bitmap = selectedBitmap.copy(Config.ARGB_8888, true);

                    // The text tool sizes toolLayout, not a preview container, to the image ratio.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.binding.toolLayout.getLayoutParams();

                    String screenRatio = selectedBitmap.getWidth() + ":" + selectedBitmap.getHeight();

                    params.dimensionRatio = screenRatio;

                    view.binding.toolLayout.setLayoutParams(params);

                    view.binding.previewView.setImageBitmap(view.bitmap);

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "Sticker": {

                    if (currentBitmap != null) {

                        StickerPickerView view = new StickerPickerView(this);

                        binding.toolContainer.addView(view);

                        Bitmap selectedBitmap = currentBitmap.copy(Config.ARGB_8888, true);

                        view.bitmap = selectedBitmap.copy(Config.ARGB_8888, true);

                        // For stickers, stickerPanel is the view that takes the image's aspect
                        // ratio.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.binding.stickerPanel.getLayoutParams();

                        String screenRatio = selectedBitmap.getWidth() + ":" + selectedBitmap.getHeight();

                        params.dimensionRatio = screenRatio;

                        view.binding.stickerPanel.setLayoutParams(params);

                        view.binding.previewView.setImageBitmap(view.bitmap);

                        binding.toolContainer.setVisibility(View.VISIBLE);

                    }

                break;

            }

            case "Rotate": {

                if (currentBitmap != null) {

                    RotateView view = new RotateView(this);

                    binding.toolContainer.addView(view);

                    // Rotate sets no aspect ratio; the copy is simply shown in rotateImage.
                    view.bitmap = currentBitmap.copy(Config.ARGB_8888, true);

                    view.binding.rotateImage.setImageBitmap(view.bitmap);

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "White\nBalance": {

                if (currentBitmap != null) {

                    WhiteBalanceView view = new WhiteBalanceView(this);

                    binding.toolContainer.addView(view);

                    Bitmap selectedBitmap = currentBitmap.copy(Config.ARGB_8888, true);

                    view.bitmap = selectedBitmap.copy(Config.ARGB_8888, true);

                    // The preview is filled before its container is given the image ratio; both
                    // happen before the container becomes visible.
                    view.binding.previewView.setImageBitmap(view.bitmap);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.binding.previewContainer.getLayoutParams();

                    String screenRatio = selectedBitmap.getWidth() + ":" + selectedBitmap.getHeight();

                    params.dimensionRatio = screenRatio;

                    view.binding.previewContainer.setLayoutParams(params);

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "Tune": {

                if(currentBitmap != null) {

                    AdjustView view = new AdjustView(this);

                    binding.toolContainer.addView(view);

                    Bitmap original = currentBitmap.copy(Config.ARGB_8888, true);

                    // resultBitmap is the working copy that the blur and the sharpening below both
                    // read.
                    view.resultBitmap = original.copy(Config.ARGB_8888, true);

                    Context context = view.context;

                    // Blur the image with RenderScript
                    Bitmap inputBitmap = Bitmap.createScaledBitmap(view.resultBitmap, Math.round(view.resultBitmap.getWidth()), Math.round(view.resultBitmap.getHeight()), false);

                    Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

                    RenderScript rs = RenderScript.create(context);

                    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

                    Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);

                    Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

                    // A light blur, so the combined result in brightBitmap differs only slightly
                    // from resultBitmap.
                    blurScript.setRadius(3);

                    blurScript.setInput(tmpIn);

                    blurScript.forEach(tmpOut);

                    tmpOut.copyTo(outputBitmap);

                    rs.destroy();

                    // The blurred bitmap is kept on the view as darkBitmap as well as being fed
                    // into the pixel step.
                    view.darkBitmap = outputBitmap;

                    // Combine the blurred and the clear pixels into the sharpened image
                    Bitmap clearImage = view.resultBitmap;

                    // One int per ARGB pixel. For a 1200x800 image that is 960,000 ints, about 3.8
                    // MB, and clearPixels below has the same size.
                    int[] blurPixels = new int[outputBitmap.getWidth() * outputBitmap.getHeight()];

                    // A stride equal to the width packs the rows back to back, so pixel (x, y) is
                    // at index y * width + x in both arrays.
                    outputBitmap.getPixels(blurPixels, 0, outputBitmap.getWidth(), 0, 0, outputBitmap.getWidth(), outputBitmap.getHeight());

                    int[] clearPixels = new int[clearImage.getWidth() * clearImage.getHeight()];

                    clearImage.getPixels(clearPixels, 0, clearImage.getWidth(), 0, 0, clearImage.getWidth(), clearImage.getHeight());

                    // File.applySharpness takes the blurred and the clear pixel arrays, which line
                    // up index for index because both bitmaps have the same size, and returns the
                    // pixels written into brightBitmap.
                    int[] pixels = File.applySharpness(blurPixels, clearPixels);

                    // brightBitmap is built at the original size from the combined pixels, while
                    // the preview shows the unmodified resultBitmap.
                    view.brightBitmap = Bitmap.createBitmap(clearImage.getWidth(), clearImage.getHeight(), Bitmap.Config.ARGB_8888);

                    // setPixels reads width * height entries from the array, so the returned array
                    // must be at least that long or the call throws
                    // ArrayIndexOutOfBoundsException.
                    view.brightBitmap.setPixels(pixels, 0, clearImage.getWidth(), 0, 0, clearImage.getWidth(), clearImage.getHeight());

                    view.binding.previewImage.setImageBitmap(view.resultBitmap);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.binding.previewContainer.getLayoutParams();

                    // The ratio comes from original, which has the same size as resultBitmap.
                    String screenRatio = original.getWidth() + ":" + original.getHeight();

                    params.dimensionRatio = screenRatio;

                    view.binding.previewContainer.setLayoutParams(params);

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "Details": {

                if (currentBitmap != null) {

                    SeekToolFragment view = new SeekToolFragment(this);

                    binding.toolContainer.addView(view);

                    Bitmap original = currentBitmap.copy(Config.ARGB_8888, true);

                    view.sourceBitmap = original.copy(Config.ARGB_8888, true);

                    // blurBitmap is called twice with the same arguments; the first result is kept
                    // on the view as result, and the second feeds the pixel step below.
                    view.result = view.blurBitmap(view.sourceBitmap, 3, view.scratchBitmap);

                    Bitmap blurImage = view.blurBitmap(view.sourceBitmap, 3, view.scratchBitmap);

                    Bitmap clearImage = view.sourceBitmap;

                    // The blurred array is sized from blurImage and the clear array from
                    // clearImage, and the two are passed together to applySharpness.
                    int width = blurImage.getWidth();

                    int height = blurImage.getHeight();

                    int[] blurPixels = new int[width * height];

                    blurImage.getPixels(blurPixels, 0, blurImage.getWidth(), 0, 0, blurImage.getWidth(), blurImage.getHeight());

                    int clearWidth = clearImage.getWidth();

                    int clearHeight = clearImage.getHeight();

                    int[] clearPixels = new int[clearWidth * clearHeight];

                    clearImage.getPixels(clearPixels, 0,  clearImage.getWidth(), 0, 0,  clearImage.getWidth(),  clearImage.getHeight());

                    int[] pixels = File.applySharpness(blurPixels, clearPixels);

                    // sharpenedBitmap is always made at the source size in ARGB_8888, whatever
                    // size blurImage has.
                    view.sharpenedBitmap = Bitmap.createBitmap(clearImage.getWidth(), clearImage.getHeight(), Bitmap.Config.ARGB_8888);

                    view.sharpenedBitmap.setPixels(pixels, 0, clearImage.getWidth(), 0, 0, clearImage.getWidth(), clearImage.getHeight());

                    // The preview starts on the unsharpened source, while sharpenedBitmap is kept
                    // on the view alongside it.
                    view.binding.detailImage.setImageBitmap(view.sourceBitmap);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.binding.previewContainer.getLayoutParams();

                    String screenRatio = original.getWidth() + ":" + original.getHeight();

                    params.dimensionRatio = screenRatio;

                    view.binding.previewContainer.setLayoutParams(params);

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "Filter": {

                if (currentBitmap != null) {

                    FilterController view = new FilterController(this);

                    binding.toolContainer.addView(view);

                    Bitmap original = currentBitmap.copy(Config.ARGB_8888, true);

                    view.bitmap = original.copy(Config.ARGB_8888, true);

                    view.binding.originalImage.setImageBitmap(view.bitmap);

                    view.binding.filterImage.setImageBitmap(view.bitmap);

                    // The adapter gets the controller's activity, the controller itself and the
                    // tool's copy, so the list items work from the same bitmap that both previews
                    // show.
                    FilterAdapter adapter = new FilterAdapter(view.activity, view, view.bitmap);

                    view.binding.filterList.setAdapter(adapter);

                    // The heading text comes from the controller's own title field.
                    view.binding.titleText.setText(view.title);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.binding.previewContainer.getLayoutParams();

                    String screenRatio = original.getWidth() + ":" + original.getHeight();

                    params.dimensionRatio = screenRatio;

                    view.binding.previewContainer.setLayoutParams(params);

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "Draw": {

                if (currentBitmap != null) {

                    ColorCurves view = new ColorCurves(this);

                    binding.toolContainer.addView(view);

                    Bitmap original = currentBitmap.copy(Config.ARGB_8888, true);

                    view.bitmap = original.copy(Config.ARGB_8888, true);

                    // The drawing surface gets a third copy, so strokes on it do not change
                    // view.bitmap.
                    view.binding.drawView.sourceBitmap = view.bitmap.copy(Config.ARGB_8888, true);

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "Crop": {

                if (currentBitmap != null) {

                    CropView view = new CropView(this);

                    binding.toolContainer.addView(view);

                    Bitmap selectedBitmap = currentBitmap.copy(Config.ARGB_8888, true);

                    view.cropBitmap = selectedBitmap.copy(Config.ARGB_8888, true);

                    // CropLayoutTask is an inner class of CropView, built through view.new and
                    // given the parent layout and the crop bitmap's size. The container is shown
                    // right away rather than after the task finishes.
                    view.new CropLayoutTask(view.binding.parentLayout, (view.cropBitmap.getWidth()), (view.cropBitmap.getHeight())).execute();

                    binding.toolContainer.setVisibility(View.VISIBLE);

                }

                break;

            }

            case "Vignette": {

                if (currentBitmap != null) {

                    VignetteEditor view = new VignetteEditor(this);

                    binding.toolContainer.addView(view);

                    // The sourceBitmap is the second of two chained copies of currentBitmap.
                    view.sourceBitmap = currentBitmap.copy(Config.ARGB_8888, true).copy(Config.ARGB_8888, true);

                    // BitmapFitTask is an inner class of VignetteEditor and is given the container
                    // plus the bitmap's size, in the same way as the crop task.
                    view.new BitmapFitTask(view.binding.vignetteContainer, (view.sourceBitmap.getWidth()), (view.sourceBitmap.getHeight())).execute();

                    // The container is shown later by the delayed runnable
                    new Handler().postDelayed(new DelayedEditorRunnable(this), 300);

                }

            }

        }

    }

    /**
     * Never calls super.onBackPressed, so Back alone never closes the screen. With a tool open, it
     * clicks the tool's root view. callOnClick returns true only when that view has an
     * OnClickListener, and only then does the discard/cancel bottom sheet appear. With no tool
     * open, it asks before finishing.
     */
    @Override
    public void onBackPressed() {

        if(binding.toolContainer.getChildCount() > 0) {

            // The click listener runs first, and the bottom sheet is shown only after it.
            if (binding.toolContainer.getChildAt(0).callOnClick()) {

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(EditorPage.this);

                View view = getLayoutInflater().inflate(R.layout.bottom_cancel_dialog, null);

                bottomSheetDialog.setContentView(view);

                bottomSheetDialog.show();

                LinearLayout discardChange = view.findViewById(R.id.ll_discard_change);

                LinearLayout cancel = view.findViewById(R.id.ll_cancel);

                // Both listeners get the activity and the sheet, so they can act on the editor and
                // close the sheet.
                discardChange.setOnClickListener(new DiscardClickListener(this, bottomSheetDialog));

                cancel.setOnClickListener(new CancelClickListener(this, bottomSheetDialog));

            }

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Not cancelable, so touching outside or pressing Back does not dismiss it; only the
            // two buttons close it.
            builder.setCancelable(false);

            // An empty vertical layout is set as the custom view; the text comes only from the
            // title and the message.
            LinearLayout layout = new LinearLayout(this);

            layout.setOrientation(LinearLayout.VERTICAL);

            Spanned t = Html.fromHtml("<font color='#2196F3'>UH OH!</font>");

            builder.setTitle(t);

            builder.setMessage("Are you sure to back?");

            builder.setView(layout);

            // A null listener means "No" just closes the dialog and the editor stays open.
            builder.setNegativeButton("No", null);

            // "Yes" reports RESULT_CANCELED to the caller, then finishes the activity.
            builder.setPositiveButton("Yes", (dialog, which) -> {

                setResult(Activity.RESULT_CANCELED);

                finish();

            });

            Dialog dialog = builder.create();

            dialog.show();

            // The window belongs to the dialog created above; its background is replaced with the
            // editor's background colour right after showing.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.editor_backgroundColor)));

        }

    }

    /**
     * Order matters here: the window flags are set before the content view, binding must exist
     * before the callback is attached, and currentBitmap must be read before it is displayed. If
     * ImageUtils.editorImage is null, every tool case in selectTool does nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_editor_page);

        // Gives the layout a BitmapCallback tied to this activity, so applyBitmap is reached
        // through the binding.
        binding.setCallback(new BitmapCallback(this));

        currentBitmap = app.util.ImageUtils.editorImage;

        setToolAdapter(0);

        binding.imageView.setImageBitmap(currentBitmap);

        AdRequest adRequest = new AdRequest.Builder().build();

        binding.adView.loadAd(adRequest);

    }

    /**
     * Replaces the tool list's adapter with a new ToolAdapter built for this activity, laid out as
     * a horizontal, non-reversed row.
     */
    private void setToolAdapter(int position) {

        ToolAdapter adapter = new ToolAdapter(this);

        binding.toolRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        binding.toolRecycler.setAdapter(adapter);

    }

    /**
     * Reacts only when request 101 comes back with result 999. It passes that same 999 on to its
     * own caller and finishes, so a chain of activities can close one after another; any other
     * result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 101 && resultCode == 999) {

            setResult(999); // To de-stack activity

            finish();

        }

    }

    /**
     * The ad view is paused with the activity and resumed in onResume, so it only runs while the
     * screen is in the foreground.
     */
    @Override
    public void onPause() {

        super.onPause();

        binding.adView.pause();

    }

    @Override
    public void onResume() {

        super.onResume();

        binding.adView.resume();

    }

}
