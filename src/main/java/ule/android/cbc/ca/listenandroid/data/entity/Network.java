/*
 * Immutable value holding a network's id, display name and logo string, each set once in the
 * constructor. Implementing Serializable lets a Network be written into serialized state, for
 * example as part of other serializable objects.
 */
package ule.android.cbc.ca.listenandroid.data.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; changing the fields
 * changes that value.
 */
public class Network implements Serializable {

    private final String mNetworkId;
    private final String mNetworkName;
    private final String mNetworkLogo;


    public Network(String networkId, String networkName, String networkLogo) {
        this.mNetworkId = networkId;
        this.mNetworkName = networkName;
        this.mNetworkLogo = networkLogo;
    }

    public String getNetworkId() {
        return mNetworkId;
    }


    public String getNetworkName() {
        return mNetworkName;
    }

    public String getNetworkLogo() {
        return mNetworkLogo;
    }


}
