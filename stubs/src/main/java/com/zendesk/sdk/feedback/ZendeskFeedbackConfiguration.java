// Stand-in for the Zendesk SDK 1.x (com.zendesk.sdk), which no registry here serves: only the members the
// app calls, written from those callers. It keeps the settings it is given, reaches no support desk and
// sends nothing; its contact screen says that support is not available.
package com.zendesk.sdk.feedback;

import java.util.List;

/** What a contact request carries: its subject, extra text and tags. */
public interface ZendeskFeedbackConfiguration {
    List<String> getTags();

    String getAdditionalInfo();

    String getRequestSubject();
}
