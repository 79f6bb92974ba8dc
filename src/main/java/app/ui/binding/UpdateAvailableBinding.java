/*
 * Binds the update-available layout: a linear-layout root with two text views and an update
 * button. inflate loads the layout and defers to bind, which finds the three children in order and
 * throws naming the first missing ID. SplashBinding also calls bind on an embedded copy of this
 * layout, so these exceptions can surface while binding the splash screen.
 */
package app.ui.binding;

import com.telroto.route_led.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdateAvailableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView newVersionAvailableTextview;

  @NonNull
  public final TextView pleaseUpdateTextview;

  @NonNull
  public final Button updateButton;

  public UpdateAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newVersionAvailableTextview, @NonNull TextView pleaseUpdateTextview,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.newVersionAvailableTextview = newVersionAvailableTextview;
    this.pleaseUpdateTextview = pleaseUpdateTextview;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; the explicit addView does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.update_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAvailableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.new_version_available_textview;
      TextView newVersionAvailableTextview = ViewBindings.findChildViewById(rootView, id);
      if (newVersionAvailableTextview == null) {
        break missingId;
      }

      id = R.id.please_update_textview;
      TextView pleaseUpdateTextview = ViewBindings.findChildViewById(rootView, id);
      if (pleaseUpdateTextview == null) {
        break missingId;
      }

      // If the two text views are present and update_button is not, id equals R.id.update_button
      // at the break and the message names it.
      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // When reached from SplashBinding, the root passed in is the embedded view, which must be a
      // LinearLayout or this cast throws.
      return new UpdateAvailableBinding((LinearLayout) rootView, newVersionAvailableTextview,
          pleaseUpdateTextview, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
