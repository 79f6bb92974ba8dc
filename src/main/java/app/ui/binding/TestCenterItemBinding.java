package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/// Binding class for the test center list row.
public final class TestCenterItemBinding implements androidx.viewbinding.ViewBinding {
    /// The root element.
    @NonNull
    public final ConstraintLayout rootView;
    /// The `iconBackground` view.
    @NonNull
    public final View iconBackground;
    /// The `itemArrow` view.
    @NonNull
    public final ImageView itemArrow;
    /// The `testCenterAddress` view.
    @NonNull
    public final TextView testCenterAddress;
    /// The `testCenterName` view.
    @NonNull
    public final TextView testCenterName;

    /// Constructor.
    /// @param rootView The root element.
    /// @param iconBackground The `iconBackground` view.
    /// @param itemArrow The `itemArrow` view.
    /// @param testCenterAddress The `testCenterAddress` view.
    /// @param testCenterName The `testCenterName` view.
    public TestCenterItemBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final View iconBackground,
            @NonNull final ImageView itemArrow,
            @NonNull final TextView testCenterAddress,
            @NonNull final TextView testCenterName) {
        this.rootView = rootView;
        this.iconBackground = iconBackground;
        this.itemArrow = itemArrow;
        this.testCenterAddress = testCenterAddress;
        this.testCenterName = testCenterName;
    }

    /// Get the root element.
    /// @return The root element.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /// Inflates the layout and binds it. The view is not attached.
    /// @param inflater An inflater.
    /// @return A new instance.
    @NonNull
    public static TestCenterItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Inflates the layout and binds it.
    /// @param inflater An inflater.
    /// @param parent The parent view.
    /// @param attachToParent Whether to attach to the parent.
    /// @return A new instance.
    @NonNull
    public static TestCenterItemBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup parent,
                                                         final boolean attachToParent) {
        // The root is inflated against parent but not attached, so it can take layout params from
        // parent while attaching stays a separate step. attachToParent true needs a non-null
        // parent, or addView throws.
        final View root = inflater.inflate(2131492934, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// Bind the view hierarchy.
    /// @param rootView The root.
    /// @return The binding.
    @NonNull
    public static TestCenterItemBinding bind(@NonNull final View rootView) {
        // id is reassigned before each lookup, so after a failed check it holds the ID of the
        // first missing view, and the error names that one. The first null result ends the chain.
        int id = 2131296575;
        final View iconBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconBackground != null) {
            id = 2131296603;
            final ImageView itemArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemArrow != null) {
                id = 2131296977;
                final TextView testCenterAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (testCenterAddress != null) {
                    id = 2131296978;
                    final TextView testCenterName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (testCenterName != null) {
                        // The cast throws ClassCastException if the root is not a
                        // ConstraintLayout.
                        return new TestCenterItemBinding(
                                (ConstraintLayout) rootView, iconBackground, itemArrow,
                                testCenterAddress, testCenterName);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName throws
        // Resources.NotFoundException if the ID is not a known resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
