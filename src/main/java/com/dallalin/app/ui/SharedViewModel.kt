/*
 * Holds a nullable category key that MainActivity sets before selecting the shop tab.
 */
package com.dallalin.app.ui

import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {
    var pendingCategoryFilter: String? = null
}
