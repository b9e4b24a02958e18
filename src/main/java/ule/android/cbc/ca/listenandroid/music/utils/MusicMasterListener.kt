/*
 * Callback contract for collection clicks, live-radio and newsletter-URL navigation, and
 * signalling that loading finished.
 */
package ule.android.cbc.ca.listenandroid.music.utils

interface MusicMasterListener {
    fun onCollectionsClicked(title: String, lineupId: String, featurePosition: String)
    fun navigateToLiveRadioOnClick()
    fun navigateToNewsletterOnClick(url: String)
    fun onLoaded()
}
