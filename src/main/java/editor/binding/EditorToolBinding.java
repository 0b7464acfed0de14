/*
 * Wires the text-editor tool panel. The constructor collects 30 layout views and passes 29 of them
 * to EditorPanelBinding, keeping slot 0 as the root. setModel stores a SelectionController and
 * schedules a rebind, and executeBindings then reuses or creates one click listener per button,
 * points it at that controller and attaches it to its icon. When clicked, each listener reads the
 * controller's TextEditorView. The toggle listeners open a sub-panel for the current sticker, the
 * align listeners change its text alignment, and every sticker-dependent listener opens the
 * add-text dialog when no sticker is selected.
 */
package editor.binding;

import android.graphics.PorterDuff;
import android.text.Layout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import editor.R;
import app.sticker.text.TextEditorView;

public class EditorToolBinding extends EditorPanelBinding {

    /**
     * Assigns layout ids to slots 12 to 29. Slots below 12 are left to the root and to views the
     * library finds by their binding tags, whose tags the constructor clears afterwards.
     */
    public static final SparseIntArray editorViewIds = new SparseIntArray();

    static {
        editorViewIds.put(R.id.rl_parent, 12);
        editorViewIds.put(R.id.ivOriginal, 13);
        editorViewIds.put(R.id.stickerView, 14);
        editorViewIds.put(R.id.toolLayout, 15);
        editorViewIds.put(R.id.clTextSubFooter, 16);
        editorViewIds.put(R.id.rv_font, 17);
        editorViewIds.put(R.id.rv_color, 18);
        editorViewIds.put(R.id.clAlign, 19);
        editorViewIds.put(R.id.clOpacity, 20);
        editorViewIds.put(R.id.tvSeekName, 21);
        editorViewIds.put(R.id.seekBar, 22);
        editorViewIds.put(R.id.tvSeekSize, 23);
        editorViewIds.put(R.id.tvBgSeekName, 24);
        editorViewIds.put(R.id.seekBarBg, 25);
        editorViewIds.put(R.id.tvBgSeekSize, 26);
        editorViewIds.put(R.id.rv_bubble, 27);
        editorViewIds.put(R.id.editor_tool_footer, 28);
        editorViewIds.put(R.id.tvTitle, 29);
    }

    /**
     * One cached instance per button, so repeated binding passes reuse the same objects and only
     * swap their model.
     */
    public OpacityToggleListener opacityToggleListener;
    public AlignRightListener alignRightListener;
    public AlignCenterListener alignCenterListener;
    public BackPressListener backListener;
    public ActionClickListener actionListener;
    public ToolRefreshListener toolRefreshListener;
    public ToolToggleListener toolToggleListener;
    public EditorPageActionListener pageActionListener;
    public BubbleToggleListener bubbleToggleListener;
    public ColorToggleListener colorToggleListener;
    public AlignLeftListener alignLeftListener;

    public final ConstraintLayout rootLayout;
    /**
     * Pending-change bits: setModel sets bit 1 and the constructor sets bit 2 for the first pass.
     * executeBindings acts when either bit is present.
     */
    public long dirtyFlags = -1L;

    public EditorToolBinding(DataBindingComponent component, View view) {
        // Thirty slots, one more than the highest registered slot, 29.
        this(component, view, ViewDataBinding.mapBindings(component, view, 30, null, editorViewIds));
    }

    // Receives the views found in the layout, indexed by their binding position.
    private EditorToolBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The argument order must match EditorPanelBinding's constructor parameters. The slot
        // numbers decide which view lands in which field, so reordering them swaps views or fails
        // the casts.
        super(component, view, 0,
                (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[16],
                (ConstraintLayout) bindings[28],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ImageView) bindings[11],
                (ImageView) bindings[6],
                (ImageView) bindings[8],
                (ImageView) bindings[3],
                (ImageView) bindings[10],
                (ImageView) bindings[2],
                (ImageView) bindings[7],
                (ImageView) bindings[5],
                (ImageView) bindings[9],
                (ImageView) bindings[13],
                (ConstraintLayout) bindings[12],
                (RecyclerView) bindings[27],
                (RecyclerView) bindings[18],
                (RecyclerView) bindings[17],
                (SeekBar) bindings[22],
                (SeekBar) bindings[25],
                (StickerView) bindings[14],
                (ConstraintLayout) bindings[15],
                (TextView) bindings[24],
                (TextView) bindings[26],
                (TextView) bindings[21],
                (TextView) bindings[23],
                (TextView) bindings[29]);

