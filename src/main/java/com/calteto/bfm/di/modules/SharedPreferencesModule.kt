/*
 * Gives the app one private SharedPreferences file and a SharedPreferencesHelper, both opened with
 * the same file name and mode from the Context bound in AppComponent.
 */
package com.calteto.bfm.di.modules

import android.content.Context
import android.content.SharedPreferences

import com.calteto.bfm.di.scopes.PerApplication
import com.calteto.bfm.utils.SharedPreferencesHelper

import dagger.Module
import dagger.Provides

@Module
class SharedPreferencesModule {
    companion object {
        /**
         * Renaming this makes values stored under the old name unreachable, because the file is
         * opened by this name.
         */
        const val NAME_SHARED_PREFERENCES = "business_fm_app"
    }

    @PerApplication
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    @PerApplication
    @Provides
    fun provideSharedPreferencesHelper(context: Context): SharedPreferencesHelper =
        SharedPreferencesHelper(context, NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
}
