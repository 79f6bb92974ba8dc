package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/// Binding for a route list item.
public final class RouteItemBinding2 implements androidx.viewbinding.ViewBinding {
    /// The root element.
    @NonNull
    public final ConstraintLayout rootView;
    /// The `arrowImage` view.
    @NonNull
    public final ImageView arrowImage;
    /// The `iconBackground` view.
    @NonNull
    public final View iconBackground;
    /// The `routeName` view.
    @NonNull
    public final TextView routeName;

    /// Constructor.
    /// @param rootView Root view.
    /// @param arrowImage The `arrowImage` view.
    /// @param iconBackground The `iconBackground` view.
    /// @param routeName The `routeName` view.
    public RouteItemBinding2(
            @NonNull final ConstraintLayout rootView, @NonNull final ImageView arrowImage,
            @NonNull final View iconBackground, @NonNull final TextView routeName) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.iconBackground = iconBackground;
        this.routeName = routeName;
    }

    /// Get the root view.
    /// @return The root view.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /// Inflates the binding from the layout.
    /// @param inflater An inflater to create the view.
    /// @return The binding.
    @NonNull
    public static RouteItemBinding2 inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Inflates the binding from the layout.
    /// @param inflater An inflater to create the view.
    /// @param parent The parent view to attach to.
    /// @param attachToParent Whether to attach to the parent.
    /// @return The binding.
    @NonNull
    public static RouteItemBinding2 inflateAndAttach(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup parent,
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
    @NonNull
    public static RouteItemBinding2 bind(@NonNull final View rootView) {
        // id changes before each lookup, so on failure it still holds the ID of the first view
        // found missing.
        int id = 2131296366;
        final ImageView arrowImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (arrowImage != null) {
            id = 2131296575;
            final View iconBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconBackground != null) {
                id = 2131296839;
                final TextView routeName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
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
