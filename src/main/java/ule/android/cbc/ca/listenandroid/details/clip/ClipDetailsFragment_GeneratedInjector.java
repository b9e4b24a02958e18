/*
 * Declares the one method through which a ClipDetailsFragment instance has its dependencies
 * injected.
 */
package ule.android.cbc.ca.listenandroid.details.clip;

public interface ClipDetailsFragment_GeneratedInjector {
  void injectClipDetailsFragment(ClipDetailsFragment clipDetailsFragment);
}
