package com.dallalin.app.util

import java.util.Locale

object Formatter {

    /**
     * Dollars with thousands separators and two decimals, e.g. 1299.0 reads "$1,299.00".
     */
    fun price(value: Double): String = String.format(Locale.US, "$%,.2f", value)
}
