package app.editor.crop.adapter;

/**
 * Told which crop ratio the user picked: 0 free, 1 square, 2 the picture's own ratio, any other
 * value the fixed ratio ratioX:ratioY.
 */
public interface AspectRatioListener {

    /**
     * cropRatio is the row position in CropAspectAdapter. ratioX and ratioY are 0 for the free and
     * original rows.
     */
    void selectAspectRatio(int cropRatio, float ratioX, float ratioY);
}
