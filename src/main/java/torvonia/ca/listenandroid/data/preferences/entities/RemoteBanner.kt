/*
 * Immutable banner data: title, subtitle, button text, url and two colour strings.
 */
package torvonia.ca.listenandroid.data.preferences.entities

data class RemoteBanner(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val url: String,
    val colour: String,
    val textColour: String,
)
