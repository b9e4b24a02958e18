/*
 * Declares one method that receives a DetailsFragment to inject into.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

public interface DetailsFragment_GeneratedInjector {
  void injectDetailsFragment(DetailsFragment injector);
}
