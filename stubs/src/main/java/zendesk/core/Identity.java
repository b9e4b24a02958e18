// Stand-in for the Zendesk Support SDK (zendesk.core, zendesk.support), which no registry here serves: only
// the members the app calls, written from those callers. It keeps the settings it is given, reaches no
// support desk and sends nothing; its request screen says that support is not available.
package zendesk.core;

/** Who the support requests come from. */
public interface Identity {
}
