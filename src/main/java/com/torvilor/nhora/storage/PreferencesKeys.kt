/*
 * Wraps the DataStore key factories so callers build typed keys by name. Keys are equal when their
 * names match, so two calls with the same name address the same entry.
 */
package com.torvilor.nhora.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Named constructors of preference keys, one per value type.
 */
object PreferencesKeys {
    fun stringKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    fun intKey(name: String): Preferences.Key<Int> = intPreferencesKey(name)

    /**
     * SatelliteSearchingPreferences uses long keys for times in milliseconds.
     */
    fun longKey(name: String): Preferences.Key<Long> = longPreferencesKey(name)

    fun booleanKey(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)
}
