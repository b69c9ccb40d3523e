// Stand-in for the chart library's line data set: a labelled list of points, its line colour and width.
package dorsalia.kim.MPAndroidChart.data;

import dorsalia.kim.MPAndroidChart.formatter.ValueFormatter;
import dorsalia.kim.MPAndroidChart.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public final List<Entry> entries;
    public final String label;
    public int color = 0xFF8CEAFF;
    public float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /** Line width. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /** Circle radius. */
    public void setCircleRadius(float radius) {
    }

    /** Value text size. */
    public void setValueTextSize(float size) {
    }

    /** Line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Circle colour. */
    public void setCircleColor(int color) {
    }

    /** Dash pattern: length, gap, phase. */
    public void enableDashedLine(float length, float space, float phase) {
    }

    /** Colour list. */
    public void setColors(int[] colors) {
    }

    /** Formatter for the point values. */
    public void setValueFormatter(ValueFormatter formatter) {
    }
}
