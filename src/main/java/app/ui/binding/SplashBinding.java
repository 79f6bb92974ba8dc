/*
 * Binds the splash layout: a relative-layout root with a logo, a background image and an embedded
 * update screen. bind finds the three children in order, then binds the embedded screen through
 * UpdateAvailableBinding.bind, so that binding's own required children must also be present.
 * inflate loads the layout and defers to bind.
 */
package app.ui.binding;

import com.telroto.route_led.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView splashBackgroundImage;

  @NonNull
  public final UpdateAvailableBinding updateScreenLayout;

  public SplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoView,
      @NonNull ImageView splashBackgroundImage, @NonNull UpdateAvailableBinding updateScreenLayout) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.splashBackgroundImage = splashBackgroundImage;
    this.updateScreenLayout = updateScreenLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The addView below is the only attach; with attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.splash_background_image;
      ImageView splashBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (splashBackgroundImage == null) {
        break missingId;
      }

      id = R.id.update_screen_layout;
      // Found as a plain View because its typed access comes from the nested binding below.
      View updateScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateScreenLayout == null) {
        break missingId;
      }
      // If this view lacks one of its own children, the exception comes from
      // UpdateAvailableBinding.bind and names that inner ID, not update_screen_layout.
      UpdateAvailableBinding binding_updateScreenLayout = UpdateAvailableBinding.bind(updateScreenLayout);

      return new SplashBinding((RelativeLayout) rootView, logoView, splashBackgroundImage,
          binding_updateScreenLayout);
    }
    // Reached only via a break, so id names one of the three direct children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
