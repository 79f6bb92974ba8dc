/*
 * Binds a ConstraintLayout-rooted screen that combines a Mapbox MapView, Mapbox navigation UI
 * components (maneuver, trip progress, speed info, recenter, route overview and sound controls), a
 * Mapbox SearchResultsView, a query EditText, navigate and stop Buttons and a loading ProgressBar.
 * bind resolves all fifteen children by id in a fixed order and hands them to the constructor. The
 * inflate overloads only create the root and delegate to bind. The resulting object keeps direct
 * references to those views and exposes the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;
import com.mapbox.maps.MapView;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxManeuverView;
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRecenterButton;
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRouteOverviewButton;
import com.mapbox.navigation.ui.components.speedlimit.view.MapboxSpeedInfoView;
import com.mapbox.navigation.ui.components.tripprogress.view.MapboxTripProgressView;
import com.mapbox.navigation.ui.components.voice.view.MapboxSoundButton;
import com.mapbox.search.ui.view.SearchResultsView;

public final class NavigationViewBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the given view to ConstraintLayout only after every child lookup
   * has succeeded, so a root of another type throws ClassCastException at that point, not a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsRow;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final MapboxManeuverView maneuverView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button navigateButton;

  @NonNull
  public final EditText queryEditText;

  @NonNull
  public final MapboxRecenterButton recenterButton;

  @NonNull
  public final MapboxRouteOverviewButton routeOverviewButton;

  @NonNull
  public final SearchResultsView searchResultsView;

  @NonNull
  public final MapboxSoundButton soundButton;

  /**
   * The field name follows the view's id, while its type is MapboxSpeedInfoView. Callers get the
   * Mapbox speed info component under this name.
   */
  @NonNull
  public final MapboxSpeedInfoView speedLimitView;

  @NonNull
  public final Button stopNavigationButton;

  @NonNull
  public final CardView tripProgressCard;

  @NonNull
  public final MapboxTripProgressView tripProgressView;

  /**
   * Typed as a plain View, so the lookup imposes no widget class: any view carrying this id is
   * accepted.
   */
  @NonNull
  public final View whiteBgView;

  public NavigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsRow, @NonNull ProgressBar loadingIndicator,
      @NonNull MapboxManeuverView maneuverView, @NonNull MapView mapView,
      @NonNull Button navigateButton, @NonNull EditText queryEditText,
      @NonNull MapboxRecenterButton recenterButton,
      @NonNull MapboxRouteOverviewButton routeOverviewButton,
      @NonNull SearchResultsView searchResultsView, @NonNull MapboxSoundButton soundButton,
      @NonNull MapboxSpeedInfoView speedLimitView, @NonNull Button stopNavigationButton,
      @NonNull CardView tripProgressCard, @NonNull MapboxTripProgressView tripProgressView,
      @NonNull View whiteBgView) {
    this.rootView = rootView;
    this.buttonsRow = buttonsRow;
    this.loadingIndicator = loadingIndicator;
    this.maneuverView = maneuverView;
    this.mapView = mapView;
    this.navigateButton = navigateButton;
    this.queryEditText = queryEditText;
    this.recenterButton = recenterButton;
    this.routeOverviewButton = routeOverviewButton;
    this.searchResultsView = searchResultsView;
    this.soundButton = soundButton;
    this.speedLimitView = speedLimitView;
    this.stopNavigationButton = stopNavigationButton;
    this.tripProgressCard = tripProgressCard;
    this.tripProgressView = tripProgressView;
    this.whiteBgView = whiteBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent.
    // Adding it to the parent happens separately below.
    View root = inflater.inflate(2131492927, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. For example, if mapView's id is not found, the checks
    // for buttonsRow, loadingIndicator and maneuverView have already passed, id holds
    // R.id.mapView, and the exception below names that resource.
    missingId: {
      id = R.id.buttonsRow;
      // The generic return type is inferred from the assignment target, so a view with this id but
      // a different class fails with ClassCastException here rather than yielding null.
      LinearLayout buttonsRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRow == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.maneuverView;
      MapboxManeuverView maneuverView = ViewBindings.findChildViewById(rootView, id);
      if (maneuverView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navigateButton;
      Button navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.queryEditText;
      EditText queryEditText = ViewBindings.findChildViewById(rootView, id);
      if (queryEditText == null) {
        break missingId;
      }

      id = R.id.recenterButton;
      MapboxRecenterButton recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      id = R.id.routeOverviewButton;
      MapboxRouteOverviewButton routeOverviewButton = ViewBindings.findChildViewById(rootView, id);
      if (routeOverviewButton == null) {
        break missingId;
      }

      id = R.id.searchResultsView;
      SearchResultsView searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      id = R.id.soundButton;
      MapboxSoundButton soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.speedLimitView;
      MapboxSpeedInfoView speedLimitView = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitView == null) {
        break missingId;
      }

      id = R.id.stopNavigationButton;
      Button stopNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (stopNavigationButton == null) {
        break missingId;
      }

      id = R.id.tripProgressCard;
      CardView tripProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressCard == null) {
        break missingId;
      }

      id = R.id.tripProgressView;
      MapboxTripProgressView tripProgressView = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressView == null) {
        break missingId;
      }

      id = R.id.whiteBgView;
      View whiteBgView = ViewBindings.findChildViewById(rootView, id);
      if (whiteBgView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. navigateButton and
      // stopNavigationButton are both Buttons, so swapping them would compile yet bind the wrong
      // view.
      return new NavigationViewBinding((ConstraintLayout) rootView, buttonsRow, loadingIndicator,
          maneuverView, mapView, navigateButton, queryEditText, recenterButton, routeOverviewButton,
          searchResultsView, soundButton, speedLimitView, stopNavigationButton, tripProgressCard,
          tripProgressView, whiteBgView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
