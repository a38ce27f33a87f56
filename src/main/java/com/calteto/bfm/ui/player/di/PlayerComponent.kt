/*
 * Dagger subcomponent that injects a PlayerFragment using PlayerModule's bindings; a parent
 * component gets it through Builder, calls build, then inject.
 */
package com.calteto.bfm.ui.player.di

import com.calteto.bfm.di.scopes.PerSecondFragment
import com.calteto.bfm.ui.player.PlayerFragment

import dagger.Subcomponent

@PerSecondFragment
@Subcomponent(modules = [PlayerModule::class])
interface PlayerComponent {

    fun inject(playerFragment: PlayerFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): PlayerComponent
    }
}
