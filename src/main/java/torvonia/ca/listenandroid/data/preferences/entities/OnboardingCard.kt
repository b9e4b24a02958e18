/*
 * Read-only show card that DataOnboardingCard.mapToOnboardingCard fills by copying each field; it
 * has no defaults.
 */
package torvonia.ca.listenandroid.data.preferences.entities

data class OnboardingCard(
    val onboardingHeader: String,
    val networkId: Int,
    val showId: Int,
    val showTitle: String,
    val showDescription: String,
    val showImageUrl: String,
    val showIsPodcast: Boolean
)
