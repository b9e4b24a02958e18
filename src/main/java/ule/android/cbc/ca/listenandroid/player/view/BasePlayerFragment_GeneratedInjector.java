/*
 * Declares the entry point that fills a BasePlayerFragment's injected fields.
 */
package ule.android.cbc.ca.listenandroid.player.view;

public interface BasePlayerFragment_GeneratedInjector {
  void injectBasePlayerFragment(BasePlayerFragment basePlayerFragment);
}
