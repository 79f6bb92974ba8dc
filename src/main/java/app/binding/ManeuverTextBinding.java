/*
 * Gives typed access to a text view, a ConstraintLayout and an image view that R.layout.W adds to
 * a parent supplied by the caller. That parent is both where the layout is inflated and the root
 * passed to bind. bind resolves p0, y0 and y1 in turn and throws a NullPointerException with the
 * resource name of the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.navigation.ui.components.R;

import androidx.annotation.NonNull;

public final class ManeuverTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView textView;

  public ManeuverTextBinding(@NonNull View rootView, @NonNull AppCompatTextView textView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.layout = layout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ManeuverTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to reach the shared error path below, with
    // id still holding the failing ID.
    missingId: {
      id = R.id.p0;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.y0;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.y1;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ManeuverTextBinding((View) rootView, textView, layout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ManeuverTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are inflated into it and bind then searches it, so null
    // is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.W, parent);
    return ManeuverTextBinding.bind(parent);
  }
}
