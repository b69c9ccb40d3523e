// Stand-in for the ads SDK's status used when start-up is unavailable: ads may be requested anyway.
package e3;

import com.google.android.gms.internal.ads.d0_2;

import loading.LoadResult;

public final class qu0 extends LoadResult {
    public qu0(d0_2 manager) {
    }
}
