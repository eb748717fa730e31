/*
 * A data class pairing iso_3166_1 with stationCount; equality compares both.
 */
package com.weltevan.radio.utils

data class StationCountModel(val iso_3166_1: String, val stationCount: Int)
