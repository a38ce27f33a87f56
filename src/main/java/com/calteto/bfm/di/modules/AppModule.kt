/*
 * An empty Dagger module listed in AppComponent; it includes no modules and provides nothing.
 */
package com.calteto.bfm.di.modules

import dagger.Module

@Module(includes = [])
abstract class AppModule
