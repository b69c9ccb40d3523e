// Stand-in for the ads SDK's mediation native listener.
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
}
