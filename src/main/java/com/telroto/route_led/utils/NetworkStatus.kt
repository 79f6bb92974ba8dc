/*
 * Reports network state from the ConnectivityManager capabilities of the active network. It gives
 * a transport code, a status code derived from that transport, and an online check that needs a
 * usable transport and then a successful DNS lookup. The members live in a companion object, so
 * they are called on the class.
 */
package com.telroto.route_led.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.InetAddress

class NetworkStatus {
    companion object NetworkChecker {
        const val statusNone = 0x00
        /**
         * statusNone and statusOffline share the same value, so comparisons cannot tell them
         * apart.
         */
        const val statusOffline = 0x00
        const val statusLimited = 0x02
        const val statusOnline = 0x01

        const val networkTypeNone = 0x00
        const val networkTypeCellular = 0x02
        const val networkTypeWifi = 0x01

        fun isOnlineWithInternet(context: Context): Boolean =
            if (hasUsableTransport(context)) { hasInternetAccess() } else { false }

        /** Returns the active transport that's usable. If there is no such transport, it returns [networkTypeNone] */
        fun getActiveTransport(context: Context): Int =
            (context.getSystemService(
                Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { connectionManager ->
                connectionManager.activeNetwork?.let { network ->
                    connectionManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                        when {
                            // Wifi is tested first, so a network reporting both wifi and cellular
                            // counts as wifi.
                            networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI) -> networkTypeWifi

                            networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR) -> networkTypeCellular

                            else -> networkTypeNone
                        }
                    }
                }
            } ?: networkTypeNone

        /**
         * Mapping example: cellular gives statusLimited (0x02), and an absent or unrecognised
         * transport gives statusOffline.
         */
        fun getConnectionStatus(context: Context): Int =
            when (getActiveTransport(context)) {
                networkTypeWifi -> statusOnline
                networkTypeCellular -> statusLimited
                else -> statusOffline
            }

        /**
         * Unlike getActiveTransport, this uses an unchecked cast and also accepts ethernet; null
         * capabilities yield false.
         */
        fun hasUsableTransport(context: Context) =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let { connectivityManager ->
                connectivityManager.getNetworkCapabilities(
                    connectivityManager.activeNetwork)
            }.let { networkCapabilities ->

                (networkCapabilities?.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR) == true) ||

                        (networkCapabilities?.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI) == true) ||

                        (networkCapabilities?.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET) == true)
            }

        fun hasInternetAccess(): Boolean =
            try {
                // equals("") is false for any InetAddress, so the result is true whenever the host
                // resolves. This call blocks; on Android's main thread it throws
                // NetworkOnMainThreadException, which is caught and gives false.
                !InetAddress.getByName(
                    "clients3.google.com").equals("")
            } catch (e: Exception) {
                false
            }
    }
}
