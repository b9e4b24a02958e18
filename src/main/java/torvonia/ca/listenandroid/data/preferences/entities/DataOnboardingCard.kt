package torvonia.ca.listenandroid.data.preferences.entities

/**
 * Onboarding Card entity of the preferences data layer.
 */
data class DataOnboardingCard(
    var onboardingHeader: String = "",
    var networkId: Int = 1,
    var showId: Int = 0,
    var showTitle: String = "",
    var showDescription: String = "",
    var showImageUrl: String = "",
    var showIsPodcast: Boolean = false,
) {
    /**
     * Map the onboarding card to a standard object.
     */
    fun mapToOnboardingCard() =
        OnboardingCard(
            onboardingHeader = this.onboardingHeader,
            networkId = this.networkId,
            showId = this.showId,
            showTitle = this.showTitle,
            showDescription = this.showDescription,
            showImageUrl = this.showImageUrl,
            showIsPodcast = this.showIsPodcast
        )
}
