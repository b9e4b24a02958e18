/*
 * Declares one method through which a component injects a DeleteAccountFragment's members.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile;

public interface DeleteAccountFragment_GeneratedInjector {
  void injectDeleteAccountFragment(DeleteAccountFragment deleteAccountFragment);
}
