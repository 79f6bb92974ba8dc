/*
 * Binds the html_content layout, a FrameLayout root that holds one required TextView. inflate
 * builds the tree, and bind checks for that single child, throwing if it is absent.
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

public final class HtmlContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView htmlContent;

  public HtmlContentBinding(@NonNull FrameLayout rootView, @NonNull TextView htmlContent) {
    this.rootView = rootView;
    this.htmlContent = htmlContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.html_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child there is no labelled block: the lookup, the null check and the error
   * message all use R.id.htmlContent directly.
   */
  @NonNull
  public static HtmlContentBinding bind(@NonNull View rootView) {
    TextView htmlContent = ViewBindings.findChildViewById(rootView, R.id.htmlContent);
    if (htmlContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.htmlContent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a FrameLayout, even when htmlContent
    // was found.
    return new HtmlContentBinding((FrameLayout) rootView, htmlContent);
  }
}
