// Stand-in for the ads SDK's mediation interstitial/native listener.
package j2;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface h_2 {
    void l(AbstractAdViewAdapter adapter, a2.i_2 error);
}
