package com.telroto.route_led

import android.content.Context
import androidx.work.Configuration
import app.di.AppComponent
import app.di.TestDayRouteTrackerWorkerFactory
import com.google.firebase.FirebaseApp
import com.google.maps.GeoApiContext
import com.telroto.route_led.utils.Notification
import dagger.hilt.EntryPoints
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import javax.inject.Provider

/**
 * The Application: builds the Hilt singleton component (through [Hilt_RouteLedApplication]), starts
 * Firebase, the notification channels and WorkManager with the test-day tracker's workers; the rest
 * of the app reaches the context and the component through it.
 */
@HiltAndroidApp
class RouteLedApplication : Hilt_RouteLedApplication(), Configuration.Provider {

    /** A provider: the workers' dependencies are built when WorkManager first asks, not at start. */
    @Inject
    lateinit var workerFactory: Provider<TestDayRouteTrackerWorkerFactory>

    val appComponent: AppComponent by lazy { EntryPoints.get(this, AppComponent::class.java) }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory.get()).build()

    private val geoContext: GeoApiContext by lazy {
        GeoApiContext.Builder().apiKey(getString(R.string.google_maps_key)).build()
    }

    override fun onCreate() {
        application = this
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Notification.createChannels(this)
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
