package display.rotation;

/**
 * Enum representing the rotation values for an image:
 * <ul>
 *     <li>NORMAL: No rotation.</li>
 *     <li>ROTATION_90: Rotate the image 90 degrees.</li>
 *     <li>ROTATION_180: Rotate the image 180 degrees.</li>
 *     <li>ROTATION_270: Rotate the image 270 degrees.</li>
 * </ul>
 */
public enum Rotation {
    /**
     * Declared in 90-degree steps, so ordinal() * 90 gives the angle; reordering changes ordinals.
     */
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
