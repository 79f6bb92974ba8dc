/*
 * Gives the menu screen two boolean states: whether the selected country is the UK, and whether a
 * test centre is owned for the UK. Both start false. Two coroutines started in init keep them
 * updated, and viewModelScope cancels them when the ViewModel is cleared.
 */
package com.telroto.route_led.ui.fragments.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telroto.route_led.common.domain.testcentre.TestCentreService
import com.telroto.route_led.repositories.country.CountryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class MenuViewModel @Inject constructor(
    countryRepository: CountryRepository,
    testCentreService: TestCentreService,
) : ViewModel() {
    private val mutableUkCountry = MutableStateFlow(false)
    val ukCountry: StateFlow<Boolean> = mutableUkCountry

    private val mutableTestCentre = MutableStateFlow(false)
    val testCentre: StateFlow<Boolean> = mutableTestCentre

    /**
     * Each flow gets its own launch because collecting suspends until the flow ends. A second
     * collect in the same coroutine would not start while the first flow keeps emitting.
     */
    init {
        viewModelScope.launch {
            countryRepository.selectedCountryFlow.collectLatest { selectedCountry ->
                mutableUkCountry.value = (selectedCountry?.isoCode == Locale.UK.country)
            }
        }

        viewModelScope.launch {
            testCentreService.ownsTestCentreForCountry(Locale.UK.country).collectLatest {
                mutableTestCentre.value = it
            }
        }
    }
}
