/*
 * Contract that the fragment's Dagger component meets to fill LibraryFragment's injected members.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library;

public interface LibraryFragment_GeneratedInjector {
  void injectLibraryFragment(LibraryFragment libraryFragment);
}
