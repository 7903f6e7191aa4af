/*
 * Holds typed references to the views of the fragment_book_service layout, whose root is a
 * ScrollView, so callers reach the submit button, the service-type dropdown, five text inputs, the
 * progress bar and the message text without repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds each required child by ID and constructs the
 * binding only when all nine are present; otherwise it throws and names the first missing ID. All
 * fields are final and set once, so a binding always refers to one inflated tree.
 */
package com.dallalin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dallalin.app.R;

public final class FragmentBookServiceBinding implements ViewBinding {
  /**
   * The layout's own root, which is not looked up by ID; it is exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmitBooking;

  @NonNull
  public final AutoCompleteTextView dropdownServiceType;

  @NonNull
  public final TextInputEditText inputDate;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputMessage;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputPhone;

  @NonNull
  public final ProgressBar progressBooking;

  @NonNull
  public final TextView txtBookingMessage;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private FragmentBookServiceBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSubmitBooking, @NonNull AutoCompleteTextView dropdownServiceType,
      @NonNull TextInputEditText inputDate, @NonNull TextInputEditText inputEmail,
      @NonNull TextInputEditText inputMessage, @NonNull TextInputEditText inputName,
      @NonNull TextInputEditText inputPhone, @NonNull ProgressBar progressBooking,
      @NonNull TextView txtBookingMessage) {
    this.rootView = rootView;
    this.btnSubmitBooking = btnSubmitBooking;
    this.dropdownServiceType = dropdownServiceType;
    this.inputDate = inputDate;
    this.inputEmail = inputEmail;
    this.inputMessage = inputMessage;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.progressBooking = progressBooking;
    this.txtBookingMessage = txtBookingMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToParent is handled separately. Passing true here would make inflate return the parent
    // instead of the layout's root.
    View root = inflater.inflate(R.layout.fragment_book_service, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookServiceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each step stores the ID in id before searching, so after a break id still holds the ID that
    // failed. For example, if inputDate is absent, the button and dropdown are found, id is
    // R.id.inputDate, and the six later lookups never run.
    missingId: {
      id = R.id.btnSubmitBooking;
      MaterialButton btnSubmitBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitBooking == null) {
        break missingId;
      }

      id = R.id.dropdownServiceType;
      AutoCompleteTextView dropdownServiceType = ViewBindings.findChildViewById(rootView, id);
      if (dropdownServiceType == null) {
        break missingId;
      }

      id = R.id.inputDate;
      TextInputEditText inputDate = ViewBindings.findChildViewById(rootView, id);
      if (inputDate == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputMessage;
      TextInputEditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.progressBooking;
      ProgressBar progressBooking = ViewBindings.findChildViewById(rootView, id);
      if (progressBooking == null) {
        break missingId;
      }

      id = R.id.txtBookingMessage;
      TextView txtBookingMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtBookingMessage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new FragmentBookServiceBinding((ScrollView) rootView, btnSubmitBooking,
          dropdownServiceType, inputDate, inputEmail, inputMessage, inputName, inputPhone,
          progressBooking, txtBookingMessage);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message can name
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
