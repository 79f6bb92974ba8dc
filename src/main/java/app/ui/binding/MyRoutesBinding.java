/*
 * Binds the my_routes layout, in which two children are included sub-layouts held as binding
 * objects rather than plain view fields. bind finds each child in turn. For the two included ones,
 * it passes the found view to that type's own bind, so this binding carries nested bindings built
 * from views inside this tree. A missing child of this layout makes bind throw, and any exception
 * from a nested bind passes out unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;
import com.telroto.route_led.ui.views.RecyclerViewWithEmptyMessage;

public final class MyRoutesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a binding object, not a View; it was created by passing the view found under
   * R.id.changeYourRouteAlert to ChangeYourRouteAlertBinding.bind.
   */
  @NonNull
  public final ChangeYourRouteAlertBinding changeYourRouteAlert;

  @NonNull
  public final RecyclerViewWithEmptyMessage myRoutesRecyclerView;

  @NonNull
  public final RegisterCardBinding registerAlert;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  public MyRoutesBinding(@NonNull LinearLayout rootView,
      @NonNull ChangeYourRouteAlertBinding changeYourRouteAlert,
      @NonNull RecyclerViewWithEmptyMessage myRoutesRecyclerView,
      @NonNull RegisterCardBinding registerAlert,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.changeYourRouteAlert = changeYourRouteAlert;
    this.myRoutesRecyclerView = myRoutesRecyclerView;
    this.registerAlert = registerAlert;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRoutesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRoutesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.changeYourRouteAlert;
      // Looked up as a plain View because only its presence is checked here; the nested bind is
      // what interprets its contents.
      View changeYourRouteAlert = ViewBindings.findChildViewById(rootView, id);
      if (changeYourRouteAlert == null) {
        break missingId;
      }
      // Runs before the later ids are searched. Any exception it throws therefore leaves this
      // method ahead of the missing-id checks for myRoutesRecyclerView and the views after it.
      ChangeYourRouteAlertBinding binding_changeYourRouteAlert = ChangeYourRouteAlertBinding
          .bind(changeYourRouteAlert);

      id = R.id.myRoutesRecyclerView;
      RecyclerViewWithEmptyMessage myRoutesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRoutesRecyclerView == null) {
        break missingId;
      }

      id = R.id.registerAlert;
      View registerAlert = ViewBindings.findChildViewById(rootView, id);
      if (registerAlert == null) {
        break missingId;
      }
      // Same pattern as above: the found view is replaced by the binding built from it, and only
      // that binding is passed to the constructor.
      RegisterCardBinding binding_registerAlert = RegisterCardBinding.bind(registerAlert);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MyRoutesBinding((LinearLayout) rootView, binding_changeYourRouteAlert,
          myRoutesRecyclerView, binding_registerAlert, swipeRefreshLayout, title);
    }
    // Unlike a failure inside a nested bind, this message names an id of the my_routes layout
    // itself: the first one in lookup order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
