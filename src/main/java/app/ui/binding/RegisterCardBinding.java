package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.card.MaterialCardView;

import g.N_2;
import g.P_2;

/// Binding of the register card.
public final class RegisterCardBinding implements X2.b_2 {
    /// The root element.
    @N_2
    public final MaterialCardView rootView;

    /// The card view; the same view as the root.
    @N_2
    public final MaterialCardView cardView;

    /// The `registerButton` view.
    @N_2
    public final Button registerButton;

    /// Constructor.
    /// @param rootView Root element.
    /// @param cardView `cardView`.
    /// @param registerButton `registerButton`.
    public RegisterCardBinding(@N_2 final MaterialCardView rootView,
                               @N_2 final MaterialCardView cardView,
                               @N_2 final Button registerButton) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.registerButton = registerButton;
    }

    /// Gets the root of the view.
    /// @return The root of the view.
    @Override
    @N_2
    public MaterialCardView getRoot() {
        return rootView;
    }

    /// Inflates the layout and binds it. The view is not attached.
    /// @param inflater An inflater.
    /// @return The binding.
    @N_2
    public static RegisterCardBinding inflate(@N_2 final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /// Inflates the layout and binds it.
    /// @param inflater An inflater.
    /// @param parent The parent to attach to.
    /// @param attachToParent Whether the view should be attached to parent.
    /// @return The binding.
    @N_2
    public static RegisterCardBinding inflateAndAttach(@N_2 final LayoutInflater inflater,
                                                       @P_2 final ViewGroup parent,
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
    @N_2
    public static RegisterCardBinding bind(@N_2 final View rootView) {
        // The cast comes first, so a root that is not a MaterialCardView fails with
        // ClassCastException before any lookup.
        final MaterialCardView cardView = (MaterialCardView) rootView;

        // The only required child. A null result ends in the NullPointerException that names this
        // ID.
        int id = 2131296821;
        final Button registerButton = (Button) X2.c_2.a(rootView, id);
        if (registerButton == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The card is passed twice, so rootView and cardView are the same object.
        return new RegisterCardBinding(cardView, cardView, registerButton);
    }
}
