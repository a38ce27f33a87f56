/*
 * Declares a fragment-scoped Dagger subcomponent that uses NewsModule's bindings to inject the
 * news fragment and its confirmation bottom sheet.
 */
package com.calteto.bfm.ui.news.di

import com.calteto.bfm.di.scopes.PerFragment
import com.calteto.bfm.ui.news.ConfirmationBottomSheetFragment
import com.calteto.bfm.ui.news.NewsFragment
import dagger.Subcomponent

@PerFragment
@Subcomponent(
    modules = [
        NewsModule::class,
    ],
)
interface NewsComponent {
    fun inject(fragment: NewsFragment)
    fun inject(fragment: ConfirmationBottomSheetFragment)

    /**
     * The builder takes no arguments, so every dependency comes from NewsModule or the parent
     * graph.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): NewsComponent
    }
}
