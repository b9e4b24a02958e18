/*
 * Lists ad units, each with a fixed id string. All constants share the same two key/value custom
 * targets, because those are declared once in the enum body rather than per constant.
 */
package torvonia.ca.listenandroid.app_v2.util.ads

/**
 * Ad units with id and custom targets.
 */
enum class AdUnit(val id: String) {
    Test(id = "/6499/example/native"),
    LivePage(id = "/5876/mobileapps/listen/live-radio"),
    OnDemandPage(id = "/5876/mobileapps/listen/on-demand"),
    PodcastPage(id = "/5876/mobileapps/listen/cbc-podcasts"),
    MusicPage(id = "/5876/mobileapps/listen/cbc-music-playlists");


    val customTarget1: CustomTarget = CustomTarget(key = "env", value = "listenapp")
    val customTarget2: CustomTarget = CustomTarget(

        key = "bu",
        value = "listen"
    )

    data class CustomTarget(val key: String, val value: String)
}
