/*
 * Hashes the device's Android ID into a loggable hex string and opens the system details screen
 * for this app's package.
 */
package com.telroto.route_led.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import java.security.MessageDigest

object AppUtils {
	private val TAG: String = "AppUtils"

	@SuppressLint("HardwareIds")
	fun getHashedDeviceId(context: Context): String {
		val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
		// MD5 gives 16 bytes, each written as two lowercase hex digits, so the result is always 32
		// characters.
		return MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
			.joinToString("") { "%02x".format(it) }
	}

	fun logHashedDeviceId(context: Context) {
		Log.d(TAG, "Test device hashed ID for UMP: ${getHashedDeviceId(context)}")
	}

	fun openAppSettings(context: Context) {
		Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			data = Uri.fromParts("package", context.packageName, null)
			// This assignment replaces the flag added above; the intent ends up with NEW_TASK and
			// CLEAR_TASK together.
			flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
			context.startActivity(this)
		}
	}

}
