package com.dallalin.app

import android.app.Application
import com.dallalin.app.data.ApiRepository

class ShopApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // The repository has no context of its own, so it gets its setting and texts here,
        // before the first screen calls it.
        ApiRepository.init(
            getString(R.string.api_base_url),
            getString(R.string.error_network),
            getString(R.string.error_generic)
        )
    }
}
