package com.calteto.bfm

import android.app.Application

import com.calteto.bfm.di.components.AppComponent
import com.calteto.bfm.di.components.DaggerAppComponent

/**
 * Builds the application's Dagger graph; activities and services reach it through appComponent.
 */
class App : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder().appContext(this).build()
        appComponent.inject(this)
    }
}
