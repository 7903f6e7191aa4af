/*
 * Holds typed references to the views of the fragment_home layout, whose root is a
 * SwipeRefreshLayout. These are four buttons, three card layouts plus the row layout, a progress
 * bar, a featured list and four text views. inflate builds the tree and hands the root to bind.
 * bind finds the fourteen children by ID in a fixed order, uses the root itself as the
 * swipe-refresh view, and creates the binding only if nothing is missing; otherwise it throws with
 * the first missing view's resource name. Because the root fills two roles, swipeRefresh and
 * getRoot return the same object.
 */
package com.dallalin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dallalin.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same object as swipeRefresh; bind passes the root into both constructor slots.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnCallHero;

  @NonNull
  public final MaterialButton btnDataRecovery;

  @NonNull
  public final MaterialButton btnMsOffice;

  @NonNull
  public final MaterialButton btnWhatsAppHero;

  /**
   * cardAccessories, cardDesktops and cardLaptops are typed as LinearLayout, so their layout
   * elements must be LinearLayouts or a subclass for the bound fields to match.
   */
  @NonNull
  public final LinearLayout cardAccessories;

  @NonNull
  public final LinearLayout cardDesktops;

  @NonNull
  public final LinearLayout cardLaptops;

  @NonNull
  public final LinearLayout categoryRow;

  @NonNull
  public final ProgressBar progressHome;

  @NonNull
  public final RecyclerView recyclerFeatured;

  /**
   * Taken from the root by a cast rather than found by ID, so this view can never be reported as
   * missing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtBusinessName;

  @NonNull
  public final TextView txtFeaturedHeader;

  @NonNull
  public final TextView txtHomeError;

  @NonNull
  public final TextView txtTagline;

  /**
   * Private, so bind is the only path to an instance and all sixteen arguments are non-null when
   * it runs.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnCallHero, @NonNull MaterialButton btnDataRecovery,
      @NonNull MaterialButton btnMsOffice, @NonNull MaterialButton btnWhatsAppHero,
      @NonNull LinearLayout cardAccessories, @NonNull LinearLayout cardDesktops,
      @NonNull LinearLayout cardLaptops, @NonNull LinearLayout categoryRow,
      @NonNull ProgressBar progressHome, @NonNull RecyclerView recyclerFeatured,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtBusinessName,
      @NonNull TextView txtFeaturedHeader, @NonNull TextView txtHomeError,
      @NonNull TextView txtTagline) {
    this.rootView = rootView;
    this.btnCallHero = btnCallHero;
    this.btnDataRecovery = btnDataRecovery;
    this.btnMsOffice = btnMsOffice;
    this.btnWhatsAppHero = btnWhatsAppHero;
    this.cardAccessories = cardAccessories;
    this.cardDesktops = cardDesktops;
    this.cardLaptops = cardLaptops;
    this.categoryRow = categoryRow;
    this.progressHome = progressHome;
    this.recyclerFeatured = recyclerFeatured;
    this.swipeRefresh = swipeRefresh;
    this.txtBusinessName = txtBusinessName;
    this.txtFeaturedHeader = txtFeaturedHeader;
    this.txtHomeError = txtHomeError;
    this.txtTagline = txtTagline;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root starts without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the next step, so this call
    // returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The first null lookup ends the block with id still naming that view. For example, if
    // categoryRow and txtTagline are both missing, the first seven lookups succeed, id is
    // R.id.categoryRow, and txtTagline is never reached or reported.
    missingId: {
      id = R.id.btnCallHero;
      MaterialButton btnCallHero = ViewBindings.findChildViewById(rootView, id);
      if (btnCallHero == null) {
        break missingId;
      }

      id = R.id.btnDataRecovery;
      MaterialButton btnDataRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnDataRecovery == null) {
        break missingId;
      }

      id = R.id.btnMsOffice;
      MaterialButton btnMsOffice = ViewBindings.findChildViewById(rootView, id);
      if (btnMsOffice == null) {
        break missingId;
      }

      id = R.id.btnWhatsAppHero;
      MaterialButton btnWhatsAppHero = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsAppHero == null) {
        break missingId;
      }

      id = R.id.cardAccessories;
      LinearLayout cardAccessories = ViewBindings.findChildViewById(rootView, id);
      if (cardAccessories == null) {
        break missingId;
      }

      id = R.id.cardDesktops;
      LinearLayout cardDesktops = ViewBindings.findChildViewById(rootView, id);
      if (cardDesktops == null) {
        break missingId;
      }

      id = R.id.cardLaptops;
      LinearLayout cardLaptops = ViewBindings.findChildViewById(rootView, id);
      if (cardLaptops == null) {
        break missingId;
      }

      id = R.id.categoryRow;
      LinearLayout categoryRow = ViewBindings.findChildViewById(rootView, id);
      if (categoryRow == null) {
        break missingId;
      }

      id = R.id.progressHome;
      ProgressBar progressHome = ViewBindings.findChildViewById(rootView, id);
      if (progressHome == null) {
        break missingId;
      }

      id = R.id.recyclerFeatured;
      // ViewBindings.findChildViewById searches below rootView, so the list can be nested inside
      // other containers in the layout.
      RecyclerView recyclerFeatured = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeatured == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing button, card, row, progress bar or list is
      // reported first. Only after those pass does a root that is not a SwipeRefreshLayout raise
      // ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.txtBusinessName;
      TextView txtBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessName == null) {
        break missingId;
      }

      id = R.id.txtFeaturedHeader;
      TextView txtFeaturedHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedHeader == null) {
        break missingId;
      }

      id = R.id.txtHomeError;
      TextView txtHomeError = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeError == null) {
        break missingId;
      }

      id = R.id.txtTagline;
      TextView txtTagline = ViewBindings.findChildViewById(rootView, id);
      if (txtTagline == null) {
        break missingId;
      }

      // swipeRefresh appears twice, as the private root and as the public field.
      return new FragmentHomeBinding(swipeRefresh, btnCallHero, btnDataRecovery,
          btnMsOffice, btnWhatsAppHero, cardAccessories, cardDesktops, cardLaptops, categoryRow,
          progressHome, recyclerFeatured, swipeRefresh, txtBusinessName, txtFeaturedHeader,
          txtHomeError, txtTagline);
    }
    // id still holds the failing view's ID, which getResourceName renders as a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
