/*
 * Robolectric tests drive BannerListener and InterstitialListener against a MediationListener
 * whose remote side is a recording proxy, and build NativeAdData from a proxied RemoteNativeAd.
 * Every proxied call lands in the shared calls list as its method name plus arguments, so
 * assertions compare that list's text. Map entries give the return values, and RemoteException
 * entries are thrown to exercise the error paths.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.MediationListener;
import com.google.android.gms.internal.ads.RemoteMediationListener;
import com.google.android.gms.internal.ads.RemoteNativeAd;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banner/interstitial events reach the mediation listener; native ad assets are read. */
@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    /**
     * Holds calls from every proxy in the running test, in call order; JUnit creates a new
     * instance for each test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * An adapter with no overrides, used only as the identity that is reported on failure.
     */
    private final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};

    @Test
    public void bannerEventsForwardAndFailuresGoToBannerError() {
        // With no answers, every remote method returns null, and void methods ignore that.
        MediationListener mediation = new MediationListener(fake(RemoteMediationListener.class, Map.of()));
        BannerListener banner = new BannerListener(adapter, mediation);
        banner.onAdLoaded();
        banner.onAdOpened();
        banner.onAdClicked();
        banner.onAppEvent("coins", "5");
        banner.onAdClosed();
        // onAppEvent shows its arguments because the proxy appends Arrays.toString of them; calls
        // without arguments append nothing.
        assertEquals("[onAdLoaded, onAdOpened, onAdClicked, onAppEvent[coins, 5], onAdClosed]", calls.toString());
        LoadAdError error = new LoadAdError(3, "no fill");
        // A banner failure is stored as bannerError together with the adapter, and otherError
        // stays null.
        banner.onAdFailedToLoad(error);
        assertSame(error, mediation.bannerError);
        assertSame(adapter, mediation.failedAdapter);
        assertNull(mediation.otherError);
        // a dead remote listener is swallowed
        new BannerListener(adapter, new MediationListener(fake(RemoteMediationListener.class,
                Map.of("onAdClicked", new RemoteException())))).onAdClicked();
    }

    @Test
    public void interstitialGatesImpressionsAndClicks() {
        MediationListener mediation = new MediationListener(fake(RemoteMediationListener.class, Map.of()));
        InterstitialListener listener = new InterstitialListener(adapter, mediation);
        // With no nativeMapper set yet, the interstitial listener forwards neither the impression
        // nor the click.
        listener.onAdImpression();
        listener.onAdClicked();
        assertTrue(calls.isEmpty());
        // The proxy answers a star rating of -1.0, which the asset test shows reads as null.
        NativeAdData data = new NativeAdData(new UnifiedNativeAdImpl(fake(RemoteNativeAd.class, Map.of("getStarRating", -1.0)), null, null));
        // With click handling not overridden, the impression goes through but the click is still
        // held back until a custom template ad is set.
        data.overrideClickHandling = false;
        mediation.nativeMapper = data;
        // Building NativeAdData called the proxy's getters, which recorded into calls, so clearing
        // leaves only the listener's calls.
        calls.clear();
        listener.onAdImpression();
        listener.onAdClicked();
        assertEquals("[onAdImpression]", calls.toString());
        mediation.customTemplateAd = new Object();
        listener.onAdClicked();
        listener.onAdOpened();
        // onAdLoaded forwards nothing here, as the expected list shows.
        listener.onAdLoaded();
        listener.onAdClosed();
        assertEquals("[onAdImpression, onAdClicked, onAdOpened, onAdClosed]", calls.toString());
        LoadAdError error = new LoadAdError(0, "internal");
        // Interstitial failures land in otherError and never in bannerError.
        listener.onAdFailedToLoad(error);
        assertSame(error, mediation.otherError);
        assertNull(mediation.bannerError);
    }

    @Test
    public void nativeAdDataReadsAssets() {
        // getBody throws, so body must come back null instead of the constructor failing.
        Map<String, Object> answers = new HashMap<>(Map.of("getHeadline", "Headline", "getBody", new RemoteException("gone"),
                "getCallToAction", "Install", "getAdvertiser", "Maker", "getStarRating", -1.0, "getStore", "Store",
                "getPrice", "Free"));
        Object video = new Object();
        // The native object arrives wrapped in an ObjectWrapper, and NativeAdData must unwrap it
        // to the plain string.
        answers.put("getNativeObject", new ObjectWrapper<>("native"));
        answers.put("getVideoController", video);
        NativeAdData data = new NativeAdData(new UnifiedNativeAdImpl(fake(RemoteNativeAd.class, answers), null, null));
        // Expected values follow the order of the asList below; the -1.0 star rating reads as
        // null.
        assertEquals(Arrays.asList("Headline", null, "Install", "Maker", null, "Store", "Free", "native"),
                Arrays.asList(data.headline, data.body, data.callToAction, data.advertiser, data.starRating,
                        data.store, data.price, data.nativeObject));
        assertSame(video, data.videoController.controller);
        // Both override flags are true after construction.
        assertTrue(data.overrideImpressionRecording && data.overrideClickHandling);

        // Second pass: a real rating, a getNativeObject that throws, and no answer for the video
        // controller.
        answers.put("getStarRating", 4.5);
        answers.put("getNativeObject", new RemoteException());
        answers.remove("getVideoController");
        data = new NativeAdData(new UnifiedNativeAdImpl(fake(RemoteNativeAd.class, answers), null, null));
        // A positive rating is kept exactly as the proxy gives it.
        assertEquals(4.5, data.starRating, 0);
        assertNull(data.nativeObject);
        // Without an answer for the controller, the wrapper still exists but holds null.
        assertNull(data.videoController.controller);
    }

    /** An implementation that records each call and answers from the map (a RemoteException is thrown). */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Map<String, Object> answers) {
        // Each call is recorded before it is answered, so a thrown RemoteException still leaves a
        // trace in calls.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
            Object answer = answers.get(m.getName());
            if (answer instanceof RemoteException) throw (RemoteException) answer;
            // Methods with no entry in the map return null.
            return answer;
        });
    }
}
