/*
 * Supplies the contacts screen's Dagger bindings: ContactsViewModel goes into the multibound
 * ViewModel map under its own class key, and ContactUseCase is built from an ApolloClient that the
 * enclosing graph must provide.
 */
package com.calteto.bfm.ui.about.contacts.di

import androidx.lifecycle.ViewModel
import com.apollographql.apollo.ApolloClient
import com.calteto.bfm.di.scopes.ViewModelKey
import com.calteto.bfm.network.usecase.ContactUseCase
import com.calteto.bfm.ui.about.contacts.ContactsViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
abstract class ContactsModule {

    @ViewModelKey(ContactsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindViewModel(viewModel: ContactsViewModel): ViewModel

    @Module
    companion object {

        /**
         * Unscoped, so each injection request gets a new ContactUseCase.
         */
        @Provides
        fun provideContactsUseCase(apolloClient: ApolloClient): ContactUseCase {
            return ContactUseCase(apolloClient)
        }
    }
}
