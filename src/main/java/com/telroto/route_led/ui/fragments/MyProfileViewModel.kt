/*
 * Drives the profile screen and menu actions for the user. Each action sets a "working" state at
 * once, then launches a coroutine in viewModelScope that calls the user, sync or tracker-point
 * repository and writes the outcome to its own LiveData. Registration status, user id and the
 * stored profile all come from the app preferences. A successful save also schedules the test-day
 * tracker.
 */
package com.telroto.route_led.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.billing.TrackerPoint
import app.billing.UserProfile
import app.configuration.AppPreferences
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository
import com.telroto.route_led.repositories.SyncItemRepository
import com.telroto.route_led.repositories.SyncRepository
import com.telroto.route_led.repositories.UserRepository
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerServiceSchedulerEnqueuer
import com.telroto.route_led.utils.billing.BillingUtils
import geo.AppLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The registered user: the profile form (register or update), deregistration, restore purchases
 * and the test-day tracker points of the menu.
 */
class MyProfileViewModel(
    private val configuration: AppPreferences,
    private val userRepository: UserRepository,
    private val syncRepository: SyncRepository,
    private val testDayRouteTrackerServiceSchedulerEnqueuer: TestDayRouteTrackerServiceSchedulerEnqueuer,
    private val trackerPointRepository: SyncItemRepository,
    private val testCentreRepository: TestCentreRepository,
) : ViewModel() {

    enum class DeregisterUserState { INITIAL, DEREGISTERING, SUCCESS, FAILURE_USER_NOT_REGISTERED, FAILURE_COULD_NOT_CONNECT }

    enum class UpdateUserState { INITIAL, UPDATING, UPDATED, USER_WITH_EMAIL_ALREADY_EXISTS, FAILURE }

    private val mutableViewState = MutableLiveData(ViewModelState.INITIAL)
    val viewState: LiveData<ViewModelState> = mutableViewState

    private val mutableUpdateUserState = MutableLiveData(UpdateUserState.INITIAL)
    val updateUserState: LiveData<UpdateUserState> = mutableUpdateUserState

    private val mutableUserProfile = MutableLiveData<UserProfile?>()
    val userProfile: LiveData<UserProfile?> = mutableUserProfile

    private val mutableDeregisterState = MutableLiveData(DeregisterUserState.INITIAL)
    val deregisterState: LiveData<DeregisterUserState> = mutableDeregisterState

    private val mutableRestoreResult = MutableLiveData(BillingUtils.RestorePurchaseResult.INITIAL)
    val restoreResult: LiveData<BillingUtils.RestorePurchaseResult> = mutableRestoreResult

    /**
     * Seeded from the preference when the view model is built, and read again only after a restore
     * finishes.
     */
    private val mutableHasSubscription = MutableStateFlow(configuration.isUserSubscribed)
    val hasSubscription: StateFlow<Boolean> = mutableHasSubscription

    val trackerPoints: LiveData<List<TrackerPoint>> = trackerPointRepository.getTrackerPointsFlow().asLiveData()

    fun isRegistered() = configuration.isRegistered

    /**
     * Read in updateUser before saving, because a successful registration may change the
     * registered flag in preferences.
     */
    fun isRegistration() = !configuration.isRegistered

    fun getUserId() = configuration.userId

    fun userName() = configuration.registeredUserProfile?.name.orEmpty()

    /** The stored profile at once, then the server's copy of a registered user. */
    fun loadUserProfile() {
        // The stored profile shows at once, or null if there is none. A later server copy replaces
        // it.
        mutableUserProfile.value = configuration.registeredUserProfile
        val userId = configuration.userId
        // With no registration or no user id, nothing is fetched and the screen counts as loaded.
        if (!configuration.isRegistered || userId == null) {
            mutableViewState.value = ViewModelState.LOADED
            return
        }
        mutableViewState.value = ViewModelState.LOADING
        viewModelScope.launch {
            try {
                // On failure the stored profile stays in place and the state becomes ERROR.
                mutableUserProfile.value = userRepository.getUserDetailsFromUserId(userId)
                mutableViewState.value = ViewModelState.LOADED
            } catch (e: Exception) {
                AppLogger.logErrorThrowable("Could not load the profile", e, TAG)
                mutableViewState.value = ViewModelState.ERROR
            }
        }
    }

    /** Registers or updates the user; a registered user gets the test-day tracker scheduled. */
    fun updateUser(profile: UserProfile) {
        val registering = isRegistration()
        mutableUpdateUserState.value = UpdateUserState.UPDATING
        viewModelScope.launch {
            try {
                // A returned profile counts as success whatever the code is. With no profile, 409
                // means the email is taken: (null, 409) gives USER_WITH_EMAIL_ALREADY_EXISTS, and
                // (null, 500) gives FAILURE.
                val (savedProfile, code) = userRepository.updateUserDetails(profile)
                when {
                    savedProfile != null -> {
                        configuration.registeredUserProfile = savedProfile
                        // Runs after every successful save, registration or update, using the
                        // application context so no activity is held.
                        testDayRouteTrackerServiceSchedulerEnqueuer.enqueueImmediately(RouteLedApplication.appContext)
                        // A new registration reports through viewState, and updateUserState stays
                        // at UPDATING; an update reports UPDATED.
                        if (registering) mutableViewState.value = ViewModelState.SUCCESS_REGISTRATION
                        else mutableUpdateUserState.value = UpdateUserState.UPDATED
                    }
                    code == HttpURLConnection.HTTP_CONFLICT -> mutableUpdateUserState.value = UpdateUserState.USER_WITH_EMAIL_ALREADY_EXISTS
                    else -> mutableUpdateUserState.value = UpdateUserState.FAILURE
                }
            } catch (e: Exception) {
                AppLogger.logErrorThrowable("Could not save the profile", e, TAG)
                mutableUpdateUserState.value = UpdateUserState.FAILURE
            }
        }
    }

    /** The menu's deregister button: the user is removed on the server and here. */
    fun refresh() {
        if (!configuration.isRegistered) {
            mutableDeregisterState.value = DeregisterUserState.FAILURE_USER_NOT_REGISTERED
            return
        }
        mutableDeregisterState.value = DeregisterUserState.DEREGISTERING
        viewModelScope.launch {
            try {
                // The local profile is cleared only after the server call returns. If it throws,
                // the stored profile stays and the state says the server could not be reached.
                userRepository.deregisterUser()
                configuration.registeredUserProfile = null
                mutableDeregisterState.value = DeregisterUserState.SUCCESS
            } catch (e: Exception) {
                AppLogger.logErrorThrowable("Could not deregister", e, TAG)
                mutableDeregisterState.value = DeregisterUserState.FAILURE_COULD_NOT_CONNECT
            }
        }
    }

    /** Starts a restore of purchases; its result follows the INITIAL it sets. */
    fun resetRestoreState() {
        // Set before the launch so observers see the reset value first and then the repository's
        // result.
        mutableRestoreResult.value = BillingUtils.RestorePurchaseResult.INITIAL
        viewModelScope.launch {
            mutableRestoreResult.value = syncRepository.restorePurchases()
            mutableHasSubscription.value = configuration.isUserSubscribed
        }
    }

    fun uploadPoints() {
        // The upload is not awaited, and it is cancelled along with viewModelScope.
        viewModelScope.launch { trackerPointRepository.submitTrackerPoints() }
    }

    private companion object {
        const val TAG = "MyProfileViewModel"
    }
}
