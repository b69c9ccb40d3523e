// Stand-in for the ads SDK's mediation interstitial/native listener.
package j2;

public interface h_2 {
}
