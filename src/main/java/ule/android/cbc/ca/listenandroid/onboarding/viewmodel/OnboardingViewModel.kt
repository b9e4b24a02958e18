/*
 * Fetches onboarding screen content for a card type on the IO dispatcher and publishes it for
 * observers. retrieveOnboardingData starts a coroutine in viewModelScope, so the load is cancelled
 * when the ViewModel is cleared, and the repository's list of integer and binder pairs lands in
 * onboardingViews.
 */
package ule.android.cbc.ca.listenandroid.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.data.database.repositories.onboarding.OnboardingRepository
import ule.android.cbc.ca.listenandroid.onboarding.ui.binder.OnboardingBaseViewBinder

class OnboardingViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) :
    ViewModel() {
    private val onboardingViewsData = MutableLiveData<List<Pair<Int, OnboardingBaseViewBinder>>>()
    val onboardingViews: LiveData<List<Pair<Int, OnboardingBaseViewBinder>>>
        get() = onboardingViewsData

    fun retrieveOnboardingData(onboardingCardType: String) {
        getOnboardingData(onboardingCardType)
    }

    private fun getOnboardingData(onboardingCardType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val onboardingScreenData =
                onboardingRepository.getOnboardingScreenData(onboardingCardType)
            // postValue is used because this runs off the main thread, where setValue is not
            // allowed; if several posts arrive before the main thread runs, observers may only see
            // the latest list.
            onboardingViewsData.postValue(onboardingScreenData)
        }
    }
}
