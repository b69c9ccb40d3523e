// Stand-in for the ads SDK's mediation adapter base; only passed along with events.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
