package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.c1_2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a2.i_2;
import e3.RemoteNativeAd;
import e3.gw;
import e3.zr;

/** Job 25: banner/interstitial events reach the mediation listener; native ad assets are read. */
@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    private final List<String> calls = new ArrayList<>();
    private final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};

    @Test
    public void bannerEventsForwardAndFailuresGoToE() {
        c1_2 mediation = new c1_2(fake(gw.class, Map.of()));
        BannerListener banner = new BannerListener(adapter, mediation);
        banner.e();
        banner.f();
        banner.r();
        banner.a("coins", "5");
        banner.b();
        assertEquals("[i, h, b, o2[coins, 5], d]", calls.toString());
        i_2 error = new i_2(3, "no fill");
        banner.c(error);
        assertSame(error, mediation.bannerError);
        assertSame(adapter, mediation.failedAdapter);
        assertNull(mediation.otherError);
        // a dead remote listener is swallowed
        new BannerListener(adapter, new c1_2(fake(gw.class, Map.of("b", new RemoteException())))).r();
    }

    @Test
    public void interstitialGatesImpressionsAndClicks() {
        c1_2 mediation = new c1_2(fake(gw.class, Map.of()));
        InterstitialListener listener = new InterstitialListener(adapter, mediation);
        listener.d();
        listener.r();
        assertTrue(calls.isEmpty());
        NativeAdData data = new NativeAdData(new zr(fake(RemoteNativeAd.class, Map.of("j", -1.0)), null, null));
        data.overrideClickHandling = false;
        mediation.f = data;
        calls.clear();
        listener.d();
        listener.r();
        assertEquals("[j]", calls.toString());
        mediation.g = new Object();
        listener.r();
        listener.f();
        listener.e();
        listener.b();
        assertEquals("[j, b, h, d]", calls.toString());
        i_2 error = new i_2(0, "internal");
        listener.c(error);
        assertSame(error, mediation.otherError);
        assertNull(mediation.bannerError);
    }

    @Test
    public void nativeAdDataReadsAssets() {
        Map<String, Object> answers = new HashMap<>(Map.of("b", "Headline", "f", new RemoteException("gone"),
                "h", "Install", "i", "Maker", "j", -1.0, "l", "Store", "k", "Free"));
        Object video = new Object();
        answers.put("D", new c3.b_2<>("native"));
        answers.put("o", video);
        NativeAdData data = new NativeAdData(new zr(fake(RemoteNativeAd.class, answers), null, null));
        assertEquals(Arrays.asList("Headline", null, "Install", "Maker", null, "Store", "Free", "native"),
                Arrays.asList(data.headline, data.body, data.callToAction, data.advertiser, data.starRating,
                        data.store, data.price, data.nativeObject));
        assertSame(video, data.videoController.controller);
        assertTrue(data.overrideImpressionRecording && data.overrideClickHandling);

        answers.put("j", 4.5);
        answers.put("D", new RemoteException());
        answers.remove("o");
        data = new NativeAdData(new zr(fake(RemoteNativeAd.class, answers), null, null));
        assertEquals(4.5, data.starRating, 0);
        assertNull(data.nativeObject);
        assertNull(data.videoController.controller);
    }

    /** An implementation that records each call and answers from the map (a RemoteException is thrown). */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
            Object answer = answers.get(m.getName());
            if (answer instanceof RemoteException) throw (RemoteException) answer;
            return answer;
        });
    }
}
