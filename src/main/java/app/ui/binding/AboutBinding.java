/*
 * Holds typed references to the about layout's root and its two required children. inflate loads
 * the layout and passes its root to bind, which finds the children by ID and fails with the
 * missing ID's resource name.
 */
package app.ui.binding;

import com.telroto.route_led.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView appIconButton;

  @NonNull
  public final TextView htmlContent;

  public AboutBinding(@NonNull FrameLayout rootView, @NonNull ImageView appIconButton,
      @NonNull TextView htmlContent) {
    this.rootView = rootView;
    this.appIconButton = appIconButton;
    this.htmlContent = htmlContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching, so attaching
    // happens once, below; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If app_icon_button is found but html_content is not, id still holds R.id.html_content when
      // the break runs, so the message names that ID.
      id = R.id.app_icon_button;
      ImageView appIconButton = ViewBindings.findChildViewById(rootView, id);
      if (appIconButton == null) {
        break missingId;
      }

      id = R.id.html_content;
      TextView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new AboutBinding((FrameLayout) rootView, appIconButton, htmlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
