/*
 * Registers NewsViewModel in Dagger's ViewModel map under its class key, so the map of ViewModel
 * providers can supply it by class.
 */
package com.calteto.bfm.ui.news.di

import androidx.lifecycle.ViewModel
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.ui.news.NewsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class NewsModule {

    @Binds
    @IntoMap
    @ViewModelKey(NewsViewModel::class)
    abstract fun bindViewModel(viewModel: NewsViewModel): ViewModel
}
