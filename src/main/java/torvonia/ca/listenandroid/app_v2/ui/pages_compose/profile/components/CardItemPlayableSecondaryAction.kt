/*
 * Names the two secondary actions a playable card can show, with no resources attached.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

enum class CardItemPlayableSecondaryAction {
    Download,
    DeleteDownload
}
