/*
 * Dagger subcomponent in the PerSecondFragment scope: a parent component supplies its Builder,
 * build creates the component, and inject then fills the playlist fragment's injected fields.
 */
package com.calteto.bfm.ui.playlist.di

import com.calteto.bfm.di.scopes.PerSecondFragment
import com.calteto.bfm.ui.playlist.PlaylistFragment
import dagger.Subcomponent

@PerSecondFragment
@Subcomponent()
interface PlaylistComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): PlaylistComponent
    }

    fun inject(fragment: PlaylistFragment)
}
