/*
 * A live radio stream: it adds an id, a full title, a province, a location and a location key to
 * the URL, title and artwork held by StreamMetadata. All fields added here are final, while the
 * inherited ones remain settable.
 */
package ule.android.cbc.ca.listenandroid.data.entity.live;

import ule.android.cbc.ca.listenandroid.data.entity.StreamMetadata;

public class LiveStream extends StreamMetadata {

    private final String mStreamId;
    private final String mFullTitle;
    private final String mProvince;
    private final Location mLocation;
    private final String mLocationKey;

    public LiveStream(String streamId, String fullTitle, String streamUrl, String title,
            String artwork, String province, Location location, String locationKey) {
        // The ad-enabled URL is fixed to "", so getStreamUrlWithAd returns an empty string unless
        // it is later set through setStreamWithWithAd or the public field. Passing artwork through
        // the base class means getArtwork still maps null to "".
        super(streamUrl, "", title, artwork);
        this.mFullTitle = fullTitle;
        this.mStreamId = streamId;
        this.mProvince = province;
        this.mLocation = location;
        this.mLocationKey = locationKey;
    }

    public String getStreamId() {
        return mStreamId;
    }

    public String getFullTitle() {
        return mFullTitle;
    }

    public String getProvince() {
        return mProvince;
    }

    public Location getLocation() {
        return mLocation;
    }

    public String getLocationKey() {
        return mLocationKey;
    }
}
