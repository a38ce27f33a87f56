/*
 * Declares an empty Dagger module that gives the service subcomponent no bindings.
 */
package com.calteto.bfm.exoplayer.di

import dagger.Module

@Module
class MusicServiceModule {}
