/*
 * Declares the single method a Hilt component uses to inject a DeleteAccountFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.delete_account;

public interface DeleteAccountFragment_GeneratedInjector {
  void injectDeleteAccountFragment(DeleteAccountFragment fragment);
}
