package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import g.N_2;
import g.P_2;

/// Binding of a layout holding a spinner.
public final class SpinnerBinding implements X2.b_2 {
    /// The root element.
    @N_2
    public final LinearLayout rootView;

    /// The `spinner` view.
    @N_2
    public final AppCompatSpinner spinner;

    /// Constructor.
    /// @param rootView The root element.
    /// @param spinner The spinner.
    public SpinnerBinding(
            @N_2 final LinearLayout rootView,
            @N_2 final AppCompatSpinner spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    /// Gets the root of the view.
    /// @return The root of the view.
    @Override
    @N_2
    public LinearLayout getRoot() {
        return rootView;
    }

    /// Creates a binding instance from an inflater. The binding is *not* attached.
    /// @param inflater An inflater.
    /// @return The binding.
    @N_2
    public static SpinnerBinding inflate(@N_2 final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Creates a binding instance from an inflater.
    /// @param inflater An inflater.
    /// @param parent The parent to attach to.
    /// @param attachToParent Whether the view should be attached to parent.
    /// @return The binding.
    @N_2
    public static SpinnerBinding inflateAndAttach(@N_2 final LayoutInflater inflater,
                                                  @P_2 final ViewGroup parent,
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
    @N_2
    public static SpinnerBinding bind(@N_2 final View rootView) {
        // The only required child. A null result throws NullPointerException with this ID's
        // resource name.
        int id = 2131296920;
        final AppCompatSpinner spinner = (AppCompatSpinner) X2.c_2.a(rootView, id);
        if (spinner == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a LinearLayout throws ClassCastException even after the spinner was
        // found.
        return new SpinnerBinding((LinearLayout) rootView, spinner);
    }
}
