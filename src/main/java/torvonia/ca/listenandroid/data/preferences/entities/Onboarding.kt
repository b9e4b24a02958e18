/*
 * Read-only onboarding snapshot built by DataOnboarding.mapToOnboarding, with each card already
 * converted.
 */
package torvonia.ca.listenandroid.data.preferences.entities

data class Onboarding(
    val lastUpdated: Long,
    val onboardingCards: List<OnboardingCard>
)
