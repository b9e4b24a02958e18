/*
 * Loads every frequency from the repository and publishes the ones for a single province through
 * LiveData. getAllFrequencies fills allFrequencies and the province list, then selects the first
 * province. changeProvince filters the cached list, so it shows nothing until a load has finished.
 * The provinces list is refilled on each load.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.data.database.entities.Frequency
import torvonia.ca.listenandroid.data.database.repositories.IFrequenciesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The viewModel of the frequency finder settings page.
 */
class FrequencyFinderViewModel(
  private val frequenciesRepo: IFrequenciesRepository
) : ViewModel() {

  private val allFrequencies = mutableListOf<Frequency>()
  private val mutableFrequencies = MutableLiveData<List<Frequency>>(emptyList())
  val frequencies: LiveData<List<Frequency>> = mutableFrequencies
  private val allProvinces = mutableListOf<String>()
  /**
   * This is the same list object as allProvinces, exposed read-only, so callers see it change
   * whenever a load refills it.
   */
  val provinces: List<String> = allProvinces

  fun changeProvince(province: String) {
    // A province with no frequencies gives an empty list.
    val newFrequencies = allFrequencies.filter { it.province == province }
    mutableFrequencies.value = newFrequencies
  }

  // loads the list of all frequencies and selects the first province
  fun getAllFrequencies() = viewModelScope.launch {
    delay(300)
    val frequencies = frequenciesRepo.getFrequencies()
    // Clearing before adding keeps repeated loads from duplicating entries.
    allFrequencies.clear()
    allProvinces.clear()
    allFrequencies.addAll(frequencies)

    // Keys keep first-seen order: provinces ON, QC, ON give the keys ON then QC.
    val frequencyByProvince = buildMap<String, MutableList<Frequency>> {
      frequencies.forEach { freq ->
        if (!containsKey(freq.province)) put(freq.province, mutableListOf())
        get(freq.province)!!.add(freq)
      }
    }

    val defaultProvince = frequencyByProvince.keys.toList()
    // When the repository returns nothing, the previous LiveData value stays as it was.
    if (defaultProvince.isNotEmpty()) {
      allProvinces.addAll(defaultProvince)
      changeProvince(defaultProvince.first())
    }
  }

}
