/*
 * Crop panel: a horizontal list of aspect ratios drives the crop view's ratio lock, and
 * CropLayoutTask sizes the crop area and bitmap to fit the measured container. exportBitmap
 * returns the crop view's cropped image. The layout step needs both the container size, stored by
 * a pre-draw listener, and the finished task. It runs from whichever of the two comes last.
 */
package app.editor.crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmera.editor.tools.crop.view.CropImageView;

import com.zalmera.photoenhancer.R;
import app.editor.crop.adapter.AspectRatioListener;
import app.editor.crop.adapter.CropAspectAdapter;
import editor.binding.CropToolBaseBinding;

/**
 * Crop tool panel
 */
@SuppressLint("ViewConstructor")
public class CropView extends FrameLayout implements AspectRatioListener
{
	public class ContextHolder
	{
		public Context context;
		/**
		 * Gives the bound layout a reference to this panel along with the context.
		 */
		public CropView owner = CropView.this;

		public ContextHolder(Context context)
		{
			this.context = context;
		}
	}

	public class CropLayoutTask extends AsyncTask<Void, Void, Void>
	{
		public RelativeLayout container;
		public ProgressDialog progressDialog;
		public int targetHeight;
		public int targetWidth;

		public CropLayoutTask(RelativeLayout relativeLayout, int targetWidth, int targetHeight)
		{
			this.container = relativeLayout;
			this.targetWidth = targetWidth;
			this.targetHeight = targetHeight;
			// Uses the panel's activity, so the panel must be built from an Activity context.
			this.progressDialog = new ProgressDialog(activity);
		}

		@Override
		public Void doInBackground(Void... voidArr)
		{
			// There is no background work; the task only orders the dialog, the measurement and
			// the layout step on the main thread.
			return null;
		}

		@Override
		public void onPostExecute(Void voidR)
		{
			super.onPostExecute(voidR);
			CropView cropPanel = CropView.this;
			// Filled by the pre-draw listener; until the first draw has stored them, this step
			// waits and the listener runs it.
			if (cropPanel.viewWidth == 0)
				return;
			float containerWidth = cropPanel.viewWidth;
			float containerHeight = cropPanel.viewHeight;
			float widthf = targetWidth;
			float heightf = targetHeight;

			// scale ends up as the smaller of container over target for width and height, so the
			// target fits inside with its proportions kept. A 2000x1000 target in a 1080x1500
			// container gives ratios 0.46 and -0.5, a scale of 0.54 and a 1080x540 area.
			float xRatio = (widthf - containerWidth) / widthf;
			float yRatio = (heightf - containerHeight) / heightf;

			float f = xRatio > yRatio ? xRatio : yRatio;

			float scale = 1.0f - f;

			/* Set cropping layout size */
			int w = (int) (scale * widthf);
			int h = (int) (scale * heightf);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropPanel.binding.parentLayout.getLayoutParams();
			layoutParams.width = w;
			layoutParams.height = h;
			cropPanel.binding.parentLayout.setLayoutParams(layoutParams);

			/* set Bitmap size to same as cropping layout size */
			cropPanel.cropBitmap = Bitmap.createScaledBitmap(cropPanel.cropBitmap, w, h, true);

			cropPanel.binding.cropImageView.setGuidelines(2);
			cropPanel.binding.cropImageView.setImageBitmap(cropPanel.cropBitmap);
			cropPanel.binding.cropImageView.setFixedAspectRatio(false);
			if (this.progressDialog.isShowing())
				this.progressDialog.dismiss();
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			this.progressDialog.setMessage("Loading...");
			this.progressDialog.show();
			this.container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
			{
				@Override
				public boolean onPreDraw()
				{
					// The listener is removed at once so the sizes are read from the first draw
					// only.
					CropLayoutTask.this.container.getViewTreeObserver().removeOnPreDrawListener(this);
					/* Measure Cropping layout width and height */
					CropView.this.viewWidth = CropLayoutTask.this.container.getMeasuredWidth();
					CropView.this.viewHeight = CropLayoutTask.this.container.getMeasuredHeight();
					// FINISHED is set only after onPostExecute has returned, so this reruns the
					// layout step that returned early for lack of a size.
					if (getStatus() == Status.FINISHED)
						onPostExecute(null);
					return true;
				}
			});
		}
	}

	/**
	 * Measured container size, which stays 0 until the first pre-draw.
	 */
	public int viewWidth, viewHeight;
	public Bitmap cropBitmap;
	public final Context context;
	public Activity activity;

	public CropToolBaseBinding binding;

	public CropView(Context context)
	{
		super(context);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_crop, this, true);
		binding.setModel(new ContextHolder(context));

		this.context = context;
		activity = (Activity) context;

		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		binding.cropRatioList.setLayoutManager(layoutManager);
		CropAspectAdapter cropAspectAdapter = new CropAspectAdapter(context, this);
		binding.cropRatioList.setAdapter(cropAspectAdapter);
	}

	@Override
	public void selectAspectRatio(int cropRatio, float ratioX, float ratioY)
	{
		// 0 frees the ratio, 1 locks it square, 2 locks it to cropBitmap's own proportions, and
		// any other value uses ratioX and ratioY.
		if (cropRatio == 0)
			binding.cropImageView.setFixedAspectRatio(false);
		else if (cropRatio == 1)
		{
			binding.cropImageView.setFixedAspectRatio(true);
			binding.cropImageView.setAspectRatio(1.0f, 1.0f);
		}
		else if (cropRatio == 2)
		{
			binding.cropImageView.setFixedAspectRatio(true);
			binding.cropImageView.setAspectRatio(cropBitmap.getWidth(), cropBitmap.getHeight());
		}
		else
		{
			binding.cropImageView.setFixedAspectRatio(true);
			CropImageView cropImageView = binding.cropImageView;
			cropImageView.aspectRatioX = ratioX;
			cropImageView.cropOverlayView.setAspectRatioX(ratioX);
			cropImageView.aspectRatioY = ratioY;
			cropImageView.cropOverlayView.setAspectRatioY(ratioY);
		}
	}

	@SuppressWarnings("static-access")
	private Bitmap getBitmap()
	{
		Bitmap bitmap = binding.cropImageView.getCroppedImage();
		return bitmap;
	}

	@Override
	public boolean callOnClick()
	{
		// Returns true without calling super, so a programmatic click runs no click listener.
		return true;
	}

	public Bitmap exportBitmap()
	{
		return getBitmap();
	}
}
