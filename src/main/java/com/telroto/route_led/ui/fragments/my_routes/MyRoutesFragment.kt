/*
 * Shows the test centres the user owns, kept current through the view model's flow. Pull to
 * refresh resyncs the selected country, and the spinner follows the sync state reported by the
 * parent class. Alerts show for unregistered users and once any centre is owned.
 */
package com.telroto.route_led.ui.fragments.my_routes

import adapters.TestCentreListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.MyRoutesBinding
import com.telroto.route_led.R
import com.telroto.route_led.repositories.SyncRepository.SyncState

import com.telroto.route_led.ui.fragments.routes.RoutesFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import testing.model.TestCentre

/**
 * The My Routes tab: the test centres the user owns (a tap opens the centre's routes), the register prompt for an
 * unregistered user, the change-your-route alert once a centre is owned, and pull to refresh.
 */
@AndroidEntryPoint
class MyRoutesFragment : Hilt_MyRoutesFragment(R.layout.my_routes), SwipeRefreshLayout.OnRefreshListener {

    private val viewModel: MyRoutesFragmentViewModel by viewModels()

    private var _binding: MyRoutesBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyRoutesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view outlives nothing here, so the binding is dropped with it.
        _binding = null
    }

    override fun onSyncStateChanged(syncState: SyncState) {
        // Turns the spinner off for every state except SYNCING, including the end of a refresh
        // started below.
        binding.swipeRefreshLayout.isRefreshing = syncState == SyncState.SYNCING
    }

    override fun onRefresh() {
        // Shows the spinner at once, before the first sync state arrives.
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so returning to the tab also counts as a visit.
        viewModel.onVisit()

        // Checked once per view creation, so the alert does not react to a registration made while
        // this view is shown.
        binding.registerAlert.root.isVisible = viewModel.shouldShowRegisterAlert()
        binding.registerAlert.registerButton.setOnClickListener {
            findNavController().navigate(R.id.myProfileFragment)
        }

        binding.myRoutesRecyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.myRoutesRecyclerView.setItemAnimator(DefaultItemAnimator())
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // Each emission builds a new adapter from the whole list. The change-your-route alert
        // shows only while at least one centre is owned.
        viewModel.ownedTestCentres.observe(viewLifecycleOwner) { testCentres ->
            binding.myRoutesRecyclerView.setAdapter(TestCentreListAdapter(testCentres, ::openRoutes))
            binding.changeYourRouteAlert.root.isVisible = testCentres.isNotEmpty()
        }
    }

    private fun openRoutes(testCentre: TestCentre) {
        findNavController().navigate(
            R.id.routesFragment,
            RoutesFragmentArgs(testCentre.id, testCentre.name).toBundle()
        )
    }
}
