/*
 * Holds typed references to the views of a layout rooted at a LinearLayout: a list, a ComposeView,
 * a SwipeRefreshLayout, a title and one nested item whose own binding is built by
 * RouteItemBinding2.bind. Both inflate overloads funnel into bind. bind looks up each child in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;
import com.telroto.route_led.ui.views.RecyclerViewWithEmptyMessage;

public final class MyRoutesBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerViewWithEmptyMessage myRoutesListView;

  /**
   * Held as a binding rather than a View because the child found under this id is passed to
   * RouteItemBinding2.bind, so callers reach that item's inner views through it.
   */
  @NonNull
  public final RouteItemBinding2 navigateToTestCentreButton;

  @NonNull
  public final ComposeView offlineMapsView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  public MyRoutesBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewWithEmptyMessage myRoutesListView,
      @NonNull RouteItemBinding2 navigateToTestCentreButton,
      @NonNull ComposeView offlineMapsView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.myRoutesListView = myRoutesListView;
    this.navigateToTestCentreButton = navigateToTestCentreButton;
    this.offlineMapsView = offlineMapsView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRoutesBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRoutesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492926, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRoutesBinding2 bind(@NonNull View rootView) {
    int id;
    // The id variable records the last id attempted, so a break out of this labeled block leaves
    // it holding the id of the missing view for the message below. Lookups stop at the first miss,
    // and later ids are never checked.
    missingId: {
      id = R.id.myRoutesListView;
      RecyclerViewWithEmptyMessage myRoutesListView = ViewBindings.findChildViewById(rootView, id);
      if (myRoutesListView == null) {
        break missingId;
      }

      id = R.id.navigateToTestCentreButton;
      View _navigateToTestCentreButton = ViewBindings.findChildViewById(rootView, id);
      if (_navigateToTestCentreButton == null) {
        break missingId;
      }
      // Only reached once the included view was found, so RouteItemBinding2.bind is never handed
      // null here.
      RouteItemBinding2 navigateToTestCentreButton = RouteItemBinding2.bind(_navigateToTestCentreButton);

      id = R.id.offlineMapsView;
      ComposeView offlineMapsView = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapsView == null) {
        break missingId;
      }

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

      return new MyRoutesBinding2((LinearLayout) rootView, myRoutesListView,
          navigateToTestCentreButton, offlineMapsView, swipeRefreshLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
