/*
 * Gives typed access to thirteen child views of a LinearLayout-rooted layout. Ten are TextViews;
 * the others are a ScrollView, a ProgressBar and a Button. Both inflate overloads create the root
 * and hand it to bind. bind finds every child by id, in the same order as the fields, and builds
 * the binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telroto.route_led.R;

public final class PurchaseSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView cancelAnytime;

  @NonNull
  public final TextView cancellationTerms;

  /**
   * Lookups search every view below the root, so each field refers straight to its view even when
   * that view sits inside this ScrollView or another container.
   */
  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final TextView priceInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button purchaseButton;

  /**
   * Typed as TextView, so the lookup succeeds for any TextView subclass carrying this id, Button
   * included.
   */
  @NonNull
  public final TextView redeemDiscountButton;

  @NonNull
  public final TextView routesNotesFootnotes;

  @NonNull
  public final TextView routesNotesSummaryContent;

  @NonNull
  public final TextView routesNotesSummaryTitle;

  @NonNull
  public final TextView routesTitleHeading;

  @NonNull
  public final TextView termsAndConditions;

  /**
   * Ten of the parameters share the TextView type, so the order of arguments in bind must match
   * this list position by position; a swap would compile and silently bind the wrong text.
   */
  public PurchaseSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView cancelAnytime, @NonNull TextView cancellationTerms,
      @NonNull ScrollView contentScrollView, @NonNull TextView priceInfo,
      @NonNull ProgressBar progressBar, @NonNull Button purchaseButton,
      @NonNull TextView redeemDiscountButton, @NonNull TextView routesNotesFootnotes,
      @NonNull TextView routesNotesSummaryContent, @NonNull TextView routesNotesSummaryTitle,
      @NonNull TextView routesTitleHeading, @NonNull TextView termsAndConditions) {
    this.rootView = rootView;
    this.address = address;
    this.cancelAnytime = cancelAnytime;
    this.cancellationTerms = cancellationTerms;
    this.contentScrollView = contentScrollView;
    this.priceInfo = priceInfo;
    this.progressBar = progressBar;
    this.purchaseButton = purchaseButton;
    this.redeemDiscountButton = redeemDiscountButton;
    this.routesNotesFootnotes = routesNotesFootnotes;
    this.routesNotesSummaryContent = routesNotesSummaryContent;
    this.routesNotesSummaryTitle = routesNotesSummaryTitle;
    this.routesTitleHeading = routesTitleHeading;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params are applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here because attachToRoot is false.
    // Attaching happens below, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131492925, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing id. For example, if priceInfo is absent, the first four lookups pass, id
    // becomes R.id.priceInfo, the break skips the remaining eight lookups, and the message names
    // priceInfo.
    missingId: {
      id = R.id.address;
      // The assignment target fixes the expected class, so a view found under this id that is not
      // a TextView causes ClassCastException instead of the missing-view error.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cancelAnytime;
      TextView cancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnytime == null) {
        break missingId;
      }

      id = R.id.cancellationTerms;
      TextView cancellationTerms = ViewBindings.findChildViewById(rootView, id);
      if (cancellationTerms == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.priceInfo;
      TextView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.redeemDiscountButton;
      TextView redeemDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemDiscountButton == null) {
        break missingId;
      }

      id = R.id.routesNotesFootnotes;
      TextView routesNotesFootnotes = ViewBindings.findChildViewById(rootView, id);
      if (routesNotesFootnotes == null) {
        break missingId;
      }

      id = R.id.routesNotesSummaryContent;
      TextView routesNotesSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (routesNotesSummaryContent == null) {
        break missingId;
      }

      id = R.id.routesNotesSummaryTitle;
      TextView routesNotesSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (routesNotesSummaryTitle == null) {
        break missingId;
      }

      id = R.id.routesTitleHeading;
      TextView routesTitleHeading = ViewBindings.findChildViewById(rootView, id);
      if (routesTitleHeading == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all thirteen lookups succeed. A root of another
      // type throws ClassCastException here.
      return new PurchaseSummaryBinding((LinearLayout) rootView, address, cancelAnytime,
          cancellationTerms, contentScrollView, priceInfo, progressBar, purchaseButton,
          redeemDiscountButton, routesNotesFootnotes, routesNotesSummaryContent,
          routesNotesSummaryTitle, routesTitleHeading, termsAndConditions);
    }
    // Converts the numeric id to its resource name so the message names the missing view. An id
    // with no resource entry would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
