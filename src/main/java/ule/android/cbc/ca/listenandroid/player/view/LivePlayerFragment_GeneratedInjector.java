/*
 * Declares the entry point that fills a LivePlayerFragment's injected fields.
 */
package ule.android.cbc.ca.listenandroid.player.view;

public interface LivePlayerFragment_GeneratedInjector {
  void injectLivePlayerFragment(LivePlayerFragment livePlayerFragment);
}
