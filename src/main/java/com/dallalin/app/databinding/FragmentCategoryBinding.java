/*
 * Holds typed references to the views of the fragment_category layout, whose root is a
 * LinearLayout. These are seven chips, two chip groups, a search input, a progress bar, a product
 * list, a swipe-to-refresh container and an empty-state text. inflate builds the tree and calls
 * bind. bind looks up each of the fourteen children by ID in a fixed order and creates the binding
 * only if every one is found; otherwise it throws with the resource name of the first missing
 * view. Unlike the contact and home bindings, the swipe-refresh container here is a child found by
 * ID, not the root.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.dallalin.app.R;

public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * The root is the layout's top LinearLayout, kept private and returned through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipAccessories;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipConditionAll;

  @NonNull
  public final Chip chipConditionNew;

  @NonNull
  public final Chip chipConditionUsed;

  @NonNull
  public final Chip chipDesktops;

  /**
   * chipGroupCategory and chipGroupCondition are separate required lookups. Having the chips bound
   * does not by itself mean either group was checked.
   */
  @NonNull
  public final ChipGroup chipGroupCategory;

  @NonNull
  public final ChipGroup chipGroupCondition;

  @NonNull
  public final Chip chipLaptops;

  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final ProgressBar progressCategory;

  @NonNull
  public final RecyclerView recyclerProducts;

  /**
   * A child view found by ID, not the root, so a layout without it fails in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshCategory;

  @NonNull
  public final TextView txtCategoryEmpty;

  /**
   * Only bind calls this constructor, after all fourteen children are confirmed non-null.
   */
  private FragmentCategoryBinding(@NonNull LinearLayout rootView, @NonNull Chip chipAccessories,
      @NonNull Chip chipAll, @NonNull Chip chipConditionAll, @NonNull Chip chipConditionNew,
      @NonNull Chip chipConditionUsed, @NonNull Chip chipDesktops,
      @NonNull ChipGroup chipGroupCategory, @NonNull ChipGroup chipGroupCondition,
      @NonNull Chip chipLaptops, @NonNull TextInputEditText inputSearch,
      @NonNull ProgressBar progressCategory, @NonNull RecyclerView recyclerProducts,
      @NonNull SwipeRefreshLayout swipeRefreshCategory, @NonNull TextView txtCategoryEmpty) {
    this.rootView = rootView;
    this.chipAccessories = chipAccessories;
    this.chipAll = chipAll;
    this.chipConditionAll = chipConditionAll;
    this.chipConditionNew = chipConditionNew;
    this.chipConditionUsed = chipConditionUsed;
    this.chipDesktops = chipDesktops;
    this.chipGroupCategory = chipGroupCategory;
    this.chipGroupCondition = chipGroupCondition;
    this.chipLaptops = chipLaptops;
    this.inputSearch = inputSearch;
    this.progressCategory = progressCategory;
    this.recyclerProducts = recyclerProducts;
    this.swipeRefreshCategory = swipeRefreshCategory;
    this.txtCategoryEmpty = txtCategoryEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand below, so the returned
    // root is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if only
    // recyclerProducts and txtCategoryEmpty are missing, the first eleven succeed, id becomes
    // R.id.recyclerProducts, and only that view is reported.
    missingId: {
      id = R.id.chipAccessories;
      Chip chipAccessories = ViewBindings.findChildViewById(rootView, id);
      if (chipAccessories == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipConditionAll;
      Chip chipConditionAll = ViewBindings.findChildViewById(rootView, id);
      if (chipConditionAll == null) {
        break missingId;
      }

      id = R.id.chipConditionNew;
      Chip chipConditionNew = ViewBindings.findChildViewById(rootView, id);
      if (chipConditionNew == null) {
        break missingId;
      }

      id = R.id.chipConditionUsed;
      Chip chipConditionUsed = ViewBindings.findChildViewById(rootView, id);
      if (chipConditionUsed == null) {
        break missingId;
      }

      id = R.id.chipDesktops;
      Chip chipDesktops = ViewBindings.findChildViewById(rootView, id);
      if (chipDesktops == null) {
        break missingId;
      }

      id = R.id.chipGroupCategory;
      // ViewBindings.findChildViewById searches the views under rootView, so the chip groups and
      // chips can sit at any depth inside the root.
      ChipGroup chipGroupCategory = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCategory == null) {
        break missingId;
      }

      id = R.id.chipGroupCondition;
      ChipGroup chipGroupCondition = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCondition == null) {
        break missingId;
      }

      id = R.id.chipLaptops;
      Chip chipLaptops = ViewBindings.findChildViewById(rootView, id);
      if (chipLaptops == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      TextInputEditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.progressCategory;
      ProgressBar progressCategory = ViewBindings.findChildViewById(rootView, id);
      if (progressCategory == null) {
        break missingId;
      }

      id = R.id.recyclerProducts;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCategory;
      // A missing swipe container aborts binding like any other view, and the list and empty text
      // after it are not searched.
      SwipeRefreshLayout swipeRefreshCategory = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCategory == null) {
        break missingId;
      }

      id = R.id.txtCategoryEmpty;
      TextView txtCategoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryEmpty == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentCategoryBinding((LinearLayout) rootView, chipAccessories, chipAll,
          chipConditionAll, chipConditionNew, chipConditionUsed, chipDesktops, chipGroupCategory,
          chipGroupCondition, chipLaptops, inputSearch, progressCategory, recyclerProducts,
          swipeRefreshCategory, txtCategoryEmpty);
    }
    // The ID left in id after the break is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
