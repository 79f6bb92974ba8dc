/*
 * Binds ten child views of a LinearLayout-rooted search screen. They are a RoundedCornerSpinner, a
 * RecyclerViewWithEmptyMessage, a search Button and EditText, two ImageButtons, an
 * AutoCompleteTextView inside-or-beside a FrameLayout, a SwipeRefreshLayout and a title TextView.
 * The inflate overloads create the root and call bind. bind finds each child by id in field order
 * and returns the binding, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;
import com.telroto.route_led.ui.views.RecyclerViewWithEmptyMessage;
import com.telroto.route_led.ui.views.RoundedCornerSpinner;

public final class TestCentreSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedCornerSpinner countrySelectionSpinner;

  @NonNull
  public final RecyclerViewWithEmptyMessage recyclerViewCenters;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageButton searchTextClearButton;

  /**
   * The AutoCompleteTextView type is enforced at lookup time, so a plain EditText carrying this id
   * fails with ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView stateAutoCompleteTextView;

  /**
   * Looked up by R.id.state_search: the field name is the camel-case form of that snake-case id,
   * so a search for the field name alone will not find the id.
   */
  @NonNull
  public final FrameLayout stateSearch;

  @NonNull
  public final ImageButton stateSearchClearButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  public TestCentreSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedCornerSpinner countrySelectionSpinner,
      @NonNull RecyclerViewWithEmptyMessage recyclerViewCenters, @NonNull Button searchButton,
      @NonNull EditText searchEditText, @NonNull ImageButton searchTextClearButton,
      @NonNull AutoCompleteTextView stateAutoCompleteTextView, @NonNull FrameLayout stateSearch,
      @NonNull ImageButton stateSearchClearButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.countrySelectionSpinner = countrySelectionSpinner;
    this.recyclerViewCenters = recyclerViewCenters;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.searchTextClearButton = searchTextClearButton;
    this.stateAutoCompleteTextView = stateAutoCompleteTextView;
    this.stateSearch = stateSearch;
    this.stateSearchClearButton = stateSearchClearButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCentreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. The caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCentreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, because attachToRoot is false. When
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(2131492929, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCentreSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the error path, with id still
    // holding the id that failed. For example, a missing searchButton leaves id at
    // R.id.searchButton after the spinner and list were found.
    missingId: {
      id = R.id.countrySelectionSpinner;
      RoundedCornerSpinner countrySelectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectionSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerViewCenters;
      RecyclerViewWithEmptyMessage recyclerViewCenters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCenters == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchTextClearButton;
      ImageButton searchTextClearButton = ViewBindings.findChildViewById(rootView, id);
      if (searchTextClearButton == null) {
        break missingId;
      }

      id = R.id.stateAutoCompleteTextView;
      AutoCompleteTextView stateAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateAutoCompleteTextView == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is snake case, and a failure message built from it
      // shows state_search.
      id = R.id.state_search;
      FrameLayout stateSearch = ViewBindings.findChildViewById(rootView, id);
      if (stateSearch == null) {
        break missingId;
      }

      id = R.id.stateSearchClearButton;
      ImageButton stateSearchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (stateSearchClearButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // searchTextClearButton and stateSearchClearButton are both ImageButtons, so their argument
      // positions must match the constructor; swapping them would compile and wire each clear
      // action to the wrong field.
      return new TestCentreSearchBinding((LinearLayout) rootView, countrySelectionSpinner,
          recyclerViewCenters, searchButton, searchEditText, searchTextClearButton,
          stateAutoCompleteTextView, stateSearch, stateSearchClearButton, swipeRefreshLayout, title);
    }
    // The resource name of the failing id makes the exception identify which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
