/*
 * Gives typed access to the main screen layout: a frame root holding bottom navigation, a
 * foreground container, a fragment container, a background image, a Compose host and a spacer
 * view. inflate loads the layout and hands its root to bind, which looks up each of the six
 * children in a fixed order and throws, naming the first one absent. The fields are final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
package app.ui.binding;

import com.telroto.route_led.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final LinearLayout foregroundContainer;

  @NonNull
  public final FragmentContainerView mainActivityFragmentContainer;

  @NonNull
  public final ImageView mainBackgroundImage;

  @NonNull
  public final ComposeView retryDialogHost;

  @NonNull
  public final View systemNavSpacer;

  public MainActivityBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationView bottomNav,
      @NonNull LinearLayout foregroundContainer,
      @NonNull FragmentContainerView mainActivityFragmentContainer,
      @NonNull ImageView mainBackgroundImage, @NonNull ComposeView retryDialogHost,
      @NonNull View systemNavSpacer) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.foregroundContainer = foregroundContainer;
    this.mainActivityFragmentContainer = mainActivityFragmentContainer;
    this.mainBackgroundImage = mainBackgroundImage;
    this.retryDialogHost = retryDialogHost;
    this.systemNavSpacer = systemNavSpacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent for layout parameters; attaching is done by the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are absent: with both
      // bottom_nav and system_nav_spacer missing, only bottom_nav is named, since the first break
      // ends the block.
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.foregroundContainer;
      LinearLayout foregroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (foregroundContainer == null) {
        break missingId;
      }

      id = R.id.main_activity_fragment_container;
      FragmentContainerView mainActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_background_image;
      ImageView mainBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (mainBackgroundImage == null) {
        break missingId;
      }

      id = R.id.retry_dialog_host;
      ComposeView retryDialogHost = ViewBindings.findChildViewById(rootView, id);
      if (retryDialogHost == null) {
        break missingId;
      }

      id = R.id.system_nav_spacer;
      // The spacer is bound as a plain View, so any view type under this ID satisfies the lookup.
      View systemNavSpacer = ViewBindings.findChildViewById(rootView, id);
      if (systemNavSpacer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all six lookups
      // have succeeded.
      return new MainActivityBinding((FrameLayout) rootView, bottomNav, foregroundContainer,
          mainActivityFragmentContainer, mainBackgroundImage, retryDialogHost, systemNavSpacer);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
