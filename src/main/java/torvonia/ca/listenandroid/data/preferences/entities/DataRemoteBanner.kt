package torvonia.ca.listenandroid.data.preferences.entities

/**
 * Data class to represent a remote banner. Contains the banner's text, link and colours.
 */
data class DataRemoteBanner(
    var title: String = "",
    var subtitle: String = "",
    var buttonText: String = "",
    var url: String = "",
    var bannerColour: String = "",
    var textColour: String = ""
) {
    /**
     * Arguments are positional and all strings, so their order must match RemoteBanner's
     * constructor.
     */
    fun mapToRemoteBanner() = RemoteBanner(title, subtitle, buttonText, url, bannerColour, textColour)
}
