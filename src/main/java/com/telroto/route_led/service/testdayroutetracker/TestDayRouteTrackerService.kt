/*
 * Runs a foreground Android service that records device locations until a daily stop time, saves
 * each fix as a tracker point and schedules a one-time upload job. The companion's
 * startServiceIfAllowed checks a running flag, location permission and subscription before
 * starting the service, and falls back to a tappable notification if the start throws. onCreate
 * injects the repositories and builds the notification, and onStartCommand calls start. start
 * promotes the service to the foreground, then on an IO coroutine checks the stop time, enqueues
 * the upload worker and collects location updates. Each update is stored, and once the stop time
 * has passed stopTracking cancels the scope and stops the service.
 */
package com.telroto.route_led.service.testdayroutetracker

import app.billing.TrackerPoint
import app.configuration.AppPreferences
import com.telroto.route_led.R
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.repositories.SyncItemRepository
import com.telroto.route_led.repositories.SystemParameterRepository
import com.telroto.route_led.utils.DateTimeUtils
import com.telroto.route_led.utils.LiveFlavour
import com.telroto.route_led.utils.Notification
import com.telroto.route_led.utils.PermissionUtils
import geo.AppLogger
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import kotlin.ranges.random
import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

class TestDayRouteTrackerService : Service() {
    /**
     * Filled by the injection in onCreate, so neither repository may be read before onCreate has
     * run.
     */
    @javax.inject.Inject lateinit var testDayTrackerPointRepository: SyncItemRepository
    @javax.inject.Inject lateinit var systemParameterRepository: SystemParameterRepository

    private lateinit var notificationManager: NotificationManager
    private lateinit var trackingNotificationBuilder: NotificationCompat.Builder
    private lateinit var locationManager: LocationManager
    private lateinit var locationClient: TrackerLocationClient

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; after cancel, new
     * launches in this scope never run their body.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Both startForeground and updateNotification use this id, so each location update replaces
     * the foreground notification instead of adding a new one.
     */
    private val foregroundNotificationId = 0b1

    /**
     * Only started, never bound, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Injection comes first because later code reads the injected repositories.
     */
    override fun onCreate() {
        (application as RouteLedApplication).appComponent.injectTestDayRouteTrackerService(this)

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        locationClient = TrackerLocationClient(
            applicationContext,
            LocationServices.getFusedLocationProviderClient(applicationContext)
        )

        // The builder is kept and reused, and updateNotification overwrites its content text on
        // each fix.
        trackingNotificationBuilder = NotificationCompat.Builder(
            this,
            Notification.Channel.LOCATION_TRACKER.channelId,
        )
            .setContentTitle(applicationContext.getString(R.string.notification_daily_upload_title))
            .setContentText(applicationContext.getString(R.string.test_day_message))
            .setSmallIcon(R.drawable.walking_person_2)

        super.onCreate()
    }

    override fun onDestroy() {
        // Clearing the companion flag lets startServiceIfAllowed launch the service again.
        isServiceRunning = false
        Log.i("TEST_DAY_ROUTE_TRACKER", "Destroyed")
        coroutineScope.cancel()

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // start runs on every start command, including when the service is already running.
        start()
        AppLogger.instance.logInfo("Starting service", "ROUTE_LED_TRACKER")

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Appends the coordinates to the base message, for example " Location: 52.1, 4.3".
     */
    private fun updateNotification(location: Location) {
        val locationText =
            " Location: " +
                    "${location.latitude}, " +
                    "${location.longitude}"

        val updatedNotification = trackingNotificationBuilder
            .setContentText(applicationContext.getString(R.string.test_day_message) + locationText)

        notificationManager.notify(foregroundNotificationId, updatedNotification.build())
    }

    // When enabled, a random delay of up to an hour is added after the stop time
    private suspend fun calculateTimeUntilUploadWorker() =
        getServiceStopTime(systemParameterRepository) - System.currentTimeMillis() + (if (LiveFlavour.isRandomUploadDelayEnabled()) (0L..3600000L).random(Random) else 0L)

    /**
     * The job waits for a connected network and battery not low, and its initial delay is the time
     * left until today's stop time plus the optional random delay. Example: stop at 19:30 and now
     * 15:00 gives 16,200,000 ms, plus up to 3,600,000 ms more.
     */
    private suspend fun enqueueRouteRecordingUploadWorker() {
        val uploadWorkerConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()
        val uploadWorkerBuilder = OneTimeWorkRequestBuilder<RouteRecordingUploadWorker>()
            .setConstraints(uploadWorkerConstraints)
            .setInitialDelay(calculateTimeUntilUploadWorker(), TimeUnit.MILLISECONDS)
        val uploadWorker = uploadWorkerBuilder.build()

        // The name carries today's date, and KEEP means repeated starts on the same day leave the
        // job already queued in place.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "UPLOAD_WORKER_${LocalDate.now()}",
            ExistingWorkPolicy.KEEP,
            uploadWorker,
        )
    }

    /**
     * Invoked for each emitted fix on the scope's IO dispatcher.
     */
    private suspend fun onLocationUpdate(location: Location) {
        if (LiveFlavour.isLocationNotificationEnabled()) {
            updateNotification(location)
        }

        // The timestamp is the fix time, not wall-clock time, and accuracy stays null when the fix
        // carries none.
        val entry = TrackerPoint(
            timestamp = location.time,
            latitude = location.latitude,
            longitude = location.longitude,
            horizontalAccuracy = if (location.hasAccuracy()) location.accuracy else null,
        )

        testDayTrackerPointRepository.insertTrackerPoint(entry)

        // The stop check runs after the insert, so the fix that crosses the stop time is still
        // saved.
        if (System.currentTimeMillis() >= getServiceStopTime(systemParameterRepository)) {
            stopTracking()
        }
    }

