package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/// Binding for a checked text item.
public final class CheckedTextItemBinding implements androidx.viewbinding.ViewBinding {
    /// The root element.
    @NonNull
    public final CheckedTextView rootView;
    /// The checked text view; the same view as the root.
    @NonNull
    public final CheckedTextView label;

    /// Constructor.
    /// @param rootView Root element.
    /// @param text1 The checked text view.
    public CheckedTextItemBinding(
            @NonNull final CheckedTextView rootView,
            @NonNull final CheckedTextView text1) {
        this.rootView = rootView;
        this.label = text1;
    }

    /// Get the root of the view.
    /// @return The root of the view.
    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    /// Inflates the layout and binds it. The view is not attached.
    /// @param inflater An inflater.
    /// @return The binding.
    @NonNull
    public static CheckedTextItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Inflates the layout and binds it.
    /// @param inflater An inflater.
    /// @param parent The parent to attach to.
    /// @param attachToParent Whether the view should be attached to parent.
    /// @return The binding.
    @NonNull
    public static CheckedTextItemBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent,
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
    @NonNull
    public static CheckedTextItemBinding bind(@NonNull final View rootView) {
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
