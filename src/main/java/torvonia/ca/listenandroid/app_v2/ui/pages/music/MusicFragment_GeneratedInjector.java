/*
 * Single entry point through which Hilt_MusicFragment asks its component to inject a
 * MusicFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

public interface MusicFragment_GeneratedInjector {
    void injectMusicFragment(MusicFragment musicFragment);
}
