/*
 * Wraps a layout whose root is itself the TextView, so there are no children to search: bind only
 * null-checks and casts the root.
 */
package app.ui.binding;

import com.telroto.route_led.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class AutoCompleteBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView autoCompleteElement;

  public AutoCompleteBinding(@NonNull TextView rootView, @NonNull TextView autoCompleteElement) {
    this.rootView = rootView;
    this.autoCompleteElement = autoCompleteElement;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the single addView below is the only attach; a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the element, so both fields hold the same object; a root that is not a
    // TextView throws ClassCastException.
    TextView autoCompleteElement = (TextView) rootView;

    return new AutoCompleteBinding((TextView) rootView, autoCompleteElement);
  }
}
