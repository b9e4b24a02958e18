/*
 * Declares the entry point that fills a ProgramPlayerFragment's injected fields.
 */
package ule.android.cbc.ca.listenandroid.player.view;

public interface ProgramPlayerFragment_GeneratedInjector {
  void injectProgramPlayerFragment(ProgramPlayerFragment programPlayerFragment);
}
