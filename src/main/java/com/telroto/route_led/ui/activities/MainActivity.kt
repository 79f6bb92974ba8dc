/*
 * Hosts the main screen: a bottom navigation bar bound to a Navigation host, with tab switches,
 * snackbars and a retry dialog all driven by MainActivityViewModel. onCreate sets up the
 * edge-to-edge window and the back callback before the base call, then inflates the binding, wires
 * navigation and starts observers. The binding is cleared in onDestroy, so any later getBinding
 * call throws. View-model LiveData feeds tab switch events into switchTab and snackbar configs
 * into showSnackbar. Connectivity errors from GlobalErrorDispatcher set the view model's
 * retry-dialog flag, which a Compose host observes. Back presses go up the nav stack, except on
 * top-level destinations, where two presses within one second finish the activity.
 */
package com.telroto.route_led.ui.activities

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.telroto.route_led.R
import com.telroto.route_led.api.exceptions.GlobalErrorDispatcher
import com.telroto.route_led.api.exceptions.NoInternetException
import com.telroto.route_led.common.retry.RetryCallbacks
import com.telroto.route_led.ui.activities.MainActivityViewModel.Tab
import com.telroto.route_led.ui.views.dialog.RetryConnectionDialog
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MainActivityBinding
import events.TabSwitchEvent
import java.net.UnknownHostException
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : CoreAppBarActivity() {
    companion object {
        /**
         * Window in which a second back press on a top-level destination closes the activity.
         */
        const val DOUBLE_BACK_DELAY_MS = 1000L
    }

    override fun getLayoutResId() = R.layout.main_activity
    override fun getScreenName() = "MainMenu"

    /**
     * Epoch millis of the last back press that showed the hint; starting at 0 means the first
     * press always falls outside the window.
     */
    private var lastBackPressTime = 0L
    private var snackbar: Snackbar? = null
    private lateinit var viewModel: MainActivityViewModel
    /**
     * Set in onCreate and nulled in onDestroy; read only through getBinding, which throws while it
     * is null.
     */
    private var binding: MainActivityBinding? = null

    override fun onInitialize() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window styling and the back callback are set before super.onCreate; the binding can only
        // be inflated after it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.WHITE
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.setAppearanceLightStatusBars(true)
        insetsController.setAppearanceLightNavigationBars(true)
        installBackHandler()
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        // Returning the insets untouched replaces any inset listener on the bottom nav, leaving
        // bottom spacing to systemNavSpacer in installWindowInsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().bottomNav) { _, insets -> insets }
        observeGlobalErrors()
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_activity_fragment_container) as NavHostFragment
        val navController = navHostFragment.navController
        NavigationUI.setupWithNavController(getBinding().bottomNav, navController, false)
        // Only on first creation, so intent-driven tab selection is not repeated when the activity
        // is recreated.
        if (savedInstanceState == null) {
            setupNavigationWithComposeOverlay()
        }
        setupObservers()
        // Retry runs and clears the pending RetryCallbacks before hiding the dialog; the dismiss
        // callback only hides it.
        getBinding().retryDialogHost.setContent {
            val showRetryDialog by viewModel.isRetryDialogVisible.observeAsState(false)
            if (showRetryDialog) {
                RetryConnectionDialog(
                    {
                        RetryCallbacks.runAndClear()
                        viewModel.hideRetryDialog()
                    },
                    { viewModel.hideRetryDialog() },
                )
            }
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Runs for each view created through this factory, so the decor view listener is set again
        // each time and the latest one replaces the earlier ones.
        installWindowInsetsListener()
        return super.onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun setupNavigationWithComposeOverlay() {
        // A true boolean extra in the launch intent queues a switch to the menu tab with a fixed
        // destination id, delivered later through the tabSwitchEvent observer.
        if (hasFirebaseExtra()) {
            viewModel.switchTab(TabSwitchEvent(Tab.MENU, 2131296327))
        }

        if (viewModel.shouldOpenMyRoutes()) {
            getBinding().bottomNav.setSelectedItemId(R.id.my_routes)
        }
    }

    private fun setupObservers() {
        viewModel.tabSwitchEvent.observe(this) { event ->
            val switchEvent = event.getContentIfNotHandled()
            if (switchEvent != null) {
                switchTab(switchEvent)
            }
        }
        viewModel.snackbarEvent.observe(this) { event ->
            showSnackbar(event!!)
        }
    }

    private fun hasFirebaseExtra(): Boolean = intent.extras?.getBoolean("OPENED_VIA_FIREBASE_NOTIFICATION") ?: false

    fun setBottomNavVisible(toShow: Boolean) {
        getBinding().bottomNav.isVisible = toShow
    }

    private fun switchTab(tabSwitchEvent: TabSwitchEvent) {
        val menuItemId = when (tabSwitchEvent.tab) {
            Tab.MENU -> R.id.menu
            Tab.MY_ROUTES -> R.id.my_routes
            Tab.TEST_CENTRES -> R.id.test_centres
        }
        val binding = getBinding()
        val navController = binding.mainActivityFragmentContainer.findNavController()
        // Pops back to the graph's start destination while keeping it, so the new tab is not
        // stacked on top of the old screens.
        if (tabSwitchEvent.clearBackStack) {
            navController.popBackStack(navController.graph.startDestinationId, false)
        }
        // Selecting the item lets the bottom nav navigate to that tab before any extra destination
        // is pushed on top of it.
        getBinding().bottomNav.setSelectedItemId(menuItemId)
        tabSwitchEvent
            .destinationId
            ?.let { destination ->
                val arguments = tabSwitchEvent.arguments
                // A destination without arguments is opened with the plain navigate overload;
                // otherwise the bundle is passed along.
                if (arguments == null) {
                    navController.navigate(destination)
                } else {
                    navController.navigate(destination, arguments)
                }
            }
    }

    private fun installBackHandler() {
        onBackPressedDispatcher.addCallback { handleBackNavigation() }
    }

    private fun handleBackNavigation() {
        // Top-level destinations: back here asks for a second press to leave the app
        val positiveNavDestinations = arrayOf(
            2131296669,
            2131296709,
            2131296490,
        )

        val binding = getBinding()
        val navController = binding.mainActivityFragmentContainer.findNavController()
        // Resolves each listed id to its destination and compares it with the current one; any
        // match counts as top level.
        val isOnTopRoute = positiveNavDestinations.any { navController.currentDestination == navController.findDestination(it) }

        if (isOnTopRoute) {
            handleBackPress()
        } else {
            navController.navigateUp()
        }
    }

    private fun handleBackPress() {
        val currentTime = Date().time
        // Example: a hint press at 10,000 ms and another at 10,600 ms differ by 600, so the
        // activity finishes; a press at 11,200 ms differs by 1,200, shows the hint again and
        // restarts the window.
        if ((currentTime - lastBackPressTime) < DOUBLE_BACK_DELAY_MS) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            viewModel.showSnackbarMessage(R.string.message_double_back_pressed)
            lastBackPressTime = currentTime
        }
    }

    private fun observeGlobalErrors() {
        lifecycleScope.launch {
            GlobalErrorDispatcher
                .errors
                .collectLatest { throwable ->
                    if (throwable is NoInternetException || throwable is UnknownHostException) {
                        viewModel.showRetryDialog()
                    } else {
                        throw throwable
                    }
                }
        }
    }

    private fun resetSnackbar() {
        viewModel.clearSnackbarQueue()
        snackbar?.dismiss()
        snackbar = null
    }

    private fun showSnackbar(event: SnackbarConfig) {
        // A config without a message throws. Duration is converted to milliseconds, so 3 becomes
        // 3000.
        snackbar = event.getMessage()?.let { content -> Snackbar.make(getBinding().root, content, event.getDuration() * 1000) }
            ?: throw Exception(this.getString(R.string.error_empty_value))

        snackbar?.apply {
            // The OK action only dismisses; the config's own action runs from onDismissed below,
            // whatever caused the dismissal.
            if (event.isDismissible()) setAction(R.string.ok) { snackbar?.dismiss() }
            setTextMaxLines(7)
            setBackgroundTint(androidx.core.content.ContextCompat.getColor(this@MainActivity, R.color.colorPrimary))
            // Anchoring places the snackbar above the bottom navigation bar instead of over it.
            setAnchorView(getBinding().bottomNav)
            view?.setBackgroundResource(R.drawable.background_cozy_rounded_top_corners)
            addCallback(
                object : Snackbar.Callback() {
                    override fun onDismissed(snackbar: Snackbar, dismissEvent: Int) {
                        event.getAction()?.invoke()
                    }
                },
            )
            show()
        }
    }

    /**
     * Throws if called before onCreate inflates the binding or after onDestroy clears it.
     */
    private fun getBinding(): MainActivityBinding = binding!!

    private fun installWindowInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _: View, windowInsets: WindowInsetsCompat ->
            val systemBarsInsets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars(),
            )
            val isSystemKeyboardExpanded = windowInsets.isVisible(
                WindowInsetsCompat.Type.ime(),
            )
            // A bottom navigation-bar inset above zero means the bar takes space at the bottom;
            // zero hides the spacer entirely.
            val isSystemGesturesExpanded =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
            getBinding()
                .systemNavSpacer
                .apply {
                    visibility = if (isSystemGesturesExpanded) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    layoutParams =
                        layoutParams
                            .apply {
                                // Example: with a 48 px bottom system-bar inset and no keyboard,
                                // the spacer is 48 px tall; once the keyboard shows, or the
                                // navigation-bar inset is 0, it drops to 0.
                                height = if (isSystemKeyboardExpanded || !isSystemGesturesExpanded) {
                                    0
                                } else {
                                    systemBarsInsets.bottom
                                }
                            }
                }
            // The bottom nav is hidden while the keyboard is shown and restored when it closes.
            getBinding().bottomNav.visibility = if (isSystemKeyboardExpanded) View.GONE else View.VISIBLE
            // Top padding takes the status-bar inset because the window draws behind the status
            // bar; side padding is kept and bottom padding is set to zero.
            getBinding().foregroundContainer.setPadding(getBinding().foregroundContainer.paddingLeft, systemBarsInsets.top, getBinding().foregroundContainer.paddingRight, 0)

            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }
}
