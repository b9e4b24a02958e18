// Stand-in for the Zendesk SDK 1.x (com.zendesk.sdk), which no registry here serves: only the members the
// app calls, written from those callers. It keeps the settings it is given, reaches no support desk and
// sends nothing; its contact screen says that support is not available.
package com.zendesk.sdk.network.impl;

import android.content.Context;
import android.util.Log;

import com.zendesk.sdk.model.access.Identity;

/** The SDK's settings: the help centre URL, app id and OAuth client id, and the user's identity. */
public enum ZendeskConfig {
    INSTANCE;

    private String zendeskUrl;
    private String applicationId;
    private String oauthClientId;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
        Log.i("ZendeskConfig", "Support stand-in set up for " + zendeskUrl + "; no support desk is reached");
    }

    public boolean isInitialized() {
        return zendeskUrl != null && applicationId != null && oauthClientId != null;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
