package torvonia.ca.listenandroid.media.util;

/**
 * Wraps one MusicPlaylistHandler in a public final field fixed at construction.
 */
public final class MusicPlaylistHolder {
  public final MusicPlaylistHandler musicPlaylistHandler;

  public MusicPlaylistHolder(MusicPlaylistHandler musicPlaylistHandlerIn) {
    this.musicPlaylistHandler = musicPlaylistHandlerIn;
  }
}
