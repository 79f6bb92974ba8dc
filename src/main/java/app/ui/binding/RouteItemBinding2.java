package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import g.N_2;
import g.P_2;

/// Binding for a route list item.
public final class RouteItemBinding2 implements X2.b_2 {
    /// The root element.
    @N_2
    public final ConstraintLayout rootView;
    /// The `arrowImage` view.
    @N_2
    public final ImageView arrowImage;
    /// The `iconBackground` view.
    @N_2
    public final View iconBackground;
    /// The `routeName` view.
    @N_2
    public final TextView routeName;

    /// Constructor.
    /// @param rootView Root view.
    /// @param arrowImage The `arrowImage` view.
    /// @param iconBackground The `iconBackground` view.
    /// @param routeName The `routeName` view.
    public RouteItemBinding2(
            @N_2 final ConstraintLayout rootView, @N_2 final ImageView arrowImage,
            @N_2 final View iconBackground, @N_2 final TextView routeName) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.iconBackground = iconBackground;
        this.routeName = routeName;
    }

    /// Get the root view.
    /// @return The root view.
    @Override
    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /// Inflates the binding from the layout.
    /// @param inflater An inflater to create the view.
    /// @return The binding.
    @N_2
    public static RouteItemBinding2 inflate(@N_2 final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Inflates the binding from the layout.
    /// @param inflater An inflater to create the view.
    /// @param parent The parent view to attach to.
    /// @param attachToParent Whether to attach to the parent.
    /// @return The binding.
    @N_2
    public static RouteItemBinding2 inflateAndAttach(@N_2 final LayoutInflater inflater,
                                                     @P_2 final ViewGroup parent,
                                                     final boolean attachToParent) {
        // Inflated against parent without attaching, so the root can take layout params from
        // parent. attachToParent true with a null parent throws in addView.
        final View root = inflater.inflate(2131493011, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// Binds to the hierarchy.
    /// @param rootView A root view.
    /// @return The binding.
    @N_2
    public static RouteItemBinding2 bind(@N_2 final View rootView) {
        // id changes before each lookup, so on failure it still holds the ID of the first view
        // found missing.
        int id = 2131296366;
        final ImageView arrowImage = (ImageView) X2.c_2.a(rootView, id);
        if (arrowImage != null) {
            id = 2131296575;
            final View iconBackground = X2.c_2.a(rootView, id);
            if (iconBackground != null) {
                id = 2131296839;
                final TextView routeName = (TextView) X2.c_2.a(rootView, id);
                if (routeName != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here.
                    return new RouteItemBinding2((ConstraintLayout) rootView, arrowImage,
                            iconBackground, routeName);
                }
            }
        }
        // Reached only on a null lookup; the message names the ID left in id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
