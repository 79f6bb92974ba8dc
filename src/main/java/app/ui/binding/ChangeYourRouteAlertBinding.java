/*
 * Turns the change_your_route_alert layout into a binding: inflate creates the views and hands the
 * root to bind, which checks it, casts it and wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.telroto.route_led.R;

/**
 * Binding for the change_your_route_alert layout: a card whose text has no id, so the root is its only field.
 */
public final class ChangeYourRouteAlertBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public ChangeYourRouteAlertBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeYourRouteAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeYourRouteAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.change_your_route_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeYourRouteAlertBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time; this check turns a null into a NullPointerException
    // naming rootView. A root that is not a MaterialCardView throws ClassCastException at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChangeYourRouteAlertBinding((MaterialCardView) rootView);
  }
}
