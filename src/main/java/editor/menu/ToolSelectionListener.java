package editor.menu;

/**
 * Receives the title of the tool row tapped in the editor's tool menu.
 */
public interface ToolSelectionListener {

    /**
     * title is one of ToolAdapter's titles, line breaks included.
     */
    void selectTool(String title);
}
