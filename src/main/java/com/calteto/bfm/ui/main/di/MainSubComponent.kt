/*
 * Declares the activity-scoped Dagger subcomponent for MainActivity, built from MainModule. A
 * caller takes the Builder, binds the MainActivity instance with withActivity, calls build, then
 * calls inject to fill the activity's fields. Each screen's child component is created through a
 * builder method here, so those children can use MainModule's bindings, the MainActivity instance
 * and the same PerActivity objects.
 */
package com.calteto.bfm.ui.main.di

import com.calteto.bfm.di.scopes.PerActivity
import com.calteto.bfm.ui.about.about_station.di.AboutComponent
import com.calteto.bfm.ui.about.contacts.di.ContactsComponent
import com.calteto.bfm.ui.broadcast.di.BroadcastComponent
import com.calteto.bfm.ui.calendar.di.CalendarComponent
import com.calteto.bfm.ui.cities.di.CityComponent
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.news.di.NewsComponent
import com.calteto.bfm.ui.player.di.PlayerComponent
import com.calteto.bfm.ui.playlist.di.PlaylistComponent
import com.calteto.bfm.ui.podcasts.di.PodcastsComponent
import com.calteto.bfm.ui.podcasts.series_details.di.PodcastsSeriesDetailComponent
import com.calteto.bfm.ui.programs_screens.programs.di.ProgramsComponent
import com.calteto.bfm.ui.programs_screens.programs.series_details.di.ProgramSeriesDetailComponent
import com.calteto.bfm.ui.programs_screens.projects.di.ProjectsComponent
import com.calteto.bfm.ui.project.di.ProjectComponent
import com.calteto.bfm.ui.settings.di.SettingsComponent
import com.calteto.bfm.ui.share.di.ShareComponent
import com.calteto.bfm.ui.subscriptions.di.SubscriptionsComponent
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Scoped bindings live as long as this component instance; building a new MainSubComponent gives
 * new use cases and a new MusicServiceConnection.
 */
@PerActivity
@Subcomponent(modules = [MainModule::class])
interface MainSubComponent {

    /**
     * Each of these methods returns a new child builder; the child sees this component's bindings,
     * and any instances scoped to the child stay with that child.
     */
    fun citySubcomponent(): CityComponent.Builder

    fun subscriptionsSubcomponent(): SubscriptionsComponent.Builder

    fun playerSubcomponent(): PlayerComponent.Builder

    fun podcastsSubcomponent(): PodcastsComponent.Builder

    fun podcastSeriesDetailSubcomponent(): PodcastsSeriesDetailComponent.Builder

    fun aboutSubcomponent(): AboutComponent.Builder

    fun contactsSubcomponent(): ContactsComponent.Builder

    fun programsSubcomponent(): ProgramsComponent.Builder

    fun programSeriesDetailSubcomponent(): ProgramSeriesDetailComponent.Builder

    fun shareSubcomponent(): ShareComponent.Builder

    fun settingsSubcomponent(): SettingsComponent.Builder

    fun broadcastSubcomponent(): BroadcastComponent.Builder

    fun newsSubcomponent(): NewsComponent.Builder

    fun calendarSubcomponent(): CalendarComponent.Builder

    fun playlistSubcomponent(): PlaylistComponent.Builder

    fun projectsSubcomponent(): ProjectsComponent.Builder

    fun projectSubcomponent(): ProjectComponent.Builder

    /**
     * Dagger generates the implementation of this builder from its annotations.
     */
    @Subcomponent.Builder
    interface Builder {
        /**
         * Must be called before build; without a bound activity, the generated build method
         * throws.
         */
        @BindsInstance
        fun withActivity(activity: MainActivity): Builder

        fun build(): MainSubComponent
    }

    /**
     * Members injection: fills MainActivity's injectable fields and methods from this component's
     * bindings.
     */
    fun inject(mainActivity: MainActivity)
}
