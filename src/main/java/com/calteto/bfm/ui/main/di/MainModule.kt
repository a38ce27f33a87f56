/*
 * Supplies the bindings for the main activity's subcomponent: it adds MainViewModel to a
 * multibound ViewModel map keyed by its class, and creates CityUseCase, AuthUseCase and
 * MusicServiceConnection once per subcomponent instance. ApolloClient, the base URL String and
 * Context are not created here, so the enclosing graph must bind them.
 */
package com.calteto.bfm.ui.main.di

import android.content.Context
import androidx.lifecycle.ViewModel
import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.di.scopes.PerActivity
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.exoplayer.MusicServiceConnection
import com.calteto.bfm.network.usecase.AuthUseCase
import com.calteto.bfm.network.usecase.CityUseCase
import com.calteto.bfm.ui.main.MainViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
abstract class MainModule {
    @ViewModelKey(MainViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindMainViewModel(mainViewModel: MainViewModel): ViewModel

    @Module
    companion object {

        /**
         * baseUrl is asked for as a plain, unqualified String, so the graph must hold exactly one
         * such binding or Dagger fails to compile.
         */
        @PerActivity
        @Provides
        fun provideCityUseCase(
            apolloClient: ApolloClient,
            baseUrl: String
        ) = CityUseCase(apolloClient, baseUrl)

        @PerActivity
        @Provides
        fun provideAuthUseCase(apolloClient: ApolloClient) = AuthUseCase(apolloClient)

        @PerActivity
        @Provides
        fun provideMusicServiceConnection(context: Context) =
            MusicServiceConnection(context)
    }
}
