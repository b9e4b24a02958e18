/*
 * Declares the one method a component implements to fill a LiveRadioFragment's injected fields.
 */
package ule.android.cbc.ca.listenandroid.live.ui;

public interface LiveRadioFragment_GeneratedInjector {
  void injectLiveRadioFragment(LiveRadioFragment liveRadioFragment);
}
