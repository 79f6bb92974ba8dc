package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/// Binding of a layout holding a spinner.
public final class SpinnerBinding implements androidx.viewbinding.ViewBinding {
    /// The root element.
    @NonNull
    public final LinearLayout rootView;

    /// The `spinner` view.
    @NonNull
    public final AppCompatSpinner spinner;

    /// Constructor.
    /// @param rootView The root element.
    /// @param spinner The spinner.
    public SpinnerBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final AppCompatSpinner spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    /// Gets the root of the view.
    /// @return The root of the view.
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /// Creates a binding instance from an inflater. The binding is *not* attached.
    /// @param inflater An inflater.
    /// @return The binding.
    @NonNull
    public static SpinnerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Creates a binding instance from an inflater.
    /// @param inflater An inflater.
    /// @param parent The parent to attach to.
    /// @param attachToParent Whether the view should be attached to parent.
    /// @return The binding.
    @NonNull
    public static SpinnerBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  final boolean attachToParent) {
        // Inflated against parent but not attached, so layout params can come from parent.
        // attachToParent true needs a non-null parent, or addView throws.
        final View root = inflater.inflate(2131493021, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// Bind the view hierarchy.
    /// @param rootView The root of the hierarchy.
    /// @return The binding.
    @NonNull
    public static SpinnerBinding bind(@NonNull final View rootView) {
        // The only required child. A null result throws NullPointerException with this ID's
        // resource name.
        int id = 2131296920;
        final AppCompatSpinner spinner = (AppCompatSpinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (spinner == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a LinearLayout throws ClassCastException even after the spinner was
        // found.
        return new SpinnerBinding((LinearLayout) rootView, spinner);
    }
}
