package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import g.N_2;
import g.P_2;

/// Binding for a checked text item.
public final class CheckedTextItemBinding implements X2.b_2 {
    /// The root element.
    @N_2
    public final CheckedTextView rootView;
    /// The checked text view; the same view as the root.
    @N_2
    public final CheckedTextView label;

    /// Constructor.
    /// @param rootView Root element.
    /// @param text1 The checked text view.
    public CheckedTextItemBinding(
            @N_2 final CheckedTextView rootView,
            @N_2 final CheckedTextView text1) {
        this.rootView = rootView;
        this.label = text1;
    }

    /// Get the root of the view.
    /// @return The root of the view.
    @Override
    @N_2
    public CheckedTextView getRoot() {
        return rootView;
    }

    /// Inflates the layout and binds it. The view is not attached.
    /// @param inflater An inflater.
    /// @return The binding.
    @N_2
    public static CheckedTextItemBinding inflate(@N_2 final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Inflates the layout and binds it.
    /// @param inflater An inflater.
    /// @param parent The parent to attach to.
    /// @param attachToParent Whether the view should be attached to parent.
    /// @return The binding.
    @N_2
    public static CheckedTextItemBinding inflateAndAttach(@N_2 final LayoutInflater inflater,
                                                          @P_2 final ViewGroup parent,
                                                          final boolean attachToParent) {
        // Inflated against parent but not attached, so layout params can come from parent.
        // attachToParent true with a null parent throws in addView.
        final View root = inflater.inflate(2131493012, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// Binds the view hierarchy.
    /// @param rootView The root of the hierarchy.
    /// @return The binding.
    @N_2
    public static CheckedTextItemBinding bind(@N_2 final View rootView) {
        // This layout needs no child lookups, so a null root is the only case checked, and it is
        // named explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the checked text view itself, so both fields hold the same object. A root of
        // any other type throws ClassCastException.
        final CheckedTextView textView = (CheckedTextView) rootView;
        return new CheckedTextItemBinding(textView, textView);
    }
}
