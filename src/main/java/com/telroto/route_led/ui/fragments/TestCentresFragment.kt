/*
 * Drives the test-centre search screen: a country spinner, a state or region autocomplete field
 * that is shown only for United States and Canada, a free-text search field and a list of centres.
 * Text from both fields goes into viewModel.updateFilters, and each emission of
 * viewModel.testCentres rebuilds the list adapter. Countries are observed once to fill the spinner
 * and restore the saved country. Pull-to-refresh syncs the saved country, and onSyncStateChanged
 * turns the indicator on or off. The view binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.telroto.route_led.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.billing.Currency as Country
import app.ui.binding.TestCentreSearchBinding
import spinner.CountrySpinnerAdapter
import spinner.InteractionListener
import events.TabSwitchEvent
import com.telroto.route_led.R
import com.telroto.route_led.repositories.SyncRepository.SyncState
import com.telroto.route_led.ui.activities.MainActivityViewModel
import com.telroto.route_led.ui.fragments.routes.RoutesFragmentArgs
import com.telroto.route_led.utils.RegionHelper
import com.telroto.route_led.utils.hideKeyboardFromFragment
import com.telroto.route_led.utils.navigate
import com.telroto.route_led.utils.observeOnce
import dagger.hilt.android.AndroidEntryPoint
import testing.model.TestCentre
import adapters.CountryListAdapter
import adapters.TestCentreListAdapter

@AndroidEntryPoint
class TestCentresFragment
    : Hilt_TestCentresFragment(R.layout.test_centre_search),
    SwipeRefreshLayout.OnRefreshListener
{
    val viewModel: TestCentresViewModel by viewModels()
    // Backing field for binding. It is set in onCreateView and nulled in onDestroyView, so the
    // fragment keeps no view reference once its view is gone.
    private var _binding: TestCentreSearchBinding? = null
    // Throws NullPointerException if read before onCreateView or after onDestroyView, so call it
    // only from view-lifecycle callbacks.
    private val binding: TestCentreSearchBinding
        get() = _binding!!

    // Only SYNCING shows the refresh indicator. INITIAL, SYNC_COMPLETE and SYNC_FAILED all hide
    // it, which clears the indicator that onRefresh switches on.
    override fun onSyncStateChanged(syncState: SyncState) {
        when (syncState) {
            SyncState.SYNCING -> {
                binding.swipeRefreshLayout.isRefreshing = true
            }

            SyncState.INITIAL, SyncState.SYNC_COMPLETE, SyncState.SYNC_FAILED -> {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TestCentreSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRefresh() {
        // With a saved country id the indicator is shown at once and cleared by
        // onSyncStateChanged. Without one, no sync is started and no indicator is shown.
        val savedCountryId = viewModel.getSavedCountryId()
        binding.swipeRefreshLayout.isRefreshing = savedCountryId != null
        savedCountryId?.let { viewModel.syncCountry(it, true) }
    }


    // Clears both text fields and pushes the spinner's current item to the view model. It then
    // sets up the state field for that country. For example, picking "Canada" shows stateSearch
    // and loads Canada's region list, while any other name hides the field. The adapter and hint
    // are replaced even when the field is hidden.
    fun resetSearchFields() {
        binding.stateAutoCompleteTextView.text?.clear()
        binding.searchEditText.text?.clear()
        val selectedCountry = binding.countrySelectionSpinner.selectedItem as Country
        viewModel.selectCountry(selectedCountry)
        binding.stateSearch.visibility =
            if (listOf("United States", "Canada").contains(selectedCountry.name)) View.VISIBLE else View.GONE
        val context = requireContext()
        binding.stateAutoCompleteTextView.setAdapter(
            RegionHelper.createRegionAdapter(context, selectedCountry.name, R.layout.listitem_simple)
        )
        binding.stateAutoCompleteTextView.hint =
            getString(RegionHelper.getCountryStringRes(selectedCountry.name))
    }

    // observeOnce means only the first country list fills the spinner. Later changes to countries
    // do not rebuild it.
    private fun observeCountries() {
        viewModel.countries.observeOnce(viewLifecycleOwner) { countriesList ->
            populateCountries(countriesList)
        }
    }

    private fun populateCountries(countriesList: List<Country>) {
        val countriesAdapter =
            CountryListAdapter(requireContext(), R.layout.pairedlistitem_followed_entry, countriesList)
        val wrapped = CountrySpinnerAdapter(countriesAdapter, R.layout.pairedspinner_entry,context)
        binding.countrySelectionSpinner.adapter = wrapped

        val savedCountryId = viewModel.getSavedCountryId()
        // The saved country's position in the adapter. With no saved id, or when positionOf gives
        // null, the spinner falls back to position 0, the first country.
        var selection: Int? = savedCountryId?.let(countriesAdapter::positionOf)
        binding.countrySelectionSpinner.spinner.setSelection(selection ?: 0)
        var country: Country? = null
        // The view model and state field are updated only if the saved id matches a country in the
        // list. With no match, stateSearch keeps its current visibility and the United States
        // adapter and hint set in onViewCreated stay in place.
        savedCountryId?.let { id ->
            country = countriesList.firstOrNull { it.id == id }
        }

        country?.let { countryNonNull ->
            viewModel.selectCountry(countryNonNull)
            binding.stateSearch.visibility =
                if (listOf("United States", "Canada").contains(countryNonNull.name)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // add state/region autocomplete adapter
            val stateTextView = binding.stateAutoCompleteTextView
            val context = requireContext()
            stateTextView.setAdapter(
                RegionHelper.createRegionAdapter(context, countryNonNull.name, R.layout.listitem_simple)
            )
            stateTextView.hint = getString(RegionHelper.getCountryStringRes(countryNonNull.name))
        }
    }

    // Runs on every test-centre emission and creates a new adapter, layout manager and animator
    // each time. The refresh listener is registered only here, so pull-to-refresh starts calling
    // onRefresh once the first list has arrived.
    private fun showTestCentres(list: List<TestCentre>) {
        val adapter = TestCentreListAdapter(list, this::onTestCentreClick)
        binding.recyclerViewCenters.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerViewCenters.setItemAnimator(DefaultItemAnimator())
        binding.recyclerViewCenters.setAdapter(adapter)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    // An owned centre switches to the MY_ROUTES tab, opening routesFragment with the centre's id
    // and name as arguments. Any other centre opens the purchase screen with its id.
    private fun onTestCentreClick(testCentre: TestCentre) {
        if (testCentre.isOwned) {
            activityViewModel.switchTab(
                TabSwitchEvent(
                    MainActivityViewModel.Tab.MY_ROUTES,
                    R.id.routesFragment,
                    RoutesFragmentArgs(testCentre.id, testCentre.name).toBundle()
                )
            )
        } else {
            navigate(
                ActionDrivingTestCentresFragmentDirections.actionToPurchaseFragment(testCentre.id)
            )
        }
    }

    private fun observeTestCentres() {
        viewModel.testCentres.observe(viewLifecycleOwner) { items ->
            showTestCentres(items)
        }
    }

    // Loads United States regions into the state field first, so it works before the countries
    // arrive. populateCountries can then replace them for the saved country. A threshold of 1
    // makes suggestions appear after one typed character.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // state autocomplete
        val stateTextView = binding.stateAutoCompleteTextView
        stateTextView.threshold = 1
        val context = requireContext()
        stateTextView.setAdapter(
            RegionHelper.createRegionAdapter(context, "United States", R.layout.listitem_simple)
        )
        stateTextView.hint = getString(RegionHelper.getCountryStringRes("United States"))

        // Observers are registered after the default state setup, so a country restored from the
        // list overrides those defaults rather than being overwritten by them.
        observeCountries()
        observeTestCentres()

        with(binding) {
            // Any interaction with the country spinner clears both fields and re-applies the
            // selected country through resetSearchFields.
            countrySelectionSpinner.setInteractionListener(InteractionListener { onResetTap() })
            searchButton.setOnClickListener(::onSearchClick)
            val searchEditText = searchEditText
            val searchTextClearButton = searchTextClearButton
            val stateSearchClearButton = stateSearchClearButton

            // show X next to text when user enters something (gone when empty)
            stateTextView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    stateSearchClearButton.visibility =
                        if (stateTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            // Tapping the state field empties it and re-runs the filters with an empty state, so
            // the region filter is dropped on every tap.
            stateTextView.setOnClickListener { onStateClick(stateTextView, searchEditText, it) }
            // show X next to text when user enters something (invisible when empty)
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // INVISIBLE keeps the clear button's space in the layout, unlike the state
                    // clear button, which uses GONE and collapses.
                    searchTextClearButton.visibility =
                        if (searchEditText.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                }
            })

            searchTextClearButton.setOnClickListener { onSearchClearClick(searchEditText, stateTextView, it) }
        }
    }

    private fun onResetTap() {
        resetSearchFields()
    }

    // Passes the raw text of both fields, so an empty field gives "" to updateFilters. The
    // keyboard is hidden after the filters are updated.
    private fun onSearchClick(view: View) {
        viewModel.updateFilters(
            binding.searchEditText.text.toString(),
            binding.stateAutoCompleteTextView.text.toString()
        )
        hideKeyboardFromFragment()
    }
    private fun onStateClick(state: AutoCompleteTextView, search: EditText, view: View){
        // The text is cleared before it is read, so updateFilters always receives "" as the state
        // here.
        state.text.clear()
        viewModel.updateFilters(
            search.text.toString(),
            state.text.toString()
        )
    }
    private fun onSearchClearClick(search: EditText, state: AutoCompleteTextView, view: View){
        // The text is cleared before it is read, so the search term passed on is always "" while
        // the state text is kept.
        search.text.clear()
        viewModel.updateFilters(
            search.text.toString(),
            state.text.toString()
        )
    }
}
