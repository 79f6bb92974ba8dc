/*
 * Binds a text view, a ConstraintLayout and an image view that R.layout.V inflates into the
 * caller's parent, which then acts as the binding root. inflate attaches the layout before calling
 * bind. bind resolves the IDs p0, y0 and y1 in sequence and throws a NullPointerException carrying
 * the resource name of the first one not found.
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

public final class TextLayoutBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView textView;

  public TextLayoutBinding(@NonNull View rootView, @NonNull AppCompatTextView textView,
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
  public static TextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after the block, with id still set to the ID just
    // tried. If all three succeed, the method returns from inside the block and never reaches the
    // throw.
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

      return new TextLayoutBinding((View) rootView, textView, layout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views to it, which is why bind receives parent instead
    // of a separate inflated root.
    inflater.inflate(R.layout.V, parent);
    return TextLayoutBinding.bind(parent);
  }
}