    /**
     * Foreground promotion happens synchronously, before any coroutine work is launched.
     */
    fun start() {
        try {
            // From Q on, the location foreground service type is passed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                startForeground(foregroundNotificationId, trackingNotificationBuilder.build())
            } else {
                startForeground(
                    foregroundNotificationId,
                    trackingNotificationBuilder.build(),
                    LOCATION_SERVICE_TYPE,
                )
            }
            AppLogger.instance.logInfo(
                "Started TestDayRouteTrackerService",
                "ROUTE_LED_TRACKER",
            )
            // The flag is set only after startForeground has succeeded.
            isServiceRunning = true
        } catch (e: Exception) {
            AppLogger.instance.logInfo(
                "Failed to start TestDayRouteTrackerService: $e",
                "ROUTE_LED_TRACKER",
            )
            isServiceRunning = false
            // On failure the service stops itself and returns, so no tracking coroutine is
            // launched.
            stopSelf()
            return
        }

        coroutineScope.launch {
            // A start after today's stop time ends at once, without enqueueing an upload job.
            if (
                System.currentTimeMillis() >= getServiceStopTime(systemParameterRepository)
            ) {
                stopTracking()
                return@launch
            }

            enqueueRouteRecordingUploadWorker()

            // Falls back to 10000L and 7f when the parameters are missing. catch prints any
            // upstream error, which ends collection. launchIn(this) ties the collector to the
            // scope, so cancelling the scope stops the updates.
            locationClient.getLocationUpdates(
                interval = systemParameterRepository.getLongValue() ?: 10000L,
                minDistance = systemParameterRepository.getFloatValue() ?: 7f,
            )
                .catch { it.printStackTrace() }
                .onEach(::onLocationUpdate)
                .launchIn(this)
        }
    }

    /**
     * cancel does not suspend, so stopSelf still runs when this is called from inside a scope
     * coroutine; onDestroy then cancels again, which has no effect, and clears the flag.
     */
    private fun stopTracking() {
        AppLogger.instance.logInfo("Stopping...", "TEST_DAY_ROUTE_TRACKER")

        coroutineScope.cancel()
        stopSelf()
    }

    companion object {
        fun startServiceIfAllowed(context: Context, configuration: AppPreferences) {
            // The flag lives only in memory and starts out false in a new process.
            if (isServiceRunning) {
                AppLogger.instance.logDebug(
                    "Service not launched due to serviceIsRunning",
                    "TEST_DAY_ROUTE_TRACKER",
                )
                return
            }

            if (!PermissionUtils.hasLocationPermission()) {
                AppLogger.instance.logDebug(
                    "Service not launched due to !PermissionUtils.isLocationPermissionGranted()",
                    "TEST_DAY_ROUTE_TRACKER",
                )
                return
            }

            if (!configuration.isUserSubscribed) {
                AppLogger.instance.logDebug(
                    "Service not launched due to !configuration.userIsSubscribed",
                    "TEST_DAY_ROUTE_TRACKER",
                )
                return
            }

            AppLogger.instance.logDebug(
                "Service should now be launching...",
                "TEST_DAY_ROUTE_TRACKER",
            )

            val serviceIntent = Intent(context, TestDayRouteTrackerService::class.java)
            // startForegroundService can throw when the platform refuses a foreground start, for
            // example while the app is in the background on newer Android versions.
            try {
                ContextCompat.startForegroundService(context, serviceIntent)
            } catch (e: Exception) {
                // Fall back to a notification that starts the service when tapped
                val pendingIntent = PendingIntent.getForegroundService(
                    context,
                    0,
                    serviceIntent,
                    PendingIntent.FLAG_IMMUTABLE,
                )

                val notification = NotificationCompat.Builder(
                    context,
                    Notification.Channel.TEST_DAY_NOTIFICATION.channelId,
                )
                    .setContentTitle(context.getString(R.string.notification_daily_upload_title))
                    .setContentText(context.getString(R.string.notification_daily_upload_message))
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notification_daily_upload_message)),
                    )
                    .setSmallIcon(R.drawable.walking_person_2)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)

                val notificationManager = NotificationManagerCompat.from(context)
                // The permission is checked on the application instance, not on the passed
                // context. Without POST_NOTIFICATIONS nothing is posted and the failed start
                // passes silently.
                if (ContextCompat.checkSelfPermission(RouteLedApplication.instance, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    // The current millis truncated to Int gives each fallback notification its own
                    // id, so it does not replace an earlier one.
                    notificationManager.notify(System.currentTimeMillis().toInt(), notification.build())
                }
            }
        }

        /**
         * Used only in the Q-and-later startForeground branch.
         */
        private const val LOCATION_SERVICE_TYPE = ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION

        /**
         * A single flag shared by every instance in the process; start sets it and onDestroy or a
         * failed start clears it.
         */
        private var isServiceRunning = false

        /**
         * The stop time is today's date at the configured end time, or 19:30 if none is set,
         * converted to epoch millis. Because LocalDate.now() is read on each call, a call made
         * after midnight gets the next day's stop time. Example: at 08:00 with no end time set,
         * this returns today at 19:30.
         */
        suspend fun getServiceStopTime(systemParameterRepository: SystemParameterRepository): Long {
            val serviceStopTime = systemParameterRepository.getEndTime() ?: LocalTime.of(19, 30)
            val todaysServiceStop = LocalDate.now().atTime(serviceStopTime)
            val stopTime = DateTimeUtils.toEpochMillis(todaysServiceStop)
            return stopTime
        }
    }
}
