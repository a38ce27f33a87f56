/*
 * Fragment-scoped Dagger subcomponent that injects ContactsFragment through ContactsModule;
 * PerFragment objects are shared only within one built component.
 */
package com.calteto.bfm.ui.about.contacts.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.about.contacts.ContactsFragment
import dagger.Subcomponent

@PerFragment
@Subcomponent(modules = [ContactsModule::class])
interface ContactsComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): ContactsComponent
    }

    fun inject(fragment: ContactsFragment)
}
