package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/// Binding of the register card.
public final class RegisterCardBinding implements androidx.viewbinding.ViewBinding {
    /// The root element.
    @NonNull
    public final MaterialCardView rootView;

    /// The card view; the same view as the root.
    @NonNull
    public final MaterialCardView cardView;

    /// The `registerButton` view.
    @NonNull
    public final Button registerButton;

    /// Constructor.
    /// @param rootView Root element.
    /// @param cardView `cardView`.
    /// @param registerButton `registerButton`.
    public RegisterCardBinding(@NonNull final MaterialCardView rootView,
                               @NonNull final MaterialCardView cardView,
                               @NonNull final Button registerButton) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.registerButton = registerButton;
    }

    /// Gets the root of the view.
    /// @return The root of the view.
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /// Inflates the layout and binds it. The view is not attached.
    /// @param inflater An inflater.
    /// @return The binding.
    @NonNull
    public static RegisterCardBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Inflates the layout and binds it.
    /// @param inflater An inflater.
    /// @param parent The parent to attach to.
    /// @param attachToParent Whether the view should be attached to parent.
    /// @return The binding.
    @NonNull
    public static RegisterCardBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                                       @Nullable final ViewGroup parent,
                                                       final boolean attachToParent) {
        // Inflated against parent without attaching, so layout params can come from parent.
        // attachToParent true with a null parent throws in addView.
        final View root = inflater.inflate(2131493020, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// Binds the view hierarchy.
    /// @param rootView The root of the hierarchy.
    /// @return The binding.
    @NonNull
    public static RegisterCardBinding bind(@NonNull final View rootView) {
        // The cast comes first, so a root that is not a MaterialCardView fails with
        // ClassCastException before any lookup.
        final MaterialCardView cardView = (MaterialCardView) rootView;

        // The only required child. A null result ends in the NullPointerException that names this
        // ID.
        int id = 2131296821;
        final Button registerButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (registerButton == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The card is passed twice, so rootView and cardView are the same object.
        return new RegisterCardBinding(cardView, cardView, registerButton);
    }
}
