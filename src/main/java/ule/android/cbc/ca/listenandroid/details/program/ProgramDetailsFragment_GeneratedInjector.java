/*
 * Declares one injection entry point that fills a ProgramDetailsFragment's dependencies.
 */
package ule.android.cbc.ca.listenandroid.details.program;

public interface ProgramDetailsFragment_GeneratedInjector {
  void injectProgramDetailsFragment(ProgramDetailsFragment programDetailsFragment);
}
