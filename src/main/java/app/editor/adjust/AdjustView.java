/*
 * Hosts the adjustment panel: a horizontal tool list whose clicks call selectTool, and a seek bar
 * whose moves AdjustSeekListener handles against this view's public fields. Selecting a tool
 * records its index and moves the bar to that tool's saved value. exportBitmap captures the image
 * container as drawn.
 */
package app.editor.adjust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmera.photoenhancer.R;
import app.editor.adjust.adapter.AdjustAdapter;
import app.editor.adjust.adapter.AdjustSelectionListener;
import editor.binding.AdjustLayoutBinding;

/**
 * Custom adjustment panel view
 */
@SuppressLint({ "UseSparseArrays", "ViewConstructor" })
public class AdjustView extends FrameLayout implements AdjustSelectionListener
{
	public final Context context;
	public int adjustValue = 0;
	// Holds one signed value per tool in list order; the listener reads slots 0 to 4 as color
	// values and slot 5 for the bitmap blend.
	public int[] adjustValues = { 0, 0, 0, 0, 0, 0 };
	public int selectedIndex = -1;

	public Bitmap resultBitmap;
	public Bitmap brightBitmap;
	public Bitmap darkBitmap;

	public AdjustLayoutBinding binding;

	public class ContextHolder
	{
		public Context context;

		public ContextHolder(Context context)
		{
			this.context = context;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public AdjustView(Context contxt)
	{
		super(contxt);
		LayoutInflater layoutInflater = LayoutInflater.from(contxt);
		binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_adjust, this, true);
		binding.setModel(new ContextHolder(contxt));

		this.context = contxt;

		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		binding.adjustList.setLayoutManager(layoutManager);
		AdjustAdapter adapter = new AdjustAdapter(context, this);
		binding.adjustList.setAdapter(adapter);
		binding.adjustSeekBar.setOnSeekBarChangeListener(new AdjustSeekListener(this));
	}

	@SuppressWarnings("static-access")
	private Bitmap getBitmap()
	{
		binding.imageContainer.setDrawingCacheEnabled(true);
		binding.imageContainer.buildDrawingCache();
		// The cache is copied before it is disabled, because disabling the drawing cache discards
		// it; the copy is a mutable ARGB_8888 bitmap.
		Bitmap bitmap = binding.imageContainer.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
		binding.imageContainer.setDrawingCacheEnabled(false);
		return bitmap;
	}

	@Override
	public boolean callOnClick()
	{
		// Returns true without calling super, so a programmatic click runs no click listener.
		return true;
	}

	private void setSeekPosition(int pos)
	{
		// The bar holds the value shifted by 100, the inverse of the listener's mapping, so -30
		// becomes progress 70.
		int progress = pos + 100;
		// When the progress changes, setProgress calls the listener, which writes this value back
		// into the selected slot and reapplies the filter.
		binding.adjustSeekBar.setProgress(progress);
		int intValue = progress - 100;
		binding.seekValueText.setText(intValue + "");
	}

	@Override
	public void selectTool(int pos, String toolName)
	{
		binding.seekLayout.setVisibility(View.VISIBLE);
		// The index is set before the bar moves so that the listener's callback writes to the
		// newly chosen slot.
		selectedIndex = pos;
		adjustValue = adjustValues[selectedIndex];
		setSeekPosition(adjustValue);
	}

	public Bitmap exportBitmap()
	{
		return getBitmap();
	}
}
