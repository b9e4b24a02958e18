// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer2.ext.ima), which no registry here
// serves: only the members the app calls, written from those callers, on the served IMA SDK types. It plays
// no ad: every ad request ends at once in an ad error ("no ads") told to the error listeners, and the
// player goes on with the content.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ExoPlayer's ads loader for IMA. With no ad server to ask, each ad break it is asked for is
 * reported to the IMA error listeners as "no ads", and an ads media source gets an ad playback
 * state with no ad groups, so the content plays straight away.
 */
public final class ImaAdsLoader implements AdsLoader {

    private static final String TAG = "ImaAdsLoader";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NoAdsLoader adsLoader;
    @Nullable private final AdEvent.AdEventListener adEventListener;
    private final int maxMediaBitrate;
    private final int mediaLoadTimeoutMs;
    @Nullable private Player player;
    private boolean released;

    private ImaAdsLoader(Builder builder) {
        ImaSdkSettings settings = builder.imaSdkSettings != null
                ? builder.imaSdkSettings
                : ImaSdkFactory.getInstance().createImaSdkSettings();
        adsLoader = new NoAdsLoader(settings);
        adEventListener = builder.adEventListener;
        maxMediaBitrate = builder.maxMediaBitrate;
        mediaLoadTimeoutMs = builder.mediaLoadTimeoutMs;
    }

    /** The IMA SDK's loader, for the app's ad error and ads loaded listeners. */
    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return adsLoader;
    }

    /**
     * The player that would play the ads. Setting it asks for the ads, which here ends in "no ads"
     * at once.
     */
    @Override
    public void setPlayer(@Nullable Player player) {
        this.player = player;
        if (player != null && !released) {
            adsLoader.failNoAds();
        }
    }

    @Override
    public void release() {
        released = true;
        player = null;
        handler.removeCallbacksAndMessages(null);
        adsLoader.release();
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        // No ad groups: the content plays from the start.
        handler.post(() -> eventListener.onAdPlaybackState(new AdPlaybackState(adsId)));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) {
    }

    public static final class Builder {
        private final Context context;
        @Nullable private AdEvent.AdEventListener adEventListener;
        @Nullable private ImaSdkSettings imaSdkSettings;
        private int maxMediaBitrate = -1;
        private int mediaLoadTimeoutMs = -1;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
            this.imaSdkSettings = imaSdkSettings;
            return this;
        }

        public Builder setMaxMediaBitrate(int bitrate) {
            this.maxMediaBitrate = bitrate;
            return this;
        }

        public Builder setMediaLoadTimeoutMs(int mediaLoadTimeoutMs) {
            this.mediaLoadTimeoutMs = mediaLoadTimeoutMs;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(this);
        }
    }

    /** The IMA SDK loader side: it keeps the listeners and answers every request with "no ads". */
    private final class NoAdsLoader implements com.google.ads.interactivemedia.v3.api.AdsLoader {
        private final ImaSdkSettings settings;
        private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
        private final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();

        NoAdsLoader(ImaSdkSettings settings) {
            this.settings = settings;
        }

        void failNoAds() {
            Log.i(TAG, "No ads: no ad server can be reached; playing the content");
            AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE,
                    "No ads: no ad server can be reached.");
            AdErrorEvent event = new AdErrorEvent() {
                @Override
                public AdError getError() {
                    return error;
                }

                @Override
                public Object getUserRequestContext() {
                    return null;
                }
            };
            handler.post(() -> {
                for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                    listener.onAdError(event);
                }
            });
        }

        @Override
        public ImaSdkSettings getSettings() {
            return settings;
        }

        @Override
        public String requestStream(StreamRequest streamRequest) {
            failNoAds();
            return null;
        }

        @Override
        public void requestAds(AdsRequest adsRequest) {
            failNoAds();
        }

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.add(listener);
        }

        @Override
        public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.remove(listener);
        }

        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
            loadedListeners.add(listener);
        }

        @Override
        public void removeAdsLoadedListener(AdsLoadedListener listener) {
            loadedListeners.remove(listener);
        }

        @Override
        public void contentComplete() {
        }

        @Override
        public void release() {
            errorListeners.clear();
            loadedListeners.clear();
        }
    }
}
