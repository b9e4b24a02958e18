/*
 * Empty final class with no members or behaviour of its own.
 */
package torvonia.ca.listenandroid.app_v2;

public final class Application_ComponentTreeDeps {
}
