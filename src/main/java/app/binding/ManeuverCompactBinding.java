/*
 * Binds a text view, a ConstraintLayout and an image view that R.layout.X inflates straight into a
 * given parent, which then serves as the binding root. inflate attaches the layout and calls bind.
 * bind finds the children by ID in the order p0, y0, y1 and throws a NullPointerException naming
 * the first one that is missing.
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

public final class ManeuverCompactBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView textView;

  public ManeuverCompactBinding(@NonNull View rootView, @NonNull AppCompatTextView textView,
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
  public static ManeuverCompactBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so on a break the error path reports the ID
    // that failed, and the later lookups are skipped.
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

      return new ManeuverCompactBinding((View) rootView, textView, layout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ManeuverCompactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent rather than forming a separate root, so bind
    // runs on parent itself and getRoot returns that parent.
    inflater.inflate(R.layout.X, parent);
    return ManeuverCompactBinding.bind(parent);
  }
}
