package torvonia.ca.listenandroid.data.preferences.entities

/**
 * Onboarding entity of the preferences data layer.
 */
data class DataOnboarding(
    var lastUpdated: Long = 0,
    var onboardingCards: List<DataOnboardingCard>
) {
    /**
     * Map the existing onboarding to a standard object.
     */
    fun mapToOnboarding() =
        Onboarding(
            lastUpdated = this.lastUpdated,
            onboardingCards = this.onboardingCards.map { it.mapToOnboardingCard() }
        )
}
