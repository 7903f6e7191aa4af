/*
 * Hosts four bottom-navigation tabs as fragments that stay added and are toggled by hide and show
 * rather than replaced. Taps, goToTab and goToShopWithCategory all select an item, which routes
 * through showFragment; that hides the current fragment and shows the target, first adding it
 * under its tag if absent.
 */
package com.dallalin.app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dallalin.app.R
import com.dallalin.app.ui.booking.BookServiceFragment
import com.dallalin.app.ui.category.CategoryFragment
import com.dallalin.app.ui.contact.ContactFragment
import com.dallalin.app.ui.home.HomeFragment

class MainActivity : AppCompatActivity() {

    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var bottomNav: BottomNavigationView
    /**
     * Currently shown fragment; null until the first showFragment, or after recreation if no
     * restored fragment is visible.
     */
    private var activeFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        sharedViewModel = ViewModelProvider(this)[SharedViewModel::class.java]
        bottomNav = findViewById(R.id.bottomNav)

        // After recreation the FragmentManager restores its fragments, so adding home again would
        // duplicate it; the restored shown one becomes the active tab.
        if (savedInstanceState == null) {
            showFragment("home") { HomeFragment() }
        } else {
            activeFragment = supportFragmentManager.fragments.firstOrNull { !it.isHidden }
        }

        bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> showFragment("home") { HomeFragment() }
                R.id.nav_shop -> showFragment("shop") { CategoryFragment() }
                R.id.nav_service -> showFragment("service") { BookServiceFragment() }
                R.id.nav_contact -> showFragment("contact") { ContactFragment() }
            }
            // Returning true keeps the tapped item highlighted, even for ids no branch matches.
            true
        }
    }

    /**
     * The key is stored before the tab is selected, so it is already set when the shop fragment is
     * shown.
     */
    fun goToShopWithCategory(categoryKey: String?) {
        sharedViewModel.pendingCategoryFilter = categoryKey
        bottomNav.selectedItemId = R.id.nav_shop
    }

    fun goToTab(itemId: Int) {
        bottomNav.selectedItemId = itemId
    }

    private fun showFragment(tag: String, create: () -> Fragment) {
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()

        // Hiding first leaves one fragment visible; reselecting the active tab hides and shows it
        // in one transaction.
        activeFragment?.let { tx.hide(it) }

        var fragment = fm.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = create()
            tx.add(R.id.fragmentContainer, fragment, tag)
        } else {
            tx.show(fragment)
        }
        tx.commit()
        activeFragment = fragment
    }
}
