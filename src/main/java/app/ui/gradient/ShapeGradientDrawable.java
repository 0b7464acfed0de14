/*
 * Builds a top-to-bottom gradient drawable from the given colors. For a linear or radial type it
 * also sets a rectangle shape (0) and that gradient type, and radial gets a 600-pixel radius.
 */
package app.ui.gradient;

import android.graphics.drawable.GradientDrawable;

public class ShapeGradientDrawable extends GradientDrawable{
    public ShapeGradientDrawable(int[] gradientColor, int type) {
        super(Orientation.TOP_BOTTOM, gradientColor);

        // Any other type value keeps the superclass defaults.
        if(type == LINEAR_GRADIENT){
            try {
                setShape(0);
                setGradientType(LINEAR_GRADIENT);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else if(type == RADIAL_GRADIENT){
            try {
                setShape(0);
                setGradientType(RADIAL_GRADIENT);
                setGradientRadius(600);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
