/*
 * Callback through which the adjustment list reports the chosen tool's position and label.
 */
package app.editor.adjust.adapter;

public interface AdjustSelectionListener
{
	void selectTool(int pos, String name);
}
