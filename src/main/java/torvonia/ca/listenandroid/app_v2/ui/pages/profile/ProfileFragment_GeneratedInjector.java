/*
 * Contract the component implements so Hilt_ProfileFragment can inject a ProfileFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
