// Stand-in for the ads SDK's mediation banner listener.
package j2;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface e_2 {
    void e(AbstractAdViewAdapter adapter, a2.i_2 error);
}
