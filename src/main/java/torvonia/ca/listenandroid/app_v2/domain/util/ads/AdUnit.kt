/*
 * Maps each page to an ad unit path string, plus a Test entry. Every constant carries the same two
 * targeting pairs, env and bu.
 */
package torvonia.ca.listenandroid.app_v2.domain.util.ads

enum class AdUnit(val id: String) {
    Test("/6499/example/native"),
    LivePage("/AD_NETWORK_CODE/mobileapps/listen/live-radio"),
    OnDemandPage("/AD_NETWORK_CODE/mobileapps/listen/on-demand"),
    PodcastPage("/AD_NETWORK_CODE/mobileapps/listen/northwind-podcasts"),
    MusicPage("/AD_NETWORK_CODE/mobileapps/listen/northwind-music-playlists");

    data class CustomTarget(val key: String, val value: String)
    val customTarget1 = CustomTarget("env", "listenapp")
    val customTarget2 = CustomTarget("bu", "listen")
}
