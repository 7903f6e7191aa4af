/*
 * Starts other apps through implicit intents: a tel: URI for the dialer, and ACTION_VIEW for plain
 * links and WhatsApp links.
 */
package com.dallalin.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {

    fun dial(context: Context, tel: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
    }

    /**
     * The message, when given, goes in the link's "text" parameter, which WhatsApp prefills.
     */
    fun openWhatsApp(context: Context, link: String, message: String? = null) {
        val uri = Uri.parse(link)
        // appendQueryParameter encodes the message, so spaces and symbols in it survive inside the
        // link.
        val target = if (message == null) uri else uri.buildUpon().appendQueryParameter("text", message).build()
        context.startActivity(Intent(Intent.ACTION_VIEW, target))
    }

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
