package com.telroto.route_led

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.maps.GeoApiContext
import dagger.hilt.android.HiltAndroidApp

/**
 * The Application: builds the Hilt singleton component (through [Hilt_RouteLedApplication]) and
 * starts Firebase; the rest of the app reaches the context and the component through it.
 */
@HiltAndroidApp
class RouteLedApplication : Hilt_RouteLedApplication() {

    private val geoContext: GeoApiContext by lazy {
        GeoApiContext.Builder().apiKey(getString(R.string.google_maps_key)).build()
    }

    override fun onCreate() {
        application = this
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }

    companion object {
        private lateinit var application: RouteLedApplication

        @get:JvmName("instance")
        val instance: RouteLedApplication get() = application

        fun getInstance(): RouteLedApplication = application

        @get:JvmName("context")
        val context: Context get() = application.applicationContext

        fun getContext(): Context = context

        val appContext: Context get() = application.applicationContext

        fun appContext(): Context = appContext

        fun applicationContext(): Context = appContext

        val geoApiContext: GeoApiContext get() = application.geoContext

        fun geoApiContext(): GeoApiContext = geoApiContext
    }
}
