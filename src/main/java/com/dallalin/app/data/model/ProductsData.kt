/*
 * Holds a count beside a Product list; the two aren't linked.
 */
package com.dallalin.app.data.model

data class ProductsData(
    val count: Int,
    val products: List<Product>
)
