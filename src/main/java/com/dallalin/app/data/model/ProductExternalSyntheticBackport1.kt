/*
 * An empty internal class, visible only inside its module, without members.
 */
package com.dallalin.app.data.model

internal class ProductExternalSyntheticBackport1
