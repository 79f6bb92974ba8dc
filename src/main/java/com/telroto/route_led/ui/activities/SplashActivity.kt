/*
 * Startup screen that decides whether the app can go on to the main screen. Each onStart checks
 * Google Play services and then observes the view model's startup state, which drives the screen:
 * COMPLETE opens MainActivity, FAILED shows a dialog that retries setup, and APP_UPDATE_REQUIRED
 * shows the update layout. Setup starts directly unless this is a first open without location
 * permission. In that case it starts only after a warning dialog and the permission request, whose
 * result arrives in onRequestPermissionsResult. The binding lives from onCreate until onDestroy.
 */
package com.telroto.route_led.ui.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.text.AppRestarter
import app.ui.binding.SplashBinding
import com.telroto.route_led.R
import com.telroto.route_led.repositories.SyncRepository
import com.telroto.route_led.utils.PermissionUtils
import com.telroto.route_led.utils.applyWindowStyle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import dagger.hilt.android.AndroidEntryPoint
import geo.AppLogger

@AndroidEntryPoint
class SplashActivity : HiltSplashBaseActivity() {

    companion object {
        const val PLAY_SERVICES_REQUEST_CODE = 9000
    }

    private var _binding: SplashBinding? = null
    /**
     * Throws NullPointerException if read before onCreate inflates the layout or after onDestroy
     * clears it.
     */
    val binding get() = _binding!!

    val viewModel: SplashViewModel by viewModels()

    override fun getLayoutResId() = R.layout.splash
    override fun getScreenName() = "Splash"

    override fun onInitialize() {
        // no-op
    }

    /**
     * Checks for Google Play services and shows an error dialog if Google Play services is not available.
     *
     * @return true if Google Play Services is available and up to date on this device; false otherwise.
     */
    fun checkPlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
        // Any status other than SUCCESS returns false, which stops onStart before observers are
        // set or setup starts; the error dialog appears only when the user can resolve the
        // problem.
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(this, status, PLAY_SERVICES_REQUEST_CODE)
                    ?.show()
            }
            return false
        }
        return true
    }

    fun showErrorState() {
        binding.logoView.visibility = View.GONE
        binding.updateScreenLayout.root.visibility = View.VISIBLE
    }

    fun showStartupWarningDialog() {
        var permissionWarning = getString(R.string.startup_warning)
        // On Android 13 and later the message also explains notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionWarning = permissionWarning + " " + getString(R.string.notification_explain)
        }
        // The dialog cannot be dismissed without pressing OK, so the location request is the only
        // way forward; its result is handled in onRequestPermissionsResult.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.permission_requests))
            .setMessage(permissionWarning)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                PermissionUtils.requestLocationPermission(this)
            }
            .show()
    }

    fun showAppUpdateDialog() =
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.new_update_available))
            .setMessage(getString(R.string.new_update_available_info))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.update_available_action)) { _, _ ->
                viewModel.startSetup()
            }.show()

    fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        if (hasFirebaseNotificationExtra()) {
            intent.putExtra("OPENED_VIA_FIREBASE_NOTIFICATION", true)
        }
        startActivity(intent)
        // finish removes the splash screen from the back stack, so going back from MainActivity
        // does not return here.
        finish()
    }

    private fun hasFirebaseNotificationExtra(): Boolean {
        // Null extras give false; otherwise the result is true only when some key equals
        // GOOGLE_MESSAGE_ID_KEY.
        intent.extras?.run {
            for (key in keySet()) {
                if (key == GOOGLE_MESSAGE_ID_KEY) return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowStyle(this, 0, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both handled request codes end in startSetup. The exception is 126 on Android 13 and
        // later while notification permission is still missing: it asks for that permission again
        // and waits for the next result.
        when (requestCode) {
            127 -> {
                viewModel.startSetup()
            }

            126 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (PermissionUtils.hasNotificationPermission()) {
                        viewModel.startSetup()
                    } else {
                        PermissionUtils.requestNotificationPermission(this)
                    }
                } else {
                    viewModel.startSetup()
                }
            }

            else -> {
                val error = "Unexpected onRequestPermissionResult requestCode."
                AppLogger.instance.logErrorThrowable(error, Exception(error), "SplashActivity")
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (!checkPlayServices()) {
            return
        }

        // The update layout's button restarts the app through AppRestarter.
        binding.updateScreenLayout.updateButton.setOnClickListener { button ->
            AppRestarter.restart(button.context)
        }

        AppLogger.instance.logDebug("Calling syncWithServer", TAG)
        // onStart runs on every return to the foreground; removing earlier observers first keeps a
        // single observer on each LiveData, so one COMPLETE emission cannot open MainActivity more
        // than once.
        viewModel.syncState.removeObservers(this)
        viewModel.syncState.observe(this) { state: SyncRepository.SyncState ->
            // make sure SyncState is observed
        }

        viewModel.startupState.removeObservers(this)
        viewModel.startupState.observe(this) { state: SplashViewModel.StartupState ->
            when (state) {
                SplashViewModel.StartupState.INITIAL -> {
                }

                SplashViewModel.StartupState.STARTING_UP -> {
                }

                SplashViewModel.StartupState.COMPLETE -> {
                    openMainActivity()
                }

                SplashViewModel.StartupState.FAILED -> {
                    showAppUpdateDialog()
                }

                SplashViewModel.StartupState.APP_UPDATE_REQUIRED -> {
                    showErrorState()
                }
            }
        }

        // check if app should show warning to enable permissions
        if (viewModel.isFirstAppOpen && !PermissionUtils.hasLocationPermission()) {
            // The flag is cleared before the dialog shows, so a later onStart that sees it false
            // calls startSetup directly, even if location permission is still missing.
            viewModel.setFirstAppOpen(false)
            showStartupWarningDialog()
        } else {
            viewModel.startSetup()
        }
    }
}

private const val TAG = "SplashActivity"
private const val GOOGLE_MESSAGE_ID_KEY = "google.message_id"
