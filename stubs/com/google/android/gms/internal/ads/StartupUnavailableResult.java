// Stand-in for the ads SDK's status used when start-up is unavailable: ads may be requested anyway.
package com.google.android.gms.internal.ads;

import loading.LoadResult;

public final class StartupUnavailableResult extends LoadResult {
    public StartupUnavailableResult(MobileAdsSettingManager manager) {
    }
}
