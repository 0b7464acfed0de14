/*
 * Handles a tap on one adjustment cell: it tells the panel which tool was chosen, then records the
 * position and rebinds every cell to move the highlight.
 */
package app.editor.adjust.adapter;

import android.view.View;

public class AdjustItemClickListener implements View.OnClickListener
{
	public final AdjustAdapter adapter;
	public final int position;

	public AdjustItemClickListener(AdjustAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		adapter.listener.selectTool(position, adapter.labels[position]);
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
	}
}
