/*
 * Holds a business's contact and profile details; Gson maps four properties, such as phoneTel, to
 * snake_case keys, and the rest keep their names.
 */
package com.dallalin.app.data.model

import com.google.gson.annotations.SerializedName

data class Business(
    val name: String,
    val tagline: String,
    val address: String,
    val phone: String,
    @SerializedName("phone_tel") val phoneTel: String,
    @SerializedName("whatsapp_link") val whatsappLink: String,
    val instagram: String,
    val facebook: String,
    @SerializedName("data_recovery_url") val dataRecoveryUrl: String,
    @SerializedName("ms_office_url") val msOfficeUrl: String
)