        // These icons receive click listeners in executeBindings. Their tags are cleared now that
        // mapBindings has collected them.
        this.addTextIcon.setTag(null);
        this.alignIcon.setTag(null);
        this.saveIcon.setTag(null);
        this.bubbleIcon.setTag(null);
        this.alignCenterIcon.setTag(null);
        this.colorIcon.setTag(null);
        this.backIcon.setTag(null);
        this.selectionIcon.setTag(null);
        this.alignLeftIcon.setTag(null);
        this.opacityIcon.setTag(null);
        this.alignRightIcon.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root under the dataBinding key so it can be looked up from
        // the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the initial pass, so the first executeBindings attaches listeners even
            // before any model is set; with no model those listeners are null.
            this.dirtyFlags = 2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        // The flags are copied and cleared under the lock, so a setModel call made during binding
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Set only through setModel; it is null until then.
        TextEditorView.SelectionController presenter = this.model;

        // The listeners start null. If the model is null they stay null, and the icons below lose
        // any click handler.
        AlignCenterListener alignCenterListener = null;
        BackPressListener backPressListener = null;
        OpacityToggleListener opacityToggleListener = null;
        ActionClickListener actionClickListener = null;
        BubbleToggleListener bubbleToggleListener = null;
        AlignLeftListener alignLeftListener = null;
        ColorToggleListener colorToggleListener = null;
        ToolToggleListener toolToggleListener = null;
        EditorPageActionListener pageActionListener = null;
        AlignRightListener alignRightListener = null;
        ToolRefreshListener toolRefreshListener = null;

        // Mask 3 covers both bits. Example: the constructor leaves 2 and setModel ORs in 1, giving
        // 3; 3 & 3 is nonzero, so the listeners are refreshed.
        if ((localDirtyFlags & 3L) != 0L) {
            if (presenter != null) {
                // Each block below reuses the cached listener or creates and caches one, then
                // points it at the current model, so a new model does not create new listener
                // objects.
                backPressListener = this.backListener;
                if (backPressListener == null) {
                    backPressListener = new BackPressListener();
                    this.backListener = backPressListener;
                }
                backPressListener.model = presenter;

                opacityToggleListener = this.opacityToggleListener;
                if (opacityToggleListener == null) {
                    opacityToggleListener = new OpacityToggleListener();
                    this.opacityToggleListener = opacityToggleListener;
                }
                opacityToggleListener.model = presenter;

                alignRightListener = this.alignRightListener;
                if (alignRightListener == null) {
                    alignRightListener = new AlignRightListener();
                    this.alignRightListener = alignRightListener;
                }
                alignRightListener.model = presenter;

                alignCenterListener = this.alignCenterListener;
                if (alignCenterListener == null) {
                    alignCenterListener = new AlignCenterListener();
                    this.alignCenterListener = alignCenterListener;
                }
                alignCenterListener.model = presenter;

                actionClickListener = this.actionListener;
                if (actionClickListener == null) {
                    actionClickListener = new ActionClickListener();
                    this.actionListener = actionClickListener;
                }
                actionClickListener.model = presenter;

                bubbleToggleListener = this.bubbleToggleListener;
                if (bubbleToggleListener == null) {
                    bubbleToggleListener = new BubbleToggleListener();
                    this.bubbleToggleListener = bubbleToggleListener;
                }
                bubbleToggleListener.model = presenter;

                alignLeftListener = this.alignLeftListener;
                if (alignLeftListener == null) {
                    alignLeftListener = new AlignLeftListener();
                    this.alignLeftListener = alignLeftListener;
                }
                alignLeftListener.model = presenter;

                colorToggleListener = this.colorToggleListener;
                if (colorToggleListener == null) {
                    colorToggleListener = new ColorToggleListener();
                    this.colorToggleListener = colorToggleListener;
                }
                colorToggleListener.model = presenter;

                toolRefreshListener = this.toolRefreshListener;
                if (toolRefreshListener == null) {
                    toolRefreshListener = new ToolRefreshListener();
                    this.toolRefreshListener = toolRefreshListener;
                }
                toolRefreshListener.model = presenter;

                toolToggleListener = this.toolToggleListener;
                if (toolToggleListener == null) {
                    toolToggleListener = new ToolToggleListener();
                    this.toolToggleListener = toolToggleListener;
                }
                toolToggleListener.model = presenter;

                pageActionListener = this.pageActionListener;
                if (pageActionListener == null) {
                    pageActionListener = new EditorPageActionListener();
                    this.pageActionListener = pageActionListener;
                }
                pageActionListener.model = presenter;
            }
        }

