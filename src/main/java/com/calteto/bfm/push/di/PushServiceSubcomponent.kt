/*
 * Dagger subcomponent, scoped with PerService, that injects PushMessagingService from
 * PushServiceModule; the parent component exposes its builder, which takes no arguments.
 */
package com.calteto.bfm.push.di

import com.calteto.bfm.di.scopes.PerService
import com.calteto.bfm.push.PushMessagingService

import dagger.Subcomponent

@PerService
@Subcomponent(modules = [
    (PushServiceModule::class)
])
interface PushServiceSubcomponent {

    fun inject(pushService: PushMessagingService)

    @Subcomponent.Builder
    interface Builder {
        fun build(): PushServiceSubcomponent
    }
}
