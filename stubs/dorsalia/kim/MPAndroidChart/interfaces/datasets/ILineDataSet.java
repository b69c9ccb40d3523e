// Stand-in for the chart library's line data-set interface: what the chart reads to draw one line.
package dorsalia.kim.MPAndroidChart.interfaces.datasets;

import dorsalia.kim.MPAndroidChart.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    int getColor();

    float getLineWidth();
}
