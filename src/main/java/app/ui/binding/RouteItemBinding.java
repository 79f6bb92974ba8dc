/*
 * Binds a ConstraintLayout-rooted layout holding an ImageView, a plain background View and two
 * TextViews. The inflate overloads create the root and delegate to bind. bind resolves the four
 * children in turn and throws for the first one missing. bind can also be called directly on a
 * view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;

public final class RouteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Declared as plain View, so the lookup accepts whatever widget carries this id; callers can
   * only use View methods on it.
   */
  @NonNull
  public final View iconBackground;

  @NonNull
  public final TextView routeDistance;

  @NonNull
  public final TextView routeName;

  public RouteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull View iconBackground, @NonNull TextView routeDistance, @NonNull TextView routeName) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.iconBackground = iconBackground;
    this.routeDistance = routeDistance;
    this.routeName = routeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root receives no container layout params and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's own root. Attaching is a
    // separate step below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131492933, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the failure path can name the exact view. For example,
    // if routeDistance is missing, arrowImage and iconBackground have passed, id holds
    // R.id.routeDistance, and routeName is never looked up.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.routeDistance;
      TextView routeDistance = ViewBindings.findChildViewById(rootView, id);
      if (routeDistance == null) {
        break missingId;
      }

      id = R.id.routeName;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four children are found. A root of a
      // different class throws ClassCastException.
      return new RouteItemBinding((ConstraintLayout) rootView, arrowImage, iconBackground,
          routeDistance, routeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
