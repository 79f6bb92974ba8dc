/*
 * Orders Scope objects by lexicographic comparison of their scope URI strings, offered as one
 * shared stateless instance.
 */
package auth.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator instance = new ScopeComparator();

    @Override
    public final int compare(Object o, Object o1) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // Both arguments must be Scope instances; anything else fails with ClassCastException.
        return ((Scope) o).getScopeUri().compareTo(((Scope) o1).getScopeUri());
    }
}
