package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/// Binding of a spinner item.
public final class SpinnerItemBinding implements androidx.viewbinding.ViewBinding {
    /// The root element.
    @NonNull
    public final TextView rootView;

    /// The label of the item; the same view as the root.
    @NonNull
    public final TextView label;

    /// Constructor.
    /// @param rootView The root element.
    /// @param textViewSpinnerItem The label of the item.
    public SpinnerItemBinding(@NonNull final TextView rootView,
                              @NonNull final TextView textViewSpinnerItem) {
        this.rootView = rootView;
        this.label = textViewSpinnerItem;
    }

    /// Gets the root of the view.
    /// @return The root of the view.
    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /// Creates a binding instance from an inflater. The binding is *not* attached.
    /// @param inflater An inflater.
    /// @return The binding.
    @NonNull
    public static SpinnerItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Creates a binding instance from an inflater.
    /// @param inflater An inflater.
    /// @param parent The parent to attach to.
    /// @param attachToParent Whether the view should be attached to parent.
    /// @return The binding.
    @NonNull
    public static SpinnerItemBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup parent,
                                                      final boolean attachToParent) {
        // Inflated against parent without attaching, so layout params can come from parent.
        // attachToParent true with a null parent throws in addView.
        final View root = inflater.inflate(2131493025, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// Bind the view hierarchy.
    /// @param rootView The root of the hierarchy.
    /// @return The binding.
    @NonNull
    public static SpinnerItemBinding bind(@NonNull final View rootView) {
        // No child lookups are needed, so a null root is the only failure checked, and it is named
        // explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the label itself, so both fields hold one object. A root of another type
        // throws ClassCastException.
        final TextView textView = (TextView) rootView;
        return new SpinnerItemBinding(textView, textView);
    }
}
