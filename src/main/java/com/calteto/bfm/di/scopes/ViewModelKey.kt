/*
 * A Dagger map key. Each provider or binds method annotated with it adds a ViewModel to a
 * multibound map keyed by the given ViewModel class, so a factory can look up the entry for the
 * class it is asked to create.
 */
package com.calteto.bfm.di.scopes

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

/**
 * Allowed on functions and property accessors, which is where Dagger provider and binds methods
 * sit.
 */
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
@MustBeDocumented
annotation class ViewModelKey(val value: KClass<out ViewModel>)
