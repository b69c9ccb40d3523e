// Stand-in for the chart library's value-selection listener.
package dorsalia.kim.MPAndroidChart.listener;

import dorsalia.kim.MPAndroidChart.data.Entry;
import dorsalia.kim.MPAndroidChart.highlight.Highlight;

public interface OnChartValueSelectedListener {
    /** A point was selected. */
    void onValueSelected(Entry e, Highlight h);

    /** The selection was cleared. */
    void onNothingSelected();
}
