// Stand-in for the chart library's line data set: a labelled list of points, its line colour and width.
package dorsalia.kim.MPAndroidChart.data;

import java.util.List;
import dorsalia.kim.MPAndroidChart.formatter.ValueFormatter;
import dorsalia.kim.MPAndroidChart.interfaces.datasets.ILineDataSet;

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
    public void j0(float width) {
        lineWidth = width;
    }

    /** Circle radius. */
    public void n0(float radius) {
    }

    /** Value text size. */
    public void g0(float size) {
    }

    /** Line colour. */
    public void f0(int color) {
        this.color = color;
    }

    /** Circle colour. */
    public void l0(int color) {
    }

    /** Dash pattern: length, gap, phase. */
    public void k0(float length, float space, float phase) {
    }

    /** Colour list. */
    public void m0(int[] colors) {
    }

    /** Formatter for the point values. */
    public void b0(ValueFormatter formatter) {
    }
}
