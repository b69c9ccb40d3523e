// Stand-in for the ads SDK's request configuration: keeps its test device ids.
package a2;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    public final List<String> testDeviceIds;

    public l_2(int childDirectedTag, int underAgeTag, String maxContentRating, List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds == null ? new ArrayList<>() : new ArrayList<>(testDeviceIds);
    }
}
