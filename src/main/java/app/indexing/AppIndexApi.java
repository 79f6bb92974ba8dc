/*
 * Declares a deprecated contract for reporting in-app actions and screen views through a
 * GoogleApiClient, where each call returns a PendingResult<Status> that the caller can wait on or
 * attach a listener to. The start methods take an intent or a URI. The end and completeAction
 * methods take an Action. AppIndexCallbacks holds a call so it can be issued later, and ViewData
 * carries the URLs and view ids that view reports take.
 */
package app.indexing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.util.VisibleForTesting;

import androidx.annotation.NonNull;

import java.util.List;

@Deprecated
public interface AppIndexApi {
    /**
     * Wraps a pending indexing call: run() issues it with no client argument, while runWith issues
     * it against the client passed in.
     */
    @Deprecated
    @VisibleForTesting
    public static interface AppIndexCallbacks {
        @NonNull
        PendingResult<Status> run();
        @NonNull
        PendingResult<Status> runWith(@NonNull GoogleApiClient client);
    }

    @VisibleForTesting
    @NonNull
    PendingResult<Status> completeAction(
            @NonNull GoogleApiClient client,
            @NonNull Action action);

    @NonNull
    PendingResult<Status> end(
            @NonNull GoogleApiClient client,
            @NonNull Action action);

    /**
     * Hands back an AppIndexCallbacks for the action, and its run or runWith then produces the
     * PendingResult.
     */
    @Deprecated
    @VisibleForTesting
    @NonNull
    AppIndexCallbacks getActionCallbacks(
            @NonNull GoogleApiClient client,
            @NonNull Action action);

    @Deprecated
    @VisibleForTesting
    @NonNull
    PendingResult<Status> startWithIntent(
            @NonNull GoogleApiClient client,
            @NonNull Activity activity,
            @NonNull Intent intent);

    @Deprecated
    @VisibleForTesting
    @NonNull
    PendingResult<Status> startWithUri(
            @NonNull GoogleApiClient client,
            @NonNull Activity activity,
            @NonNull Uri uri);

    /**
     * Takes the launching intent, a URI and a list of ViewData describing views on screen;
     * viewWithUri takes a second URI in place of the intent.
     */
    @Deprecated
    @VisibleForTesting
    @NonNull
    PendingResult<Status> view(
            @NonNull GoogleApiClient client,
            @NonNull Activity activity,
            @NonNull Intent intent,
            @NonNull String name,
            @NonNull Uri uri,
            @NonNull List<ViewData> viewDataList);

    @Deprecated
    @VisibleForTesting
    @NonNull
    PendingResult<Status> viewWithUri(
            @NonNull GoogleApiClient client,
            @NonNull Activity activity,
            @NonNull Uri uri,
            @NonNull String name,
            @NonNull Uri extraUri,
            @NonNull List<ViewData> viewDataList);

    /**
     * Holds the view's integer id rather than the View, read once at construction, so a later
     * setId on that view does not change viewId.
     */
    @Deprecated
    public static final class ViewData {
        @NonNull
        public final Uri alternateUrl;
        public final int viewId;
        @NonNull
        public final Uri url;

        /**
         * Delegates to the three-argument constructor without an alternate URL.
         */
        @VisibleForTesting
        public ViewData(@NonNull Uri url, @NonNull View view) {
            this(url, null, view);
        }

        @VisibleForTesting
        public ViewData(@NonNull Uri url, @NonNull Uri alternateUrl, @NonNull View view) {
            this.url = url;
            this.alternateUrl = alternateUrl;
            this.viewId = view.getId();
        }
    }
}
