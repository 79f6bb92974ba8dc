/*
 * Binds a layout from R.layout.Y whose root is a LinearLayout holding one MapboxLaneGuidance child
 * with ID G1. inflate builds the view tree unattached, adds it to parent only on request, then
 * calls bind. bind looks up the child and casts the root, throwing a NullPointerException with the
 * resource name if the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mapbox.navigation.ui.components.R;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxLaneGuidance;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LaneGuidanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MapboxLaneGuidance laneGuidance;

  public LaneGuidanceBinding(@NonNull LinearLayout rootView,
      @NonNull MapboxLaneGuidance laneGuidance) {
    this.rootView = rootView;
    this.laneGuidance = laneGuidance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaneGuidanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.G1;
      MapboxLaneGuidance laneGuidance = ViewBindings.findChildViewById(rootView, id);
      if (laneGuidance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new LaneGuidanceBinding((LinearLayout) rootView, laneGuidance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LaneGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaneGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call fails at addView. The one-argument
    // overload passes null and false, so its view comes back unattached.
    View root = inflater.inflate(R.layout.Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LaneGuidanceBinding.bind(root);
  }
}
