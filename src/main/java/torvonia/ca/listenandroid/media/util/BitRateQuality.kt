/*
 * Two bitrate levels, each holding its bits-per-second value as an Int.
 */
package torvonia.ca.listenandroid.media.util

enum class BitRateQuality(val value: Int) {
    Low(32000 + 20000),  // 52 kbps
    High(128000 + 68000);  // 196 kbps
}
