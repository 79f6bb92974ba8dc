/*
 * Binds the driving_instructor_form layout. inflate creates the view tree and passes it to bind,
 * which finds fourteen required children by id in a fixed order and builds the binding from them.
 * The form's inputs, error TextViews, progress bar and save button are all reached through this
 * one object. Any missing child makes bind throw, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;
import com.telroto.route_led.ui.views.DualButtons;

public final class DrivingInstructorFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final LinearLayout drivingInstructorControls;

  /**
   * DualButtons is a view class from the app's own ui.views package; the lookup in bind needs the
   * view with this id to be of that class.
   */
  @NonNull
  public final DualButtons drivingInstructorToggle;

  @NonNull
  public final EditText emailEdittext;

  @NonNull
  public final TextView emailErrorTextview;

  @NonNull
  public final EditText nameEdittext;

  @NonNull
  public final TextView nameErrorTextview;

  @NonNull
  public final EditText phoneNumberEdittext;

  @NonNull
  public final TextView phoneNumberErrorTextview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView testDateErrorTextview;

  @NonNull
  public final TextView testDateTextView;

  @NonNull
  public final TextView title;

  /**
   * Assigns each argument to its field unchanged. The argument order must match the call at the
   * end of bind: several neighbouring parameters share a type, such as TextView, so a swap would
   * still compile and quietly bind the wrong views.
   */
  public DrivingInstructorFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLinearLayout, @NonNull LinearLayout drivingInstructorControls,
      @NonNull DualButtons drivingInstructorToggle, @NonNull EditText emailEdittext,
      @NonNull TextView emailErrorTextview, @NonNull EditText nameEdittext,
      @NonNull TextView nameErrorTextview, @NonNull EditText phoneNumberEdittext,
      @NonNull TextView phoneNumberErrorTextview, @NonNull ProgressBar progressBar,
      @NonNull Button saveButton, @NonNull TextView testDateErrorTextview,
      @NonNull TextView testDateTextView, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLinearLayout = contentLinearLayout;
    this.drivingInstructorControls = drivingInstructorControls;
    this.drivingInstructorToggle = drivingInstructorToggle;
    this.emailEdittext = emailEdittext;
    this.emailErrorTextview = emailErrorTextview;
    this.nameEdittext = nameEdittext;
    this.nameErrorTextview = nameErrorTextview;
    this.phoneNumberEdittext = phoneNumberEdittext;
    this.phoneNumberErrorTextview = phoneNumberErrorTextview;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.testDateErrorTextview = testDateErrorTextview;
    this.testDateTextView = testDateTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingInstructorFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is returned unattached, though it carries layout params
   * from parent when parent is non-null. With it true, parent is required and receives the root as
   * its last child.
   */
  @NonNull
  public static DrivingInstructorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.driving_instructor_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and the first failure wins. The message therefore always
   * names the earliest missing view in that list, even when several are absent.
   */
  @NonNull
  public static DrivingInstructorFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.drivingInstructorControls;
      LinearLayout drivingInstructorControls = ViewBindings.findChildViewById(rootView, id);
      if (drivingInstructorControls == null) {
        break missingId;
      }

      id = R.id.drivingInstructorToggle;
      // Example: if contentLinearLayout and drivingInstructorControls are found but
      // drivingInstructorToggle is not, the break leaves id set to R.id.drivingInstructorToggle,
      // and the remaining eleven ids are never looked up.
      DualButtons drivingInstructorToggle = ViewBindings.findChildViewById(rootView, id);
      if (drivingInstructorToggle == null) {
        break missingId;
      }

      id = R.id.emailEdittext;
      EditText emailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (emailEdittext == null) {
        break missingId;
      }

      id = R.id.emailErrorTextview;
      TextView emailErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTextview == null) {
        break missingId;
      }

      id = R.id.nameEdittext;
      EditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      id = R.id.nameErrorTextview;
      TextView nameErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTextview == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdittext;
      EditText phoneNumberEdittext = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdittext == null) {
        break missingId;
      }

      id = R.id.phoneNumberErrorTextview;
      TextView phoneNumberErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberErrorTextview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.testDateErrorTextview;
      TextView testDateErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (testDateErrorTextview == null) {
        break missingId;
      }

      id = R.id.testDateTextView;
      TextView testDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (testDateTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with a different root class throws
      // ClassCastException here, after all fourteen children were found.
      return new DrivingInstructorFormBinding((LinearLayout) rootView, contentLinearLayout,
          drivingInstructorControls, drivingInstructorToggle, emailEdittext, emailErrorTextview,
          nameEdittext, nameErrorTextview, phoneNumberEdittext, phoneNumberErrorTextview,
          progressBar, saveButton, testDateErrorTextview, testDateTextView, title);
    }
    // e.g. "Missing required view with ID: com.telroto.route_led:id/saveButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
