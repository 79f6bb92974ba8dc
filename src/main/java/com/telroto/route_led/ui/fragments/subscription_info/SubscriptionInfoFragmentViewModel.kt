/*
 * Holds the selected subscription info type as a StateFlow starting at NONE, which the fragment
 * both reads and writes through selectSubscriptionInfoType. Setting the value it already holds
 * emits nothing new.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SubscriptionInfoFragmentViewModel @Inject constructor() : ViewModel() {
    private val mutableType: MutableStateFlow<SubscriptionInfoType> = MutableStateFlow(SubscriptionInfoType.NONE)
    val type: StateFlow<SubscriptionInfoType> = mutableType

    fun selectSubscriptionInfoType(type: SubscriptionInfoType) {
        mutableType.value = type
    }
}
