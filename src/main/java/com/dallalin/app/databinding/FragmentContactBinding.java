/*
 * Holds typed references to the views of the fragment_contact layout, whose root is itself a
 * SwipeRefreshLayout, plus six buttons and four text views. inflate creates the tree and calls
 * bind. bind looks up the ten children by ID, reuses the root as the swipe-refresh view, and
 * throws with the resource name of the first child it cannot find. The swipe-refresh field and
 * getRoot therefore return the same object.
 */
package com.dallalin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dallalin.app.R;

public final class FragmentContactBinding implements ViewBinding {
  /**
   * Shares its object with swipeRefreshContact, because bind passes the root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnCallContact;

  @NonNull
  public final MaterialButton btnDataRecoveryContact;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnInstagram;

  @NonNull
  public final MaterialButton btnMsOfficeContact;

  @NonNull
  public final MaterialButton btnWhatsAppContact;

  /**
   * Not a lookup result: it is the root cast to SwipeRefreshLayout, so it can never be reported as
   * missing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshContact;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtContactName;

  @NonNull
  public final TextView txtContactTagline;

  @NonNull
  public final TextView txtPhone;

  /**
   * Private, so instances are created only by bind after every child lookup has succeeded.
   */
  private FragmentContactBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnCallContact, @NonNull MaterialButton btnDataRecoveryContact,
      @NonNull MaterialButton btnFacebook, @NonNull MaterialButton btnInstagram,
      @NonNull MaterialButton btnMsOfficeContact, @NonNull MaterialButton btnWhatsAppContact,
      @NonNull SwipeRefreshLayout swipeRefreshContact, @NonNull TextView txtAddress,
      @NonNull TextView txtContactName, @NonNull TextView txtContactTagline,
      @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.btnCallContact = btnCallContact;
    this.btnDataRecoveryContact = btnDataRecoveryContact;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnMsOfficeContact = btnMsOfficeContact;
    this.btnWhatsAppContact = btnWhatsAppContact;
    this.swipeRefreshContact = swipeRefreshContact;
    this.txtAddress = txtAddress;
    this.txtContactName = txtContactName;
    this.txtContactTagline = txtContactTagline;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither parented nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done separately so this call returns
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would dereference null here, so callers must pass
      // both or neither.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is assigned before every lookup, so a break leaves it pointing at the failing view. For
    // example, if btnInstagram is missing, three buttons are found, id is R.id.btnInstagram, and
    // all later lookups and the cast are skipped.
    missingId: {
      id = R.id.btnCallContact;
      MaterialButton btnCallContact = ViewBindings.findChildViewById(rootView, id);
      if (btnCallContact == null) {
        break missingId;
      }

      id = R.id.btnDataRecoveryContact;
      MaterialButton btnDataRecoveryContact = ViewBindings.findChildViewById(rootView, id);
      if (btnDataRecoveryContact == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnInstagram;
      MaterialButton btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btnMsOfficeContact;
      MaterialButton btnMsOfficeContact = ViewBindings.findChildViewById(rootView, id);
      if (btnMsOfficeContact == null) {
        break missingId;
      }

      id = R.id.btnWhatsAppContact;
      MaterialButton btnWhatsAppContact = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsAppContact == null) {
        break missingId;
      }

      // The root plays this role, so no ID search is needed. It is cast only after the six button
      // lookups pass, so a missing button is reported before any ClassCastException from a
      // non-SwipeRefreshLayout root.
      SwipeRefreshLayout swipeRefreshContact = (SwipeRefreshLayout) rootView;

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtContactName;
      TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      id = R.id.txtContactTagline;
      TextView txtContactTagline = ViewBindings.findChildViewById(rootView, id);
      if (txtContactTagline == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // swipeRefreshContact is passed twice, once as rootView and once as the public field.
      return new FragmentContactBinding(swipeRefreshContact, btnCallContact,
          btnDataRecoveryContact, btnFacebook, btnInstagram, btnMsOfficeContact,
          btnWhatsAppContact, swipeRefreshContact, txtAddress, txtContactName, txtContactTagline,
          txtPhone);
    }
    // getResourceName turns the failing numeric ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
