/*
 * Binds a linear layout holding a negative and a positive selection text view. inflate loads the
 * layout and passes its root to bind, which finds both children in order and throws with the
 * resource name of the first one it cannot find.
 */
package app.ui.binding;

import com.telroto.route_led.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectionButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView negativeSelection;

  @NonNull
  public final TextView positiveSelection;

  public SelectionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView negativeSelection, @NonNull TextView positiveSelection) {
    this.rootView = rootView;
    this.negativeSelection = negativeSelection;
    this.positiveSelection = positiveSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.selection_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Negative is checked first, so if both are absent the message names negative_selection.
      id = R.id.negative_selection;
      TextView negativeSelection = ViewBindings.findChildViewById(rootView, id);
      if (negativeSelection == null) {
        break missingId;
      }

      id = R.id.positive_selection;
      TextView positiveSelection = ViewBindings.findChildViewById(rootView, id);
      if (positiveSelection == null) {
        break missingId;
      }

      // Both children must be found before the root is cast, so a wrong root type only shows up as
      // ClassCastException here.
      return new SelectionButtonsBinding((LinearLayout) rootView, negativeSelection,
          positiveSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
