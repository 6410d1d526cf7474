package com.teltator.gujaratikeyboard.Utils

import android.app.Application
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The application: holds the one Volley queue that every network request goes through.
 */
class AppController : Application() {

    /** Made on first use, so no queue threads start before a request needs them. */
    val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(applicationContext) }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        lateinit var instance: AppController
            private set
    }
}
