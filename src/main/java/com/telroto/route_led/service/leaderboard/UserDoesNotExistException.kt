/*
 * Thrown when a leaderboard lookup cannot find the given user id.
 */
package com.telroto.route_led.service.leaderboard

class UserDoesNotExistException : Exception("Could not find user id")