        // Uses the same condition as above, so listeners are attached only on a pass that also
        // refreshed them; the pairing of listener to icon is fixed here.
        if ((localDirtyFlags & 3L) != 0L) {
            this.addTextIcon.setOnClickListener(toolRefreshListener);
            this.alignIcon.setOnClickListener(toolToggleListener);
            this.saveIcon.setOnClickListener(pageActionListener);
            this.bubbleIcon.setOnClickListener(bubbleToggleListener);
            this.alignCenterIcon.setOnClickListener(alignCenterListener);
            this.colorIcon.setOnClickListener(colorToggleListener);
            this.backIcon.setOnClickListener(backPressListener);
            this.selectionIcon.setOnClickListener(actionClickListener);
            this.alignLeftIcon.setOnClickListener(alignLeftListener);
            this.opacityIcon.setOnClickListener(opacityToggleListener);
            this.alignRightIcon.setOnClickListener(alignRightListener);
        }
    }

    /**
     * Returns true while any pending bit remains, that is after construction or setModel and
     * before executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the controller, sets bit 1, notifies callbacks registered for property id 1 and
     * schedules a rebind. The listeners see the new controller only after executeBindings runs.
     */
    @Override
    public void setModel(TextEditorView.SelectionController presenter) {
        this.model = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Opens the add-text dialog for the controller's text editor whether or not a sticker is
     * selected.
     */
    public static class ToolRefreshListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            TextEditorView.openAddTextDialog(model.textEditor);
        }
    }

    /**
     * With a sticker selected, hides the editor icons, shows the sub-footer and the alignment
     * layout, and tints the align icon; with no sticker selected, opens the add-text dialog.
     */
    public static class ToolToggleListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            TextEditorView presenter = model.textEditor;
            Sticker currentSticker = presenter.currentSticker;

            if (currentSticker != null) {
                TextEditorView.hideEditorIcons(presenter);
                presenter.binding.subFooterLayout.setVisibility(View.VISIBLE);
                // SRC_IN keeps the icon's shape but paints it entirely in the editor_selection
                // color.
                presenter.binding.alignIcon.setColorFilter(model.context.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
                presenter.binding.alignLayout.setVisibility(View.VISIBLE);
            }else {
                presenter.showAddTextDialog();
            }
        }
    }

    /**
     * Exports the text editor's bitmap and hands it to the EditorPage's callback. The controller's
     * context must be an EditorPage, or the cast throws.
     */
    public static class EditorPageActionListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            ((EditorPage) model.context).binding.callback.applyBitmap(model.textEditor.exportBitmap());
        }
    }

    /**
     * Follows the same flow as ToolToggleListener, but tints the bubble icon and reveals the
     * bubble list.
     */
    public static class BubbleToggleListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            TextEditorView presenter = model.textEditor;
            Sticker currentSticker = presenter.currentSticker;

            if (currentSticker != null) {
                TextEditorView.hideEditorIcons(presenter);
                presenter.binding.subFooterLayout.setVisibility(View.VISIBLE);
                presenter.binding.bubbleIcon.setColorFilter(model.context.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
                presenter.binding.bubbleList.setVisibility(View.VISIBLE);
            } else {
                presenter.showAddTextDialog();
            }
        }
    }

    /**
     * Follows the same flow as ToolToggleListener, but tints the color icon and reveals the color
     * list.
     */
    public static class ColorToggleListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            TextEditorView presenter = model.textEditor;
            Sticker currentSticker = presenter.currentSticker;

            if (currentSticker != null) {
                TextEditorView.hideEditorIcons(presenter);
                presenter.binding.subFooterLayout.setVisibility(View.VISIBLE);
                presenter.binding.colorIcon.setColorFilter(model.context.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
                presenter.binding.colorList.setVisibility(View.VISIBLE);
            } else {
                presenter.showAddTextDialog();
            }
        }
    }

    /**
     * Follows the same flow as ToolToggleListener, but tints the opacity icon and reveals the
     * opacity layout.
     */
    public static class OpacityToggleListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            TextEditorView presenter = model.textEditor;
            Sticker currentSticker = presenter.currentSticker;

            if (currentSticker != null) {
                TextEditorView.hideEditorIcons(presenter);
                presenter.binding.subFooterLayout.setVisibility(View.VISIBLE);
                presenter.binding.opacityIcon.setColorFilter(model.context.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
                presenter.binding.opacityLayout.setVisibility(View.VISIBLE);
            } else {
                presenter.showAddTextDialog();
            }
        }
    }

    /**
     * Sets the selected text sticker to ALIGN_NORMAL, the leading edge, then calls resizeText and
     * redraws the sticker view; with no selection, opens the add-text dialog.
     */
    public static class AlignLeftListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            TextEditorView presenter = model.textEditor;
            Sticker currentSticker = presenter.currentSticker;

            if (currentSticker != null) {

                // The cast assumes the selected sticker is always a TextSticker; any other kind
                // throws ClassCastException.
                TextSticker text = (TextSticker) currentSticker;
                text.alignment = Layout.Alignment.ALIGN_NORMAL;
                presenter.currentSticker = text;
                text.resizeText();
                // Invalidating the sticker view makes it redraw with the new alignment.
                presenter.binding.stickerView.invalidate();
            } else {
                presenter.showAddTextDialog();
            }
        }
    }

    /**
     * Does the same as AlignLeftListener, but with ALIGN_CENTER.
     */
    public static class AlignCenterListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            TextEditorView presenter = model.textEditor;
            Sticker currentSticker = presenter.currentSticker;

            if (currentSticker != null) {

                TextSticker text = (TextSticker) currentSticker;
                text.alignment = Layout.Alignment.ALIGN_CENTER;
                presenter.currentSticker = text;
                text.resizeText();
                presenter.binding.stickerView.invalidate();
            } else {
                presenter.showAddTextDialog();
            }
        }
    }

    /**
     * Does the same as AlignLeftListener, but with ALIGN_OPPOSITE, which places the text on the
     * trailing edge (the right side in left-to-right text).
     */
    public static class AlignRightListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            TextEditorView presenter = model.textEditor;
            Sticker currentSticker = presenter.currentSticker;

            if (currentSticker != null) {
                TextSticker text = (TextSticker) currentSticker;
                text.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                presenter.currentSticker = text;
                text.resizeText();
                presenter.binding.stickerView.invalidate();
            } else {
                presenter.showAddTextDialog();
            }
        }
    }

    /**
     * Delegates to the controller's showSelection.
     */
    public static class ActionClickListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            model.showSelection();
        }
    }

    /**
     * Forwards to the EditorPage's onBackPressed. The controller's context must be an EditorPage,
     * or the cast throws.
     */
    public static class BackPressListener implements View.OnClickListener {
        public TextEditorView.SelectionController model;

        @Override
        public void onClick(View v) {

            ((EditorPage) model.context).onBackPressed();
        }
    }
}
