/*
 * Binds the drawer_menu layout to typed fields. inflate builds the view tree from that layout and
 * hands it to bind, which looks up each required child by id and passes the results to the
 * constructor. bind can also be called directly on a tree that was inflated elsewhere. It either
 * returns a binding with every field set or throws before any object is built. The fields are
 * final and refer to views inside the tree held by rootView, so each binding stays tied to that
 * one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;

public final class DrawerMenuBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView aboutButton;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView contactUsButton;

  @NonNull
  public final TextView deregisterUserButton;

  @NonNull
  public final TextView myRoutesButton;

  @NonNull
  public final TextView notificatinoCentreButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final TextView restorePurchaseButton;

  @NonNull
  public final TextView satNavButton;

  @NonNull
  public final TextView supportWebsiteButton;

  @NonNull
  public final TextView termsAndConditionsButton;

  @NonNull
  public final TextView trackerServiceButton;

  @NonNull
  public final TextView updateOrReviewAppButton;

  @NonNull
  public final TextView versionCodeTextView;

  /**
   * This is the only entry held as a LinearLayout rather than a TextView, so callers work with it
   * as a container. The lookup in bind requires the view with this id to be of that class.
   */
  @NonNull
  public final LinearLayout waitingTimesButton;

  @NonNull
  public final TextView yourSubscriptionButton;

  /**
   * Stores each given view as it is, with no lookup or null check of its own; bind is the path
   * that confirms every view exists before calling this.
   */
  public DrawerMenuBinding(@NonNull ScrollView rootView, @NonNull TextView aboutButton,
      @NonNull TextView accountName, @NonNull TextView contactUsButton,
      @NonNull TextView deregisterUserButton, @NonNull TextView myRoutesButton,
      @NonNull TextView notificatinoCentreButton, @NonNull TextView privacyPolicyButton,
      @NonNull TextView registerButton, @NonNull TextView restorePurchaseButton,
      @NonNull TextView satNavButton, @NonNull TextView supportWebsiteButton,
      @NonNull TextView termsAndConditionsButton, @NonNull TextView trackerServiceButton,
      @NonNull TextView updateOrReviewAppButton, @NonNull TextView versionCodeTextView,
      @NonNull LinearLayout waitingTimesButton, @NonNull TextView yourSubscriptionButton) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.accountName = accountName;
    this.contactUsButton = contactUsButton;
    this.deregisterUserButton = deregisterUserButton;
    this.myRoutesButton = myRoutesButton;
    this.notificatinoCentreButton = notificatinoCentreButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.registerButton = registerButton;
    this.restorePurchaseButton = restorePurchaseButton;
    this.satNavButton = satNavButton;
    this.supportWebsiteButton = supportWebsiteButton;
    this.termsAndConditionsButton = termsAndConditionsButton;
    this.trackerServiceButton = trackerServiceButton;
    this.updateOrReviewAppButton = updateOrReviewAppButton;
    this.versionCodeTextView = versionCodeTextView;
    this.waitingTimesButton = waitingTimesButton;
    this.yourSubscriptionButton = yourSubscriptionButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root gets layout params that suit it; attaching is
   * done separately by addView. When attachToParent is true, parent must not be null, because
   * addView is called on it directly.
   */
  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required child is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DrawerMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label and the String variable below share the name missingId, but Java keeps labels and
    // variables in separate namespaces. A break jumps to the statement after this block, while the
    // return inside the block skips the throw.
    missingId: {
      id = R.id.aboutButton;
      // findChildViewById returns null when no view below rootView has this id. A found view is
      // cast to the declared type, so a view of another class throws ClassCastException here
      // instead.
      TextView aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      // Example: if aboutButton is found but accountName is absent, id equals R.id.accountName
      // when the break runs. The message then names accountName, and none of the fifteen later ids
      // are searched.
      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.contactUsButton;
      TextView contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.deregisterUserButton;
      TextView deregisterUserButton = ViewBindings.findChildViewById(rootView, id);
      if (deregisterUserButton == null) {
        break missingId;
      }

      id = R.id.myRoutesButton;
      TextView myRoutesButton = ViewBindings.findChildViewById(rootView, id);
      if (myRoutesButton == null) {
        break missingId;
      }

      id = R.id.notificatinoCentreButton;
      TextView notificatinoCentreButton = ViewBindings.findChildViewById(rootView, id);
      if (notificatinoCentreButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.restorePurchaseButton;
      TextView restorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseButton == null) {
        break missingId;
      }

      id = R.id.satNavButton;
      TextView satNavButton = ViewBindings.findChildViewById(rootView, id);
      if (satNavButton == null) {
        break missingId;
      }

      id = R.id.supportWebsiteButton;
      TextView supportWebsiteButton = ViewBindings.findChildViewById(rootView, id);
      if (supportWebsiteButton == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsButton;
      TextView termsAndConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsButton == null) {
        break missingId;
      }

      id = R.id.trackerServiceButton;
      TextView trackerServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (trackerServiceButton == null) {
        break missingId;
      }

      id = R.id.updateOrReviewAppButton;
      TextView updateOrReviewAppButton = ViewBindings.findChildViewById(rootView, id);
      if (updateOrReviewAppButton == null) {
        break missingId;
      }

      id = R.id.versionCodeTextView;
      TextView versionCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTextView == null) {
        break missingId;
      }

      id = R.id.waitingTimesButton;
      LinearLayout waitingTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimesButton == null) {
        break missingId;
      }

      id = R.id.yourSubscriptionButton;
      TextView yourSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (yourSubscriptionButton == null) {
        break missingId;
      }

      return new DrawerMenuBinding((ScrollView) rootView, aboutButton, accountName,
          contactUsButton, deregisterUserButton, myRoutesButton, notificatinoCentreButton,
          privacyPolicyButton, registerButton, restorePurchaseButton, satNavButton,
          supportWebsiteButton, termsAndConditionsButton, trackerServiceButton,
          updateOrReviewAppButton, versionCodeTextView, waitingTimesButton, yourSubscriptionButton);
    }
    // e.g. "Missing required view with ID: com.telroto.route_led:id/aboutButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of inflate and bind never receive a
    // partial binding. getResourceName turns the numeric id back into its readable resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
