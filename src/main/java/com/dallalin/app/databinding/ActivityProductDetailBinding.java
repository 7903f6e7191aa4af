/*
 * Gives typed access to the product detail screen's layout. inflate creates the view tree from
 * R.layout.activity_product_detail and passes its root to bind. bind looks up eighteen required
 * views one at a time in a fixed alphabetical order. It stops at the first one it cannot find and
 * throws a NullPointerException whose message carries that view's resource name. Only after every
 * lookup succeeds does bind call the private constructor, which stores each view in a final field.
 * Callers then read the fields and getRoot() directly.
 */
package com.dallalin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dallalin.app.R;

/**
 * Every public field is final and is set once by the constructor. An instance therefore holds
 * exactly the views that bind found under a single root.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
    public final LinearLayout actionBar;
    public final TextView badgeCondition;
    public final TextView badgeDiscount;
    public final MaterialButton btnCall;
    public final MaterialButton btnWhatsApp;
    public final ViewPager2 pagerGallery;
    public final ProgressBar progressDetail;
    /**
     * Kept private and exposed only through getRoot(), which returns it as the ConstraintLayout
     * that bind cast it to.
     */
    private final ConstraintLayout rootView;
    public final ScrollView scrollDetail;
    public final LinearLayout specsContainer;
    public final MaterialToolbar toolbar;
    public final TextView txtDescription;
    public final TextView txtDetailError;
    public final TextView txtEyebrow;
    public final TextView txtImageCounter;
    public final TextView txtName;
    public final TextView txtOldPrice;
    public final TextView txtPrice;
    public final TextView txtWarranty;

    /**
     * Performs no null checks of its own, because bind already rejects any missing view. Ten
     * parameters are TextViews, so swapping two of them in the call still compiles but wires the
     * wrong view to a field. Keep the argument order in bind identical to this parameter list.
     */
    private ActivityProductDetailBinding(ConstraintLayout rootView, LinearLayout actionBar,
                                         TextView badgeCondition, TextView badgeDiscount, MaterialButton btnCall,
                                         MaterialButton btnWhatsApp, ViewPager2 pagerGallery, ProgressBar progressDetail, ScrollView scrollDetail,
                                         LinearLayout specsContainer, MaterialToolbar toolbar, TextView txtDescription,
                                         TextView txtDetailError, TextView txtEyebrow, TextView txtImageCounter, TextView txtName,
                                         TextView txtOldPrice, TextView txtPrice, TextView txtWarranty) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.badgeCondition = badgeCondition;
        this.badgeDiscount = badgeDiscount;
        this.btnCall = btnCall;
        this.btnWhatsApp = btnWhatsApp;
        this.pagerGallery = pagerGallery;
        this.progressDetail = progressDetail;
        this.scrollDetail = scrollDetail;
        this.specsContainer = specsContainer;
        this.toolbar = toolbar;
        this.txtDescription = txtDescription;
        this.txtDetailError = txtDetailError;
        this.txtEyebrow = txtEyebrow;
        this.txtImageCounter = txtImageCounter;
        this.txtName = txtName;
        this.txtOldPrice = txtOldPrice;
        this.txtPrice = txtPrice;
        this.txtWarranty = txtWarranty;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete layout
     * type without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the views with no parent. The caller attaches the result, for example by passing
     * getRoot() to setContentView.
     */
    public static ActivityProductDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, root must not be null, because root.addView is called on it.
     */
    public static ActivityProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                       boolean attachToParent) {
        // The third argument is always false here. Root can still supply layout params, but
        // attachment happens separately below, so the view handed to bind is the layout root and
        // not the parent.
        View view = inflater.inflate(R.layout.activity_product_detail, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        // bind runs after any attachment, so a missing view is reported only once the view may
        // already sit inside root.
        return bind(view);
    }

    /**
     * Each lookup is nested in the else branch of the previous one. A failure at any step throws
     * before later ids are even searched, and views found earlier are simply dropped. For example,
     * if txtEyebrow is absent, the first eleven lookups succeed, the twelfth throws, and no
     * binding is created.
     */
    public static ActivityProductDetailBinding bind(View rootView) {
        // The local id is reassigned before each lookup, so the error branch always resolves the
        // id that actually failed.
        int id = R.id.actionBar;
        // findChildViewById returns null when no view with this id is found, which sends control
        // to the error branch.
        LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar == null) {
            // getResourceName turns the numeric id into its package:type/entry form, so the
            // message reads as a name ending in id/actionBar rather than as a raw integer.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            id = R.id.badgeCondition;
            TextView badgeCondition = ViewBindings.findChildViewById(rootView, id);
            if (badgeCondition == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            } else {
                id = R.id.badgeDiscount;
                TextView badgeDiscount = ViewBindings.findChildViewById(rootView, id);
                if (badgeDiscount == null) {
                    String resourceName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                } else {
                    id = R.id.btnCall;
                    // The generic return type is inferred from the declared local. A view with
                    // this id but of a different class fails with a ClassCastException here, not
                    // with the NullPointerException below.
                    MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
                    if (btnCall == null) {
                        String resourceName = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: " + resourceName);
                    } else {
                        id = R.id.btnWhatsApp;
                        MaterialButton btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
                        if (btnWhatsApp == null) {
                            String resourceName = rootView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: " + resourceName);
                        } else {
                            id = R.id.pagerGallery;
                            // The layout must declare this id on a ViewPager2 for the inferred
                            // type to match; any other class fails at this assignment.
                            ViewPager2 pagerGallery = ViewBindings.findChildViewById(rootView, id);
                            if (pagerGallery == null) {
                                String resourceName = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: " + resourceName);
                            } else {
                                id = R.id.progressDetail;
                                ProgressBar progressDetail = ViewBindings.findChildViewById(rootView, id);
                                if (progressDetail == null) {
                                    String resourceName = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                                } else {
                                    id = R.id.scrollDetail;
                                    // The declared type is ScrollView, so the view with this id
                                    // must be a ScrollView or a subclass of it.
                                    ScrollView scrollDetail = ViewBindings.findChildViewById(rootView, id);
                                    if (scrollDetail == null) {
                                        String resourceName = rootView.getResources().getResourceName(id);
                                        throw new NullPointerException("Missing required view with ID: " + resourceName);
                                    } else {
                                        id = R.id.specsContainer;
                                        // specsContainer and actionBar are both LinearLayouts, so
                                        // the types alone cannot catch a swap between them in the
                                        // constructor call below.
                                        LinearLayout specsContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (specsContainer == null) {
                                            String resourceName = rootView.getResources().getResourceName(id);
                                            throw new NullPointerException("Missing required view with ID: " + resourceName);
                                        } else {
                                            id = R.id.toolbar;
                                            // The declared type is MaterialToolbar, so a plain
                                            // platform Toolbar with this id would not satisfy the
                                            // assignment.
                                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar == null) {
                                                String resourceName = rootView.getResources().getResourceName(id);
                                                throw new NullPointerException("Missing required view with ID: " + resourceName);
                                            } else {
                                                id = R.id.txtDescription;
                                                TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
                                                if (txtDescription == null) {
                                                    String resourceName = rootView.getResources().getResourceName(id);
                                                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                                                } else {
                                                    id = R.id.txtDetailError;
                                                    // txtDetailError is required like the rest, so a
                                                    // layout that dropped it would stop bind even though
                                                    // it may only be shown on failure.
                                                    TextView txtDetailError = ViewBindings.findChildViewById(rootView, id);
                                                    if (txtDetailError == null) {
                                                        String resourceName = rootView.getResources().getResourceName(id);
                                                        throw new NullPointerException("Missing required view with ID: " + resourceName);
                                                    } else {
                                                        id = R.id.txtEyebrow;
                                                        TextView txtEyebrow = ViewBindings.findChildViewById(rootView, id);
                                                        if (txtEyebrow == null) {
                                                            String resourceName = rootView.getResources().getResourceName(id);
                                                            throw new NullPointerException("Missing required view with ID: " + resourceName);
                                                        } else {
                                                            id = R.id.txtImageCounter;
                                                            // This is the thirteenth of eighteen lookups, and by
                                                            // this point all twelve earlier views have been
                                                            // found.
                                                            TextView txtImageCounter = ViewBindings.findChildViewById(rootView, id);
                                                            if (txtImageCounter == null) {
                                                                String resourceName = rootView.getResources().getResourceName(id);
                                                                throw new NullPointerException("Missing required view with ID: " + resourceName);
                                                            } else {
                                                                id = R.id.txtName;
                                                                TextView txtName = ViewBindings.findChildViewById(rootView, id);
                                                                if (txtName == null) {
                                                                    String resourceName = rootView.getResources().getResourceName(id);
                                                                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                                                                } else {
                                                                    id = R.id.txtOldPrice;
                                                                    TextView txtOldPrice = ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtOldPrice == null) {
                                                                        String resourceName = rootView.getResources().getResourceName(id);
                                                                        throw new NullPointerException("Missing required view with ID: " + resourceName);
                                                                    } else {
                                                                        id = R.id.txtPrice;
                                                                        // txtPrice and txtOldPrice are both TextViews, and
                                                                        // the constructor tells them apart only by argument
                                                                        // position.
                                                                        TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtPrice == null) {
                                                                            String resourceName = rootView.getResources().getResourceName(id);
                                                                            throw new NullPointerException("Missing required view with ID: " + resourceName);
                                                                        } else {
                                                                            id = R.id.txtWarranty;
                                                                            // This is the last of the eighteen checks, so
                                                                            // reaching its else branch means every required view
                                                                            // was found.
                                                                            TextView txtWarranty = ViewBindings.findChildViewById(rootView, id);
                                                                            if (txtWarranty == null) {
                                                                                String resourceName = rootView.getResources().getResourceName(id);
                                                                                throw new NullPointerException("Missing required view with ID: " + resourceName);
                                                                            } else {
                                                                                // The cast requires the inflated root to be a
                                                                                // ConstraintLayout. The arguments follow the
                                                                                // constructor's parameter order, which matches the
                                                                                // lookup order above.
                                                                                return new ActivityProductDetailBinding((ConstraintLayout)rootView,
                                                                                        actionBar, badgeCondition, badgeDiscount, btnCall, btnWhatsApp,
                                                                                        pagerGallery, progressDetail, scrollDetail, specsContainer, toolbar,
                                                                                        txtDescription, txtDetailError, txtEyebrow, txtImageCounter, txtName,
                                                                                        txtOldPrice, txtPrice, txtWarranty);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
