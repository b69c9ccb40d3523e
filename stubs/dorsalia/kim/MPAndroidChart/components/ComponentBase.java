// Stand-in for the chart library's component base: on/off, typeface, text colour and text size.
package dorsalia.kim.MPAndroidChart.components;

import android.graphics.Typeface;

public class ComponentBase {
    public boolean enabled = true;
    public Typeface typeface;
    public int textColor = 0xFF000000;
    public float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        // Unclamped here, while MPAndroidChart keeps it within 6 to 24.
        textSize = size;
    }
}
