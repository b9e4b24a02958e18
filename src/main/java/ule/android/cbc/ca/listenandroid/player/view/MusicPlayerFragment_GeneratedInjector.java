/*
 * Declares the entry point that fills a MusicPlayerFragment's injected fields.
 */
package ule.android.cbc.ca.listenandroid.player.view;

public interface MusicPlayerFragment_GeneratedInjector {
  void injectMusicPlayerFragment(MusicPlayerFragment musicPlayerFragment);
}
