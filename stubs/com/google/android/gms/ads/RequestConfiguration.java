// Stand-in for the ads SDK's request configuration: keeps its test device ids.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    public final List<String> testDeviceIds;

    /**
     * The other three arguments are dropped, where the ads SDK's class keeps them for its getters.
     */
    public RequestConfiguration(int childDirectedTag, int underAgeTag, String maxContentRating, List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds == null ? new ArrayList<>() : new ArrayList<>(testDeviceIds);
    }
}
