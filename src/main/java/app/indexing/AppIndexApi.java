package app.indexing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.j_2;
import com.google.android.gms.common.api.n_2;
import com.google.android.gms.common.util.VisibleForTesting;

import nullness.NonNull;

import java.util.List;

/**
 * Every call returns an n_2<Status> and takes a j_2 client as its first argument.
 */
@Deprecated
public interface AppIndexApi {
    @Deprecated
    @VisibleForTesting
    public static interface AppIndexCallbacks {
        @NonNull
        n_2<Status> run();
        @NonNull
        n_2<Status> runWith(@NonNull j_2 client);
    }

    @VisibleForTesting
    @NonNull
    n_2<Status> completeAction(
            @NonNull j_2 client,
            @NonNull Action action);

    @NonNull
    n_2<Status> end(
            @NonNull j_2 client,
            @NonNull Action action);

    @Deprecated
    @VisibleForTesting
    @NonNull
    AppIndexCallbacks getActionCallbacks(
            @NonNull j_2 client,
            @NonNull Action action);

    @Deprecated
    @VisibleForTesting
    @NonNull
    n_2<Status> startWithIntent(
            @NonNull j_2 client,
            @NonNull Activity activity,
            @NonNull Intent intent);

    @Deprecated
    @VisibleForTesting
    @NonNull
    n_2<Status> startWithUri(
            @NonNull j_2 client,
            @NonNull Activity activity,
            @NonNull Uri uri);

    @Deprecated
    @VisibleForTesting
    @NonNull
    n_2<Status> view(
            @NonNull j_2 client,
            @NonNull Activity activity,
            @NonNull Intent intent,
            @NonNull String name,
            @NonNull Uri uri,
            @NonNull List<ViewData> viewDataList);

    @Deprecated
    @VisibleForTesting
    @NonNull
    n_2<Status> viewWithUri(
            @NonNull j_2 client,
            @NonNull Activity activity,
            @NonNull Uri uri,
            @NonNull String name,
            @NonNull Uri extraUri,
            @NonNull List<ViewData> viewDataList);

    /**
     * Keeps only the view's id, never the View itself, so no reference to the view remains after
     * construction.
     */
    @Deprecated
    public static final class ViewData {
        @NonNull
        public final Uri alternateUrl;
        /**
         * Read once at construction. A later id change on the view is not reflected. A view
         * without an id gives View.NO_ID (-1).
         */
        public final int viewId;
        @NonNull
        public final Uri url;

        @VisibleForTesting
        public ViewData(@NonNull Uri url, @NonNull View view) {
            // Through this constructor, alternateUrl is null.
            this(url, null, view);
        }

        @VisibleForTesting
        public ViewData(@NonNull Uri url, @NonNull Uri alternateUrl, @NonNull View view) {
            this.url = url;
            this.alternateUrl = alternateUrl;
            // A null view fails here with a NullPointerException, after url and alternateUrl are
            // assigned.
            this.viewId = view.getId();
        }
    }
}
