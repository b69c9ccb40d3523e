// Stand-in for the chart library's line data-set interface: what the chart reads to draw one line.
package o5;

import java.util.List;

public interface e_2 {
    List<k5.f_2> getEntries();

    String getLabel();

    int getColor();

    float getLineWidth();
}
