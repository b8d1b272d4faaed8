/*
 * Runs once per process before any component starts. It keeps the application Context in a
 * companion property for code that has none at hand, then starts the preference store and then
 * Realm. Only after both can it query levels for the seeding check.
 */
package com.lorrotro.fillapps

import android.content.Context
import com.lorrotro.fillapps.config.AppPreferences
import com.lorrotro.fillapps.db.Level
import com.lorrotro.fillapps.db.initDB
import io.realm.Realm

/**
 * Sets up preferences and the Realm store before any screen or receiver runs.
 */
class Application : android.app.Application() {
    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        AppPreferences.init(this)
        // Realm.init has to come before the Realm.getDefaultInstance call in the check that
        // follows.
        Realm.init(this)
        // initDB inserts new levels on every run, so it only seeds the first start while the store
        // has none; the flag is read here and consumed later by HomePresenter.
        if (AppPreferences.isFirstStart() && Realm.getDefaultInstance().where(Level::class.java).findAll().isEmpty()) initDB()
    }
}
