/*
 * Binds ten views that R.layout.d0 inflates directly into a parent supplied by the caller: six
 * text views and four ConstraintLayouts. inflate attaches the views and then binds against parent,
 * which becomes the root returned by getRoot. bind looks up the ten IDs one at a time in a fixed
 * order. At the first null it jumps to a shared error path that throws a NullPointerException
 * carrying the resource name of that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.navigation.ui.components.R;

import androidx.annotation.NonNull;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout layoutFive;

  @NonNull
  public final ConstraintLayout layoutSix;

  @NonNull
  public final ConstraintLayout layoutSeven;

  @NonNull
  public final ConstraintLayout layoutEight;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  /**
   * The parameters mix text views and layouts in the same order bind looks them up. Since several
   * share a type, swapping two same-typed arguments still compiles but binds the wrong views.
   */
  public SummaryBinding(@NonNull View rootView, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull ConstraintLayout layoutFive,
      @NonNull ConstraintLayout layoutSix, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
      @NonNull AppCompatTextView textSix, @NonNull ConstraintLayout layoutSeven,
      @NonNull ConstraintLayout layoutEight) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.layoutSeven = layoutSeven;
    this.layoutEight = layoutEight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is D0, E0, W2, X2, Y2, Z2, a3, b3, Q3, R3, and id is reassigned before
    // every lookup, so a break leaves the failing ID in it. For example, if Y2 is missing, the
    // first four views resolve, the fifth lookup returns null, and the exception names Y2.
    missingId: {
      id = R.id.D0;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.E0;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.W2;
      ConstraintLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.X2;
      ConstraintLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = R.id.Y2;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.Z2;
      AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.a3;
      AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.b3;
      AppCompatTextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.Q3;
      ConstraintLayout layoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeven == null) {
        break missingId;
      }

      id = R.id.R3;
      ConstraintLayout layoutEight = ViewBindings.findChildViewById(rootView, id);
      if (layoutEight == null) {
        break missingId;
      }

      return new SummaryBinding((View) rootView, textOne, textTwo, layoutFive, layoutSix,
          textThree, textFour, textFive, textSix, layoutSeven, layoutEight);
    }
    // Reached only through a break, so id holds an ID that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout is inflated into it and it is then the view that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.d0, parent);
    return SummaryBinding.bind(parent);
  }
}
