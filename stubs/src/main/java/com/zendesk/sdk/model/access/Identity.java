// Stand-in for the Zendesk SDK 1.x (com.zendesk.sdk), which no registry here serves: only the members the
// app calls, written from those callers. It keeps the settings it is given, reaches no support desk and
// sends nothing; its contact screen says that support is not available.
package com.zendesk.sdk.model.access;

/** Who the support requests come from. */
public interface Identity {
}
