package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Clip

/**
 * Class which represents the API data class which provides highlight clips from shows
 * and live programs.
 *
 * @param title An auto generated title which provides useful information for the View, but is not
 * extracted from the API's data.
 * @param clips The clips the API returned.
 */
data class Highlights (
    val title: String,
    val clips: List<Clip>
)
