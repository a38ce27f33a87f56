/*
 * Provides a SharedPreferencesHelper by passing a Context from its provider into
 * SharedPreferencesModule.provideSharedPreferencesHelper. The factory stores only the module and
 * the Context provider. Each get() fetches the Context and invokes the module again, and the
 * static helper applies the same non-null check for direct callers.
 */
package com.calteto.bfm.di.modules;

import android.content.Context;

import com.calteto.bfm.utils.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ProvideSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
  private final SharedPreferencesModule module;

  /**
   * Which Context is supplied is decided by whoever binds this provider, not here.
   */
  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesHelperFactory(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    return provideSharedPreferencesHelper(module, contextProvider.get());
  }

  public static SharedPreferencesModule_ProvideSharedPreferencesHelperFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesHelperFactory(module, contextProvider);
  }

  public static SharedPreferencesHelper provideSharedPreferencesHelper(
      SharedPreferencesModule module, Context context) {
    // A null helper from the module surfaces here as a NullPointerException rather than later
    // where it is injected.
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferencesHelper(context));
  }
}
