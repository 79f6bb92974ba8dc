/*
 * Binds the navigation layout, whose ConstraintLayout root holds a map view, maneuver, speed-info
 * and trip-progress views from the Mapbox navigation UI library, several ComposeView hosts, plain
 * buttons and an included zoom-controls layout. inflate builds the tree and calls bind. bind finds
 * twenty-one required children in a fixed order, binds the included layout through
 * ZoomControlsBinding.bind, and then calls the constructor. If any child is missing, bind throws
 * and no binding is created, so every field of a returned object refers to a view in the tree
 * under rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;
import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.maps.MapView;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxManeuverView;
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRecenterButton;
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRouteOverviewButton;
import com.mapbox.navigation.ui.components.speedlimit.view.MapboxSpeedInfoView;
import com.mapbox.navigation.ui.components.tripprogress.view.MapboxTripProgressView;
import com.mapbox.navigation.ui.components.voice.view.MapboxSoundButton;

public final class NavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final RelativeLayout buttonsRow;

  /**
   * One of three ComposeView fields. The binding only locates the host view and sets no content on
   * it; any Compose content must be supplied by the caller.
   */
  @NonNull
  public final ComposeView currentSpeedInfo;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final MapboxManeuverView maneuverView;

  /**
   * Holds the map view found in the layout. The binding keeps only the reference and does not
   * start, stop or configure the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button navigateButton;

  @NonNull
  public final ComposeView navigationSettingsMenu;

  @NonNull
  public final Button nextRouteButton;

  @NonNull
  public final Button previousRouteButton;

  @NonNull
  public final MapboxRecenterButton recenterButton;

  @NonNull
  public final ComposeView resumeRouteButton;

  @NonNull
  public final MapboxRouteOverviewButton routeOverviewButton;

  @NonNull
  public final MapboxSoundButton soundButton;

  @NonNull
  public final MapboxSpeedInfoView speedLimitView;

  @NonNull
  public final Button stopNavigationButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView tripProgressCard;

  @NonNull
  public final MapboxTripProgressView tripProgressView;

  /**
   * A nested binding for the included zoom-controls layout. It is created by
   * ZoomControlsBinding.bind from the view with id zoomControls, rather than being stored as a
   * View.
   */
  @NonNull
  public final ZoomControlsBinding zoomControls;

  /**
   * Takes twenty-two references: the root, then the children in the same order bind looks them up.
   * The order must match the call in bind, since several parameters share types such as Button and
   * ComposeView, and a swap would still compile.
   */
  public NavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView appBarTitle,
      @NonNull RelativeLayout buttonsRow, @NonNull ComposeView currentSpeedInfo,
      @NonNull ProgressBar loadingIndicator, @NonNull MapboxManeuverView maneuverView,
      @NonNull MapView mapView, @NonNull Button navigateButton,
      @NonNull ComposeView navigationSettingsMenu, @NonNull Button nextRouteButton,
      @NonNull Button previousRouteButton, @NonNull MapboxRecenterButton recenterButton,
      @NonNull ComposeView resumeRouteButton, @NonNull MapboxRouteOverviewButton routeOverviewButton,
      @NonNull MapboxSoundButton soundButton, @NonNull MapboxSpeedInfoView speedLimitView,
      @NonNull Button stopNavigationButton, @NonNull Toolbar toolbar,
      @NonNull CardView tripProgressCard, @NonNull MapboxTripProgressView tripProgressView,
      @NonNull ZoomControlsBinding zoomControls) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarTitle = appBarTitle;
    this.buttonsRow = buttonsRow;
    this.currentSpeedInfo = currentSpeedInfo;
    this.loadingIndicator = loadingIndicator;
    this.maneuverView = maneuverView;
    this.mapView = mapView;
    this.navigateButton = navigateButton;
    this.navigationSettingsMenu = navigationSettingsMenu;
    this.nextRouteButton = nextRouteButton;
    this.previousRouteButton = previousRouteButton;
    this.recenterButton = recenterButton;
    this.resumeRouteButton = resumeRouteButton;
    this.routeOverviewButton = routeOverviewButton;
    this.soundButton = soundButton;
    this.speedLimitView = speedLimitView;
    this.stopNavigationButton = stopNavigationButton;
    this.toolbar = toolbar;
    this.tripProgressCard = tripProgressCard;
    this.tripProgressView = tripProgressView;
    this.zoomControls = zoomControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the ConstraintLayout root layout params suited to that
   * container while still leaving it unattached. Attachment happens only through the explicit
   * addView, which fails with NullPointerException when parent is null.
   */
  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. Children are matched by id at any
   * depth below it, not only among its direct children.
   */
  @NonNull
  public static NavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appBarTitle;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.buttonsRow;
      RelativeLayout buttonsRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRow == null) {
        break missingId;
      }

      id = R.id.currentSpeedInfo;
      ComposeView currentSpeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedInfo == null) {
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

      id = R.id.navigationSettingsMenu;
      ComposeView navigationSettingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (navigationSettingsMenu == null) {
        break missingId;
      }

      id = R.id.nextRouteButton;
      Button nextRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (nextRouteButton == null) {
        break missingId;
      }

      id = R.id.previousRouteButton;
      Button previousRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (previousRouteButton == null) {
        break missingId;
      }

      id = R.id.recenterButton;
      MapboxRecenterButton recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      id = R.id.resumeRouteButton;
      // Example: if every view up to recenterButton is found but resumeRouteButton is missing, id
      // holds R.id.resumeRouteButton at the break. The eight later ids, including zoomControls,
      // are not searched, and the message names resumeRouteButton.
      ComposeView resumeRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeRouteButton == null) {
        break missingId;
      }

      id = R.id.routeOverviewButton;
      MapboxRouteOverviewButton routeOverviewButton = ViewBindings.findChildViewById(rootView, id);
      if (routeOverviewButton == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.zoomControls;
      // Only presence is checked at this level. The returned View is handed whole to
      // ZoomControlsBinding.bind, and its result, not the view, goes into the binding.
      View zoomControls = ViewBindings.findChildViewById(rootView, id);
      if (zoomControls == null) {
        break missingId;
      }
      // This nested bind is the last step before construction. If it throws, all twenty-one
      // lookups have already succeeded, and the exception passes out of this method unchanged.
      ZoomControlsBinding binding_zoomControls = ZoomControlsBinding.bind(zoomControls);

      // Casting to ConstraintLayout is the final check; a tree with a different root class throws
      // ClassCastException here, after every child was bound.
      return new NavigationBinding((ConstraintLayout) rootView, appBarLayout, appBarTitle,
          buttonsRow, currentSpeedInfo, loadingIndicator, maneuverView, mapView, navigateButton,
          navigationSettingsMenu, nextRouteButton, previousRouteButton, recenterButton,
          resumeRouteButton, routeOverviewButton, soundButton, speedLimitView, stopNavigationButton,
          toolbar, tripProgressCard, tripProgressView, binding_zoomControls);
    }
    // The name has the full form "package:type/entry", e.g.
    // "com.telroto.route_led:id/mapView", and follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // As with every check in this method, an exception is thrown rather than null returned, so
    // inflate never hands out a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
