/*
 * Gives typed access to the main screen's layout. inflate builds the view tree from
 * R.layout.activity_main, attaches it to a parent if asked, and hands it to bind. bind looks up
 * the bottom navigation bar and the frame container by id, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.dallalin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dallalin.app.R;

public final class ActivityMainBinding implements ViewBinding {
    public final BottomNavigationView bottomNav;
    public final FrameLayout fragmentContainer;
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNav,
                                FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment, so the caller must attach getRoot() itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, root must be non-null, because addView is called on it.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToParent) {
        // Passing root with false lets root supply layout params without attaching; attaching
        // afterwards keeps the inflated layout root as the value that bind receives.
        View view = inflater.inflate(R.layout.activity_main, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * The final cast requires rootView itself to be a ConstraintLayout.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.bottomNav;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
        if (bottomNav == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            } else {
                return new ActivityMainBinding((ConstraintLayout)rootView, bottomNav,
                        fragmentContainer);
            }
        }
    }
}
