/*
 * Declares the single callback that injects dependencies into a DeleteAccountFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.delete_account;

public interface DeleteAccountFragment_GeneratedInjector {
  void injectDeleteAccountFragment(DeleteAccountFragment deleteAccountFragment);
}
