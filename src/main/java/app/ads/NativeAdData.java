/*
 * Copies a loaded unified native ad into plain public fields. The constructor reads each text
 * field and the star rating through the ad's remote interface, one call at a time. A
 * RemoteException is logged and leaves only that field null, so one failing call does not stop the
 * others. Images and icon are taken from the implementation's local fields, the wrapped native
 * object is unwrapped, and the video controller is refreshed before it is exposed. Both override
 * flags start true, which InterstitialListener checks before forwarding impressions and clicks.
 */
package app.ads;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import java.util.List;
import java.util.Objects;

public final class NativeAdData {
    public String headline;
    public List<NativeAd.Image> images;
    public String body;
    public NativeAd.Image icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public VideoController videoController;
    public Object nativeObject;

    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    /**
     * Starts as an empty Bundle and is not filled by the constructor.
     */
    public Bundle extras = new Bundle();

    public NativeAdData(UnifiedNativeAd nativeAd) {
        // A null ad passes the cast, so requireNonNull is what rejects it. Any other ad type throws
        // ClassCastException.
        UnifiedNativeAdImpl adImpl = (UnifiedNativeAdImpl) nativeAd;
        Objects.requireNonNull(adImpl);
        // Stays null when the remote call fails or returns no wrapper.
        Object unwrapped = null;
        String headline;
        try {
            headline = adImpl.remoteAd.getHeadline();
        } catch (RemoteException e) {
            AdsLogger.warn("", e);
            headline = null;
        }
        this.headline = headline;
        // images and icon are references read from adImpl without a remote call, so a
        // RemoteException cannot affect them.
        this.images = adImpl.images;
        String body;
        try {
            body = adImpl.remoteAd.getBody();
        } catch (RemoteException e) {
            AdsLogger.warn("", e);
            body = null;
        }
        this.body = body;
        this.icon = adImpl.icon;
        String callToAction;
        try {
            callToAction = adImpl.remoteAd.getCallToAction();
        } catch (RemoteException e) {
            AdsLogger.warn("", e);
            callToAction = null;
        }
        this.callToAction = callToAction;
        String advertiser;
        try {
            advertiser = adImpl.remoteAd.getAdvertiser();
        } catch (RemoteException e) {
            AdsLogger.warn("", e);
            advertiser = null;
        }
        this.advertiser = advertiser;
        Double starRating;
        try {
            double rating = adImpl.remoteAd.getStarRating();
            // -1.0 means no rating
            if (rating != -1.0) {
                // Example: a remote rating of 4.5 is boxed to 4.5, while -1.0 becomes null, the
                // same result as a failed call.
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            AdsLogger.warn("", e);
            starRating = null;
        }
        this.starRating = starRating;
        String store;
        try {
            store = adImpl.remoteAd.getStore();
        } catch (RemoteException e) {
            AdsLogger.warn("", e);
            store = null;
        }
        this.store = store;
        String price;
        try {
            price = adImpl.remoteAd.getPrice();
        } catch (RemoteException e) {
            AdsLogger.warn("", e);
            price = null;
        }
        this.price = price;
        try {
            IObjectWrapper wrapper = adImpl.remoteAd.getNativeObject();
            if (wrapper != null) {
                // unwrap returns the object held inside the wrapper.
                unwrapped = ObjectWrapper.unwrap(wrapper);
            }
        } catch (RemoteException e) {
            AdsLogger.warn("", e);
        }
        this.nativeObject = unwrapped;
        // Set after all remote reads, so the flags are true whatever those calls returned.
        this.overrideImpressionRecording = true;
        this.overrideClickHandling = true;
        try {
            // getVideoController() is called twice. videoController is updated only when it returns
            // non-null; otherwise it is exposed as it was.
            if (adImpl.remoteAd.getVideoController() != null) {
                adImpl.videoController.setRemoteController(adImpl.remoteAd.getVideoController());
            }
        } catch (RemoteException e) {
            AdsLogger.warn("Exception occurred while getting video controller", e);
        }
        // Assigned even when the refresh above threw, which leaves adImpl's controller in its
        // prior state.
        this.videoController = adImpl.videoController;
    }
}
