/*
 * A Dagger subcomponent under the PerService scope that injects a MusicService. It is created
 * through a Builder that takes no inputs before build.
 */
package com.calteto.bfm.exoplayer.di

import com.calteto.bfm.di.scopes.PerService
import com.calteto.bfm.exoplayer.MusicService
import dagger.Subcomponent

@PerService
@Subcomponent(modules = [MusicServiceModule::class])
interface MusicServiceSubcomponent {

    fun inject(service: MusicService)

    @Subcomponent.Builder
    interface Builder{
        fun build(): MusicServiceSubcomponent
    }
}
