// Stand-in for the chart library's line data: the list of line data sets a chart shows.
package k5;

import java.util.List;

public class g_2 {
    public final List<o5.e_2> dataSets;

    public g_2(List<o5.e_2> dataSets) {
        this.dataSets = dataSets;
    }

    public List<o5.e_2> getDataSets() {
        return dataSets;
    }
}
