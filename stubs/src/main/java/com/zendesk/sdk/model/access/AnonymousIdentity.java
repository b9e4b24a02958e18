// Stand-in for the Zendesk SDK 1.x (com.zendesk.sdk), which no registry here serves: only the members the
// app calls, written from those callers. It keeps the settings it is given, reaches no support desk and
// sends nothing; its contact screen says that support is not available.
package com.zendesk.sdk.model.access;

/** An identity with no name or email. */
public class AnonymousIdentity implements Identity {

    private AnonymousIdentity() {
    }

    public static class Builder {
        public AnonymousIdentity build() {
            return new AnonymousIdentity();
        }
    }
}
