/*
 * Links a network id to its default stream id and to the network's descriptive Network object. All
 * three values are set once in the constructor and are only read afterward.
 */
package ule.android.cbc.ca.listenandroid.data.entity.live;

import ule.android.cbc.ca.listenandroid.data.entity.Network;

public class NetworkInfo {
    private String mNetworkId;
    private String mDefaultStreamId;
    /**
     * This is a separate object from mNetworkId, and nothing here checks that its getNetworkId()
     * matches mNetworkId.
     */
    private Network mNetworkInfo;

    public NetworkInfo(String networkId, String defaultStreamId, Network networkInfo) {
        this.mNetworkInfo = networkInfo;
        this.mNetworkId = networkId;
        this.mDefaultStreamId = defaultStreamId;
    }

    public String getNetworkId() {
        return mNetworkId;
    }

    public String getDefaultStreamId() {
        return mDefaultStreamId;
    }

    public Network getNetworkInfo() {
        return mNetworkInfo;
    }
}
