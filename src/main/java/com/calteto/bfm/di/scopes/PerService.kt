/*
 * Dagger scope annotation kept at runtime; a component carrying it caches each binding marked with
 * it.
 */
package com.calteto.bfm.di.scopes

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerService
