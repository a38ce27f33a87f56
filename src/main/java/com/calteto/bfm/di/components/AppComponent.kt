/*
 * Root Dagger graph for the application. The builder takes the app Context through appContext, and
 * the network and preferences modules need it; Dagger's generated builder fails at build if it was
 * never supplied. Bindings marked PerApplication are created once and cached in this component.
 * The three builder methods hand out subcomponents that can reuse every binding declared here.
 */
package com.calteto.bfm.di.components

import android.content.Context

import com.calteto.bfm.App
import com.calteto.bfm.di.modules.AppModule
import com.calteto.bfm.di.modules.NetworkModule
import com.calteto.bfm.di.modules.SharedPreferencesModule
import com.calteto.bfm.di.modules.ViewModelFactoryModule
import com.calteto.bfm.di.scopes.PerApplication
import com.calteto.bfm.exoplayer.di.MusicServiceSubcomponent
import com.calteto.bfm.push.di.PushServiceSubcomponent
import com.calteto.bfm.ui.main.di.MainSubComponent

import dagger.BindsInstance
import dagger.Component

@PerApplication
@Component(
    modules = [
        AppModule::class,
        ViewModelFactoryModule::class,
        NetworkModule::class,
        SharedPreferencesModule::class
    ]
)
interface AppComponent {

    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        @BindsInstance
        fun appContext(context: Context): Builder
    }

    /**
     * Fills the injectable members of the given App from this graph.
     */
    fun inject(app: App)

    fun mainSubComponentBuilder(): MainSubComponent.Builder

    fun musicServiceComponentBuilder(): MusicServiceSubcomponent.Builder

    fun pushMessagingSubComponentBuilder(): PushServiceSubcomponent.Builder
}
