/*
 * Shows a profile form for viewing, completing or updating a user profile: name, email, phone,
 * test date and an instructor toggle. Once the view exists, onViewCreated subscribes to three
 * view-model streams, wires the click handlers and then asks the view model to load the profile. A
 * loaded profile fills the fields through bindProfile. Saving validates every field, builds a
 * UserProfile from the form text and passes it to updateUser. The resulting states swap the form
 * for a progress bar and open dialogs that either leave the screen or bring the form back.
 */
package com.telroto.route_led.ui.fragments

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.telroto.route_led.R
import app.ui.binding.DrivingInstructorFormBinding
import app.billing.UserProfile
import com.telroto.route_led.utils.DisplayUtils
import com.telroto.route_led.utils.SafeNavigator
import com.telroto.route_led.utils.InputValidator as Validators
import com.telroto.route_led.utils.hideKeyboardFromFragment
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@AndroidEntryPoint
class MyProfileFragment : Hilt_MyProfileFragment(R.layout.driving_instructor_form) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds views only while the current
     * view exists, even though the fragment itself can outlive its view.
     */
    private var binding: DrivingInstructorFormBinding? = null  // Nullable binding
    /**
     * Obtained through viewModels, so the view model is scoped to this fragment and is kept when
     * only the view is recreated.
     */
    private val viewModel by viewModels<MyProfileViewModel>()

    // Accessor for binding - will crash if accessed when null
    private val b get() = checkNotNull(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DrivingInstructorFormBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point any access through b fails the checkNotNull, so no callback may touch
        // views once the view is gone.
        binding = null // Clean up binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer is registered with viewLifecycleOwner, so a newly created view gets fresh
        // subscriptions and none outlive the view.
        observeViewState()
        observeUserProfile()
        observeUpdateState()
        setupListeners()
        
        // Trigger user profile loading
        viewModel.loadUserProfile()
    }

    private fun observeViewState() {
        // Because observation is tied to the view lifecycle, state callbacks stop before
        // onDestroyView clears the binding.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            handleViewState(state)
        })
    }

    private fun observeUpdateState() {
        viewModel.updateUserState.observe(viewLifecycleOwner, Observer { state ->
            handleUpdateState(state)
        })
    }

    private fun observeUserProfile() {
        viewModel.userProfile.observe(viewLifecycleOwner, Observer { userProfile ->
            bindProfile(userProfile)
        })
    }

    private fun setupListeners() {
        // The date field is not typed into; tapping it opens a date picker that writes the chosen
        // date back.
        b.testDateTextView.setOnClickListener { onDateFieldClick(it) }
        b.saveButton.setOnClickListener { onSaveClick(it) }
    }

    private fun handleViewState(state: ViewModelState) {
        when (state) {
            ViewModelState.LOADING -> setLoading(true)
            // INITIAL is handled like LOADED, so the form is visible until a load is under way.
            ViewModelState.LOADED, ViewModelState.INITIAL -> setLoading(false)
            ViewModelState.ERROR -> {
                // When the view exists, the error dialog is created with popOnClose true, so
                // pressing OK leaves the screen instead of showing an empty form.
                if (view != null) {
                    showDialog(
                            getString(R.string.dialog_message_error_loading_data), true
                    )
                } //else not attached - do not attempt
            }
            // Both success states go through showErrorDialog, whose OK button navigates up.
            ViewModelState.SUCCESS_REGISTRATION -> showErrorDialog(
                getString(R.string.profile_registration_success)
            )
            ViewModelState.SUCCESS_SAVE -> showErrorDialog(
                getString(R.string.profile_update_success)
            )
        }
    }

    private fun handleUpdateState(state: MyProfileViewModel.UpdateUserState) {
        when (state) {
            MyProfileViewModel.UpdateUserState.INITIAL -> {
                // do nothing
            }

            // The form stays hidden until a dialog's OK restores it or the screen is left.
            MyProfileViewModel.UpdateUserState.UPDATING -> {
                setLoading(true)
            }

            MyProfileViewModel.UpdateUserState.UPDATED -> {
                showErrorDialog(getString(R.string.profile_update_success))
            }

            // Duplicate-email and failure dialogs do not pop the screen: OK calls
            // setLoading(false), which brings the form back for correction.
            MyProfileViewModel.UpdateUserState.USER_WITH_EMAIL_ALREADY_EXISTS -> {
                showDialog(getString(R.string.profile_update_user_with_email_exists))
            }

            MyProfileViewModel.UpdateUserState.FAILURE -> showDialog(
                getString(R.string.dialog_message_error_loading_data)
            )
        }
    }

    /**
     * popOnClose chooses what OK does: navigate up, or show the form again. The default is to show
     * the form.
     */
    private fun showDialog(message: String, popOnClose: Boolean = false) {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.loading_data_dialog_title))
            .setMessage(message)
            .setPositiveButton(getString(R.string.dialog_button_ok)) { _, _ ->
                if (popOnClose) {
                    SafeNavigator.navigateUp(view)
                } else {
                    setLoading(false)
                }
            }
            .show()
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.update_result_dialog))
            .setMessage(message)
            .setPositiveButton(getString(R.string.dialog_button_ok)) { _, _ ->
                SafeNavigator.navigateUp(view)
            }
            .show()
    }

    /**
     * Along with swapping content and progress bar, each call re-derives the title and button
     * labels from isRegistration. For example, registration shows the complete-registration title
     * and a register button.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            b.contentLinearLayout.visibility = View.GONE
            b.progressBar.visibility = View.VISIBLE
        } else {
            b.contentLinearLayout.visibility = View.VISIBLE
            b.progressBar.visibility = View.GONE
        }

        val isRegistration = viewModel.isRegistration()
        b.title.text = if (isRegistration) {
            getString(R.string.complete_registration_title)
        } else {
            getString(R.string.my_profile_title)
        }
        b.saveButton.text = if (isRegistration) {
            getString(R.string.dialog_button_register)
        } else {
            getString(R.string.dialog_button_update)
        }
    }

    private fun bindProfile(userProfile: UserProfile?) {
        // A null profile leaves the fields as they are.
        if (userProfile == null) return

        val date = userProfile.testDate  // Already returns LocalDate

        b.nameEdittext.setText(userProfile.name)
        b.emailEdittext.setText(userProfile.email)
        b.phoneNumberEdittext.setText(userProfile.phoneNumber)
        // The date is written in DisplayUtils format so that onSaveClick and showDatePicker can
        // read it back with parseDate.
        b.testDateTextView.text = date.let { DisplayUtils.formatDate(it) }
        // The toggle is on only when the stored position equals INSTRUCTOR.
        b.drivingInstructorToggle.setSelection(userProfile.drivingInstructorPosition == UserProfile.INSTRUCTOR)
    }

    private fun onSaveClick(v: View) {
        hideKeyboardFromFragment()
        // When any field fails, nothing is sent; validateInputs has already shown the error texts.
        if (!validateInputs()) return

        // Built from the current field texts, not from the loaded profile. The user id comes from
        // the view model, and the instructor position is stored as INSTRUCTOR or 0.
        val userProfile = UserProfile(
            viewModel.getUserId(),
            b.nameEdittext.text.toString(),
            b.emailEdittext.text.toString(),
            b.phoneNumberEdittext.text.toString(),
            DisplayUtils.parseDate(b.testDateTextView.text.toString()),
            if (b.drivingInstructorToggle.getPositiveSelection()) UserProfile.INSTRUCTOR else 0
        )
        viewModel.updateUser(userProfile)
    }

    private fun validateField(
        inputValue: String,
        errorMessageTextView: TextView,
        @StringRes fieldNameResource: Int,
        fieldValidator: (String) -> Validators.ValidationResult,
        isRequiredField: Boolean
    ): Boolean {
        // The blank checks come first, so fieldValidator only ever receives non-blank text. For
        // example, a blank optional phone hides its error and passes, while a blank required name
        // shows the name label followed by the empty-field message and fails.
        return when {
            isRequiredField.not() && inputValue.isBlank() -> {
                errorMessageTextView.visibility = View.GONE
                true
            }

            isRequiredField && inputValue.isBlank() -> {
                errorMessageTextView.text =
                    getString(fieldNameResource).plus(" ").plus(getString(R.string.validation_error_field_is_empty))
                errorMessageTextView.visibility = View.VISIBLE
                false
            }

            else -> {
                val validationResult = fieldValidator(inputValue)

                if (validationResult.isInvalid()) {
                    errorMessageTextView.text = validationResult.errorMessage
                    errorMessageTextView.visibility = View.VISIBLE
                    false
                } else {
                    errorMessageTextView.visibility = View.GONE
                    true
                }
            }
        }
    }

    private fun validateInputs(): Boolean {
        // Results are collected in a list rather than combined with a short-circuiting &&, so
        // every field is checked and every error text is updated in one pass.
        val validationResults = mutableListOf<Boolean>()

        validationResults.add(
            validateField(
                b.nameEdittext.text.toString(),
                b.nameErrorTextview,
                R.string.my_profile_name,
                Validators::validateName,
                isRequiredField = true
            )
        )

        validationResults.add(
            validateField(
                b.emailEdittext.text.toString(),
                b.emailErrorTextview,
                R.string.my_profile_email,
                Validators::validateEmail,
                isRequiredField = true
            )
        )

        validationResults.add(
            validateField(
                b.phoneNumberEdittext.text.toString(),
                b.phoneNumberErrorTextview,
                R.string.my_profile_mobile_number,
                Validators::validatePhone,
                isRequiredField = false
            )
        )
        validationResults.add(
            validateField(
                b.testDateTextView.text.toString(),
                b.testDateErrorTextview,
                R.string.my_profile_test_date_label,
                Validators::validateField,
                isRequiredField = true
            )
        )

        // Passes only when no field returned false.
        return !validationResults.contains(false)
    }

    /**
     * DatePickerDialog months are zero-based, hence m + 1. For example, m = 0 gives January.
     */
    private fun onDateFieldClick(v: View) = showDatePicker { _, y, m, d ->
        b.testDateTextView.text =
            DisplayUtils.formatDate(
                LocalDate.of(y, m + 1, d)
            )
    }

    private fun showDatePicker(datePickerListener: DatePickerDialog.OnDateSetListener) {
        // Does nothing when the fragment currently has no view.
        getView()?.let { view ->
            val dateStr = b.testDateTextView.text.toString()
            // The picker opens on the date already in the field, or on today when the field is
            // blank. Non-blank text is expected to parse, since it was written by formatDate.
            val baseDate = when {
                dateStr.isBlank() -> LocalDate.now()
                else -> DisplayUtils.parseDate(dateStr)!!
            }

            // monthValue - 1 converts back to the picker's zero-based month. For example, March
            // (3) becomes 2.
            DatePickerDialog(
                view.context,
                datePickerListener,
                baseDate.year,
                baseDate.monthValue - 1,
                baseDate.dayOfMonth,
            ).show()
        }
    }
}
