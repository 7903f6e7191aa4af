package com.dallalin.app.data.model

/**
 * A key the API filters and books by, with the label the screens show for it.
 */
data class KeyLabel(
    val key: String,
    val label: String
)
