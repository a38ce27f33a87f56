/*
 * A Dagger subcomponent scoped per fragment that injects BroadcastFragment using BroadcastModule's
 * bindings; its Builder takes no arguments and only builds it.
 */
package com.calteto.bfm.ui.broadcast.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.broadcast.BroadcastFragment
import dagger.Subcomponent

@PerFragment
@Subcomponent(modules = [BroadcastModule::class])
interface BroadcastComponent {
    fun inject(fragment: BroadcastFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): BroadcastComponent
    }
}
