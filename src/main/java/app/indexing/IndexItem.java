/*
 * Collects indexing data in an Android Bundle through a fluent Builder and wraps that Bundle in an
 * IndexItem. Every setter writes into the builder's single Bundle and returns the builder so calls
 * chain. Named setters store under fixed keys such as "name" and "url", and nested items are
 * stored as their Bundles, so a tree of items becomes nested Bundles. build() passes the builder's
 * own Bundle to the item, so setters called after build() still change items already built.
 */
package app.indexing;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;

import androidx.annotation.NonNull;

import java.util.ArrayList;

@Deprecated
@VisibleForTesting
public class IndexItem {
    /**
     * The field is final, but the Bundle it refers to stays mutable and may be shared with the
     * Builder that created it.
     */
    public final Bundle bundle;

    public IndexItem(Bundle bundle) {
        this.bundle = bundle;
    }

    @NonNull
    public final Bundle getBundle() {
        return this.bundle;
    }

    @Deprecated
    @VisibleForTesting
    public static class Builder {
        public final Bundle bundle = new Bundle();

        @NonNull
        public IndexItem build() {
            return new IndexItem(this.bundle);
        }

        @NonNull
        public Builder putItemArray(@NonNull String key, @NonNull IndexItem[] items) {
            Preconditions.checkNotNull(key);
            if (items != null) {
                ArrayList list = new ArrayList();
                int i = items.length;

                for (int j = 0; j < i; j++) {
                    IndexItem item = items[j];
                    if (item != null) {
                        list.add(item.bundle);
                    }
                }

                // toArray with a Bundle[] sized to the list yields a Bundle array, which is cast
                // to Parcelable[] because putParcelableArray takes that type.
                this.bundle.putParcelableArray(key,
                        (Parcelable[]) list.toArray(new Bundle[list.size()]));
            }

            return this;
        }

        @NonNull
        public Builder putBoolean(@NonNull String key, boolean value) {
            Preconditions.checkNotNull(key);
            this.bundle.putBoolean(key, value);
            return this;
        }

        @NonNull
        public Builder putString(@NonNull String key, @NonNull String value) {
            Preconditions.checkNotNull(key);
            // A null value returns early, so any value stored earlier under the key stays in
            // place.
            if (value != null) {
                this.bundle.putString(key, value);
            }

            return this;
        }

        @NonNull
        public Builder putStringArray(@NonNull String key,
                                      @NonNull String[] values) {
            Preconditions.checkNotNull(key);
            if (values != null) {
                this.bundle.putStringArray(key, values);
            }

            return this;
        }

        @NonNull
        public Builder setDescription(@NonNull String description) {
            // Goes through putString, so a null description is skipped; setType behaves the same
            // way.
            putString("description", description);
            return this;
        }

        @NonNull
        public Builder setId(@NonNull String id) {
            if (id != null) {
                putString("id", id);
            }

            return this;
        }

        @NonNull
        public Builder setName(@NonNull String name) {
            // Unlike setDescription and setType, a null name throws here instead of being skipped.
            Preconditions.checkNotNull(name);
            putString("name", name);
            return this;
        }

        @NonNull
        public Builder setObject(@NonNull String key, @NonNull IndexItem item) {
            Preconditions.checkNotNull(key);
            // The child is stored as its Bundle under the key; a null item leaves the key unset.
            if (item != null) {
                this.bundle.putParcelable(key, item.bundle);
            }

            return this;
        }

        @NonNull
        public Builder setType(@NonNull String type) {
            putString("type", type);
            return this;
        }

        @NonNull
        public Builder setUrl(@NonNull Uri url) {
            Preconditions.checkNotNull(url);
            // The Uri is stored in string form under "url", so readers of the Bundle get a String,
            // not a Uri.
            putString("url", url.toString());
            return this;
        }
    }
}
