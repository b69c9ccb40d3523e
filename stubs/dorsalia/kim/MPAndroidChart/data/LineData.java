// Stand-in for the chart library's line data: the list of line data sets a chart shows.
package dorsalia.kim.MPAndroidChart.data;

import dorsalia.kim.MPAndroidChart.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    public final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }
}
