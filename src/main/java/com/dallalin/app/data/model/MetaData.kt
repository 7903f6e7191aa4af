/*
 * Bundles category, brand and service-type KeyLabel lists with a Business; serviceTypes uses key
 * service_types.
 */
package com.dallalin.app.data.model

import com.google.gson.annotations.SerializedName

data class MetaData(
    val categories: List<KeyLabel>,
    val brands: List<KeyLabel>,
    @SerializedName("service_types") val serviceTypes: List<KeyLabel>,
    val business: Business
)
