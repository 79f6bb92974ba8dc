/*
 * Closed set of repository failures, each a singleton with a fixed message.
 */
package com.telroto.route_led.repositories

sealed class RepositoryError(val message: String) {
	data object Datasource : RepositoryError("Could not access datasource")
	data object Serialization : RepositoryError("Could not serialize resource")
}
