/*
 * Hilt_ProfileFragment casts its generated component to this type and calls it once to inject the
 * fragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
