// Stand-in for the chart library's line chart view: keeps its settings and data and draws each data
// set as a plain polyline against the right axis range, with axis labels and a legend.
package dorsalia.kim.MPAndroidChart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import dorsalia.kim.MPAndroidChart.components.ComponentBase;
import dorsalia.kim.MPAndroidChart.components.Description;
import dorsalia.kim.MPAndroidChart.components.Legend;
import dorsalia.kim.MPAndroidChart.components.XAxis;
import dorsalia.kim.MPAndroidChart.components.YAxis;
import dorsalia.kim.MPAndroidChart.data.Entry;
import dorsalia.kim.MPAndroidChart.data.LineData;
import dorsalia.kim.MPAndroidChart.interfaces.datasets.ILineDataSet;
import dorsalia.kim.MPAndroidChart.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {
    public final Description description = new Description();
    public final Legend legend = new Legend();
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    public final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    public LineData data;
    public OnChartValueSelectedListener listener;
    public boolean drawGridBackground, touchEnabled = true, pinchZoom;
    public boolean dragXEnabled = true, dragYEnabled = true, scaleXEnabled = true, scaleYEnabled = true;
    public int animateMillisX, animateMillisY;
    public float visibleXMin, visibleXMax;
    public float moveX, moveY;
    public YAxis.AxisDependency moveSide;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    public void setDrawGridBackground(boolean b) { drawGridBackground = b; }
    /**
     * Touch, drag, scale and pinch settings are only stored, and this stub handles no touch
     * events, so nothing can be selected and the listener is never called, unlike MPAndroidChart.
     */
    public void setTouchEnabled(boolean b) { touchEnabled = b; }
    public void setDragEnabled(boolean b) { dragXEnabled = dragYEnabled = b; }
    public void setDragXEnabled(boolean b) { dragXEnabled = b; }
    public void setScaleEnabled(boolean b) { scaleXEnabled = scaleYEnabled = b; }
    public void setScaleXEnabled(boolean b) { scaleXEnabled = b; }
    public void setScaleYEnabled(boolean b) { scaleYEnabled = b; }
    public void setPinchZoom(boolean b) { pinchZoom = b; }

    /** Animation lengths for x and y; the stand-in draws at once. */
    public void animateXY(int millisX, int millisY) {
        animateMillisX = millisX;
        animateMillisY = millisY;
    }

    /** Smallest and largest x span to show at once. */
    public void setVisibleXRange(float min, float max) {
        // Only stored here, so nothing limits zooming, unlike MPAndroidChart, where this caps how
        // far the user can zoom.
        visibleXMin = min;
        visibleXMax = max;
    }

    /** Asks to scroll the view to the given point. */
    public void moveViewTo(float x, float y, YAxis.AxisDependency side) {
        // Only stored, so the view never scrolls, unlike MPAndroidChart, which moves the visible
        // area to this point.
        moveX = x;
        moveY = y;
        moveSide = side;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets() == null) return;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets())
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        if (xMin > xMax) return;
        // Only the right axis's fixed ends are applied, and the left axis is never read, unlike
        // MPAndroidChart, which scales each data set by the axis it depends on.
        if (!Float.isNaN(axisRight.axisMax)) yMax = axisRight.axisMax;
        if (!Float.isNaN(axisRight.axisMin)) yMin = axisRight.axisMin;
        if (yMax <= yMin) yMax = yMin + 1;
        if (xMax <= xMin) xMax = xMin + 1;

        float dp = getResources().getDisplayMetrics().density;
        float left = 8 * dp, top = 8 * dp;
        float right = getWidth() - (axisRight.enabled ? 48 * dp : 8 * dp);
        float bottom = getHeight() - (xAxis.enabled ? 20 * dp : 4 * dp) - (legend.enabled ? 20 * dp : 0);
        if (right <= left || bottom <= top) return;
        float sx = (right - left) / (xMax - xMin), sy = (bottom - top) / (yMax - yMin);

        paint.setStyle(Paint.Style.FILL);
        if (axisRight.enabled) {
            setText(axisRight);
            float step = (yMax - yMin) / 5;
            if (axisRight.granularity > 0 && (yMax - yMin) / axisRight.granularity <= 10) step = axisRight.granularity;
            for (float v = yMin; v <= yMax + step / 1000; v += step)
                canvas.drawText(axisRight.label(v), right + 4 * dp, bottom - (v - yMin) * sy + paint.getTextSize() / 3, paint);
        }
        if (xAxis.enabled) {
            setText(xAxis);
            int n = Math.max(2, xAxis.labelCount);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                float v = xMin + (xMax - xMin) * i / (n - 1);
                String label = xAxis.label(v);
                // Centred on its point, but the first and last labels stay inside the view.
                float half = paint.measureText(label) / 2;
                float x = Math.max(half, Math.min(getWidth() - half, left + (v - xMin) * sx));
                canvas.drawText(label, x, bottom + 4 * dp + paint.getTextSize(), paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
        float lx = left;
        if (legend.enabled) setText(legend);
        // Each set is drawn only as a line, without the point circles and value text that
        // MPAndroidChart draws by default.
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            path.reset();
            for (int i = 0; i < entries.size(); i++) {
                float px = left + (entries.get(i).getX() - xMin) * sx;
                float py = bottom - (Math.min(yMax, Math.max(yMin, entries.get(i).getY())) - yMin) * sy;
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
            }
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(path, paint);
            if (legend.enabled && set.getLabel() != null) {
                paint.setStyle(Paint.Style.FILL);
                float ly = getHeight() - 6 * dp, size = legend.formSize * dp;
                canvas.drawRect(lx, ly - size, lx + size, ly, paint);
                paint.setColor(legend.textColor);
                canvas.drawText(set.getLabel(), lx + size + 4 * dp, ly, paint);
                lx += size + 12 * dp + paint.measureText(set.getLabel());
            }
        }
    }

    private void setText(ComponentBase c) {
        paint.setColor(c.textColor);
        paint.setTypeface(c.typeface);
        paint.setTextSize(c.textSize * getResources().getDisplayMetrics().density);
    }
}
