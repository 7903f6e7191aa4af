/*
 * Booking submission data; Gson maps serviceType and preferredDate to JSON keys service_type and
 * preferred_date.
 */
package com.dallalin.app.data.model

import com.google.gson.annotations.SerializedName

data class BookingRequest(
    @SerializedName("service_type") val serviceType: String,
    val name: String,
    val phone: String,
    val email: String,
    @SerializedName("preferred_date") val preferredDate: String,
    val message: String
)
