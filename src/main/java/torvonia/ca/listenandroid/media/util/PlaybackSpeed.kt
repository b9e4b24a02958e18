package torvonia.ca.listenandroid.media.util

/**
 * Represents common playback speeds.
 * Each speed has an underlying float speed and a display text.
 */
enum class PlaybackSpeed(val speed: Float, val text: String) {
    /**
     * Entries are declared from slowest to fastest, so ordinal order matches speed.
     */
    Slowest(0.25f, "0.25x"),
    Slower(0.5f, "0.50x"),
    Slow(0.75f, "0.75x"),
    Normal(1.0f, "1.00x"),
    Fast(1.25f, "1.25x"),
    Faster(1.5f, "1.50x"),
    Fastest(2.0f, "2.00x")
}
