/*
 * Pairs a booking id with an accompanying message string.
 */
package com.dallalin.app.data.model

data class BookingResult(
    val id: String,
    val message: String
)
