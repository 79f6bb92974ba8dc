/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes its single TextView child as a
 * typed field. Both inflate overloads create the root view and end in bind. A caller holding an
 * already inflated view can call bind directly. bind looks the child up by id and throws if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;

public final class HtmlContentBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView htmlContent;

  public HtmlContentBinding2(@NonNull FrameLayout rootView, @NonNull TextView htmlContent) {
    this.rootView = rootView;
    this.htmlContent = htmlContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlContentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlContentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching
    // happens below, which means a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131492928, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlContentBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.htmlContent;
      TextView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      return new HtmlContentBinding2((FrameLayout) rootView, htmlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
