/*
 * Describes one product for Gson, mapping snake_case JSON keys through SerializedName; price,
 * discount and final price are stored as given, not computed here.
 */
package com.dallalin.app.data.model

import com.google.gson.annotations.SerializedName

data class Product(
    val id: String,
    val name: String,
    val category: String,
    @SerializedName("category_label")
    val categoryLabel: String,
    val brand: String,
    @SerializedName("brand_label")
    val brandLabel: String,
    val condition: String,
    val price: Double,
    @SerializedName("discount_percent")
    val discountPercent: Double,
    @SerializedName("final_price")
    val finalPrice: Double,
    @SerializedName("has_discount")
    val hasDiscount: Boolean,
    val warranty: String?,
    val description: String?,
    val specs: List<String>?,
    val images: List<String>?,
    val featured: Boolean,
    @SerializedName("created_at")
    val createdAt: String?
) {
    /**
     * Null when images is null or empty, otherwise its first entry.
     */
    val firstImage: String?
        get() = images?.firstOrNull()

    /**
     * Exact, case-sensitive comparison, so "Used" yields false.
     */
    val isUsed: Boolean
        get() = condition == "used"
}
