/*
 * Binds a layout from R.layout.b0 whose root is a ConstraintLayout containing a RecyclerView, two
 * more ConstraintLayouts, a CardView and a MapboxManeuversList. inflate creates the tree
 * unattached, adds it to parent only on request, and passes it to bind. bind looks up the five
 * children by ID and then casts the root. A missing child stops binding with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.navigation.ui.components.R;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxManeuversList;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ManeuversListBinding implements ViewBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout list;

  @NonNull
  public final MapboxManeuversList maneuversList;

  public ManeuversListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
      @NonNull ConstraintLayout list, @NonNull CardView cardView,
      @NonNull ConstraintLayout container, @NonNull MapboxManeuversList maneuversList) {
    this.rootView = rootView;
    this.listView = listView;
    this.list = list;
    this.cardView = cardView;
    this.container = container;
    this.maneuversList = maneuversList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManeuversListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is J1, U1, V1, e4, a5. Because id is set just before each lookup, a break
    // reports the first ID in that order that cannot be found. For example, if both V1 and a5 are
    // absent, only V1 is named.
    missingId: {
      id = R.id.J1;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.U1;
      ConstraintLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.V1;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.e4;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.a5;
      MapboxManeuversList maneuversList = ViewBindings.findChildViewById(rootView, id);
      if (maneuversList == null) {
        break missingId;
      }

      // The root cast comes after all the lookups, so a wrong root type shows up as a
      // ClassCastException only when every child was found.
      return new ManeuversListBinding((ConstraintLayout) rootView, listView, list, cardView, container, maneuversList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ManeuversListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManeuversListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets inflation use parent for layout parameters without attaching.
    // The addView call below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ManeuversListBinding.bind(root);
  }
}
