/*
 * Orders Scope objects lexicographically by scope URI string; non-Scope arguments throw
 * ClassCastException.
 */
package auth.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeIdComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ((Scope) o).getScopeUri().compareTo(((Scope) o1).getScopeUri());
    }
}
