/*
 * Gives typed access to the contact-us card layout, whose root is the card itself and whose one
 * required child is the button; inflate loads the layout, and bind fills the fields or reports the
 * absent button by resource name.
 */
package app.ui.binding;

import com.telroto.route_led.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactUsCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Button contactUsButton;

  public ContactUsCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull Button contactUsButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contactUsButton = contactUsButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters here; attaching is done by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_us_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsCardBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    missingId: {
      // The root is cast to the card type before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-ID message.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.contact_us_button;
      Button contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      // rootView and cardView are the same object.
      return new ContactUsCardBinding((MaterialCardView) rootView, cardView, contactUsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
