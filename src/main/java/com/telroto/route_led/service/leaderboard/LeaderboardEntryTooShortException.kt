/*
 * Thrown when a leaderboard entry is too short in progress, time or distance.
 */
package com.telroto.route_led.service.leaderboard

class LeaderboardEntryTooShortException
    : Exception("Entry either less than 0.02% complete, is under 15000 ms, or has travelled less that 5.0 metres")
