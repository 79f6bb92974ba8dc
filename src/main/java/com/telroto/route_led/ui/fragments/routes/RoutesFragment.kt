/*
 * Shows a test centre's routes in a swipe-to-refresh list, with a Compose panel for the centre's
 * offline map. onCreate passes the centre id from the navigation arguments to the view model.
 * onCreateView inflates the binding and draws a download, progress or downloaded button from the
 * view model's state. onViewCreated observes the centre's routes to rebuild the list, and collects
 * the same state to show a dialog when a download finishes. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.telroto.route_led.ui.fragments.routes

import adapters.RouteListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telroto.route_led.R
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.repositories.SyncRepository.SyncState
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository
import com.telroto.route_led.ui.views.dialog.showDialog
import com.telroto.route_led.ui.views.dialog.showOptionalDialog
import com.telroto.route_led.utils.navigate
import dagger.hilt.android.AndroidEntryPoint
import testing.model.TestRoute
import app.ui.binding.MyRoutesBinding2 as MyRoutesBinding
import app.billing.Either
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.offlinemaps.OfflineMapDownloadButton as offlineMapDownloadButton
import app.offlinemaps.OfflineMapsDownloadedButton as offlineMapsDownloadedButton
import app.offlinemaps.OfflineMapsDownloadingButton as offlineMapsDownloadingButton
import app.text.ResourceProvider

@AndroidEntryPoint
class RoutesFragment : RoutesFragmentBase(R.layout.my_routes), SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var navigationSettingsRepository: NavigationSettingsRepository

    private val viewModel: RoutesViewModel by viewModels()

    private var _binding: MyRoutesBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so callers must run only while
     * the view exists.
     */
    private val binding get() = _binding!!

    private val navArgs: RoutesFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the view model already has the offline map id when the
        // base class's onCreate runs.
        viewModel.setOfflineMapId(navArgs.testCentreId)
        super.onCreate(savedInstanceState)
    }

    /**
     * Only SYNCING shows the spinner. INITIAL, SYNC_COMPLETE and SYNC_FAILED all hide it, so a
     * failed sync stops the spinner the same way a successful one does.
     */
    override fun onSyncStateChanged(syncState: SyncState) {
        when (syncState) {
            SyncState.INITIAL -> {
                binding.swipeRefreshLayout.isRefreshing = false
            }

            SyncState.SYNCING -> {
                binding.swipeRefreshLayout.isRefreshing = true
            }

            SyncState.SYNC_COMPLETE -> {
                binding.swipeRefreshLayout.isRefreshing = false
            }

            SyncState.SYNC_FAILED -> {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyRoutesBinding.inflate(inflater, container, false)

        binding.offlineMapsView.apply {
            // Disposes the composition when the view's lifecycle is destroyed, so the composition
            // does not outlive the binding it reads.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                val centreId = navArgs.testCentreId

                // Init and NotDownloaded share the download button. A download starts only after
                // the user confirms the prompt, and nothing is shown if the fragment has no
                // activity.
                when (val s = state) {
                    DownloadState.NotDownloaded.INSTANCE,
                    DownloadState.Init.INSTANCE, -> {
                        offlineMapDownloadButton {
                            activity?.let {
                                it.showDialog(
                                    title = "",
                                    message = ResourceProvider.getInstance().offlineMapDownloadPrompt(),
                                    warning = false,
                                    onClickListener = {
                                        viewModel.onOfflineMapAction(
                                            RoutesEvent.StartDownload(
                                                centreId,
                                            ),
                                        )
                                    },
                                )
                            }
                        }
                    }

                    is DownloadState.Downloading -> {
                        // The percentage is converted to Float for the progress button. Its click
                        // sends Delete, so pressing it mid-download removes the map instead of
                        // pausing it.
                        offlineMapsDownloadingButton(s.percentage.toFloat()) {
                            viewModel.onOfflineMapAction(RoutesEvent.Delete(centreId))
                        }
                    }

                    is DownloadState.Downloaded -> {
                        // Deleting a downloaded map needs a confirmation that names the centre.
                        // Only the confirm listener sends Delete.
                        offlineMapsDownloadedButton(
                            sizeMb = s.sizeInMb,
                            onDeleteClick = {
                                activity?.let {
                                    it.showDialog(
                                        title = "",
                                        message = ResourceProvider.getInstance().offlineMapDeletePrompt(navArgs.testCentreName),
                                        warning = false,
                                        onClickListener = {
                                            viewModel.onOfflineMapAction(RoutesEvent.Delete(centreId))
                                        },
                                    )
                                }
                            },
                        )
                    }
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRefresh() {
        // With a configured id the spinner shows at once, and onSyncStateChanged clears it when the
        // sync completes or fails.
        val configuredCountryId = viewModel.getConfiguredCountryId()
        // Without a configured country id the spinner is cleared right away and no sync starts, so
        // the swipe simply ends.
        binding.swipeRefreshLayout.isRefreshing = configuredCountryId != null
        configuredCountryId?.let { viewModel.syncCountry(it, true) }
    }

    private fun updateRoutesList(testRoutes: List<TestRoute>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The loaded settings are asserted non-null. A First result falls back to MILES, and a
            // Second result uses the saved distance units.
            val distanceUnits = when (val result = navigationSettingsRepository.loadSettings()!!) {
                is Either.First -> {
                    DistanceUnits.MILES
                }

                is Either.Second -> {
                    result.value.distanceUnits
                }
            }

            // Routes are shown in ascending orderIndex. Tapping one opens the map with both the
            // centre id and that route's id.
            val adapter = RouteListAdapter(
                testRoutes.sortedBy { it.orderIndex },
                distanceUnits,
            ) { testRoute ->
                this@RoutesFragment.navigate(
                    RoutesFragmentDirections.actionRoutesFragmentToMapRoutesFragment(
                        testRoute.testCentreId,
                        testRoute.id,
                    ),
                )
            }

            // Runs on every live data emission, installing a fresh layout manager and adapter that
            // replace the previous list.
            binding.myRoutesListView.apply {
                setLayoutManager(LinearLayoutManager(context))
                setItemAnimator(DefaultItemAnimator())
                setAdapter(adapter)
            }

            // The refresh listener is attached only inside this coroutine, after a route list has
            // been built, and is set again on each update.
            binding.swipeRefreshLayout.setOnRefreshListener(this@RoutesFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = navArgs.testCentreName
        binding.navigateToTestCentreButton.routeName.text = ResourceProvider.getInstance().navigateToTestCentreText()
        binding.navigateToTestCentreButton.root.setOnClickListener {
            // Passes only the centre id, unlike a route tap, which also passes the route id.
            navigate(RoutesFragmentDirections.actionRoutesFragmentToMapRoutesFragment(navArgs.testCentreId))
        }

        viewModel.getTestCentreLiveData(navArgs.testCentreId).observe(viewLifecycleOwner) {
            updateRoutesList(it)
        }

        // Define the collector in onViewCreated
        viewLifecycleOwner.lifecycleScope.launch {
            // Holds the previous state so a Downloaded state announces a download only if it
            // followed another state. For example, Init then Downloaded (a map already on disk)
            // shows no dialog, while Downloading(40) then Downloaded shows it.
            var prev: DownloadState = DownloadState.Init.INSTANCE
            viewModel.state.collect { state ->
                when (state) {
                    DownloadState.Init.INSTANCE,
                    DownloadState.NotDownloaded.INSTANCE,
                    is DownloadState.Downloading,
                    -> {
                    }

                    is DownloadState.Downloaded -> {
                        // Only announce a download that finished while this screen was open
                        if (prev !is DownloadState.Init) {
                            activity?.showOptionalDialog(
                                ResourceProvider.getInstance().offlineMapDownloadedTitle(),
                                ResourceProvider.getInstance().offlineMapDownloadedMessage(),
                            )
                        }
                    }
                }
                // Updated after every state, including the empty branches, so the check above
                // always compares against the state just before.
                prev = state
            }
        }
    }
}
