// Stand-in for the Zendesk SDK 1.x (com.zendesk.sdk), which no registry here serves: only the members the
// app calls, written from those callers. It keeps the settings it is given, reaches no support desk and
// sends nothing; its contact screen says that support is not available.
package com.zendesk.sdk.feedback;

import java.util.Collections;
import java.util.List;

/** A configuration with no tags and no extra text, for the app to override. */
public abstract class BaseZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration {
    @Override
    public List<String> getTags() {
        return Collections.emptyList();
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}
