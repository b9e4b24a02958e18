/*
 * Pairs a network's info with one of its live streams and tracks whether the user has favourited
 * that station. The id is taken from the stream when the object is built. Only the favourite flag
 * can be changed afterward.
 */
package ule.android.cbc.ca.listenandroid.data.entity.live;

import ule.android.cbc.ca.listenandroid.data.entity.Network;

public class Live {
    public String mId;
    private Network mNetworkInfo;
    private LiveStream mLiveStream;
    /**
     * A boxed Boolean that starts as false, but setIsFavorited accepts null, so getIsFavorited can
     * return null after such a call.
     */
    public Boolean isFavorited = false;

    public Live(Network networkInfo, LiveStream liveStream) {
        mNetworkInfo = networkInfo;
        mLiveStream = liveStream;
        // The stream id is copied once at construction. liveStream must be non-null, otherwise
        // this line throws NullPointerException. The copy stays in step with the stream because
        // LiveStream's id field is final.
        mId = liveStream.getStreamId();
    }

    public Network getNetworkInfo() {
        return mNetworkInfo;
    }

    public LiveStream getLiveStream() {
        return mLiveStream;
    }

    public void setIsFavorited(Boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public Boolean getIsFavorited() {
        return this.isFavorited;
    }
}
