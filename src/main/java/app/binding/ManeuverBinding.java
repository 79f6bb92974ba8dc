/*
 * Binds five child views that R.layout.a0 inflates directly into a parent supplied by the caller:
 * a Guideline, the turn icon, the primary and secondary maneuver views and the step distance view.
 * inflate attaches them and then binds against parent, which becomes the root. bind resolves each
 * child by ID in a fixed order and stops at the first missing one. Apart from the lookups, no view
 * is changed; the fields only give typed access to views the layout already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import com.mapbox.navigation.ui.components.R;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxPrimaryManeuver;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxSecondaryManeuver;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxStepDistance;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxTurnIconManeuver;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;

public final class ManeuverBinding implements ViewBinding {
  @NonNull
  public final MapboxStepDistance distance;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MapboxPrimaryManeuver primaryManeuver;

  @NonNull
  public final View rootView;

  @NonNull
  public final MapboxSecondaryManeuver secondaryManeuver;

  @NonNull
  public final MapboxTurnIconManeuver turnIcon;

  public ManeuverBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull MapboxTurnIconManeuver turnIcon, @NonNull MapboxPrimaryManeuver primaryManeuver,
      @NonNull MapboxSecondaryManeuver secondaryManeuver, @NonNull MapboxStepDistance distance) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.turnIcon = turnIcon;
    this.primaryManeuver = primaryManeuver;
    this.secondaryManeuver = secondaryManeuver;
    this.distance = distance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ManeuverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run T1, W1, c3, F3, a4, and id is updated before each one, so a break leaves it set
    // to the ID that was not found. For example, if c3 is absent, the guideline and turn icon
    // resolve, the third lookup returns null, and the exception names c3.
    missingId: {
      id = R.id.T1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.W1;
      MapboxTurnIconManeuver turnIcon = ViewBindings.findChildViewById(rootView, id);
      if (turnIcon == null) {
        break missingId;
      }

      id = R.id.c3;
      MapboxPrimaryManeuver primaryManeuver = ViewBindings.findChildViewById(rootView, id);
      if (primaryManeuver == null) {
        break missingId;
      }

      id = R.id.F3;
      MapboxSecondaryManeuver secondaryManeuver = ViewBindings.findChildViewById(rootView, id);
      if (secondaryManeuver == null) {
        break missingId;
      }

      id = R.id.a4;
      MapboxStepDistance distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      return new ManeuverBinding((View) rootView, guideline, turnIcon, primaryManeuver, secondaryManeuver, distance);
    }
    // Reached only by a break. Converts the numeric ID into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ManeuverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check is needed because the layout's children are added to parent and then searched
    // there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.a0, parent);
    return ManeuverBinding.bind(parent);
  }
}
