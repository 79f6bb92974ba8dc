package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/// UI binding for a list view with an empty text field.
public final class ListWithEmptyBinding implements androidx.viewbinding.ViewBinding {
    /// The root element.
    @NonNull
    public final LinearLayout rootView;
    /// The `emptyTextView` view: the text shown when the list is empty.
    @NonNull
    public final TextView emptyText;
    /// The list view.
    @NonNull
    public final RecyclerView listView;

    /// Constructor.
    /// @param rootView The root element.
    /// @param emptyTextView The text shown when the list is empty.
    /// @param listView The list view.
    public ListWithEmptyBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView emptyTextView,
            @NonNull final RecyclerView listView) {
        this.rootView = rootView;
        this.emptyText = emptyTextView;
        this.listView = listView;
    }

    /// Get the root element.
    /// @return The root element.
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /// Inflates the layout and binds it. The view is not attached.
    /// @param inflater An inflater.
    /// @return A new instance.
    @NonNull
    public static ListWithEmptyBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Inflates the layout and binds it.
    /// @param inflater An inflater.
    /// @param parent The parent view to attach to.
    /// @param attachToParent Whether to attach to the parent.
    /// @return A new instance.
    @NonNull
    public static ListWithEmptyBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent,
                                                        final boolean attachToParent) {
        // Inflated against parent without attaching, so layout params can come from parent.
        // attachToParent true needs a non-null parent, or addView throws.
        final View root = inflater.inflate(2131493019, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// Bind the view hierarchy.
    /// @param rootView The root view.
    /// @return The binding.
    @NonNull
    public static ListWithEmptyBinding bind(@NonNull final View rootView) {
        // id is updated before each lookup, so a failure reports the first missing view: the empty
        // text is checked before the list.
        int id = 2131296505;
        final TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
            id = 2131296622;
            final RecyclerView listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                // The cast throws ClassCastException if the root is not a LinearLayout, even when
                // both children were found.
                return new ListWithEmptyBinding((LinearLayout) rootView, emptyText, listView);
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // ID left in id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
