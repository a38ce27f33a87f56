/*
 * Dagger factory that supplies MusicServiceConnection by passing the Context from its provider to
 * MainModule's companion provides method.
 */
package com.calteto.bfm.ui.main.di;

import android.content.Context;
import com.calteto.bfm.exoplayer.MusicServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_Companion_ProvideMusicServiceConnectionFactory implements Factory<MusicServiceConnection> {
  private final Provider<Context> contextProvider;

  public MainModule_Companion_ProvideMusicServiceConnectionFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicServiceConnection get() {
    // Each get() calls the provides method again, so it builds a new connection unless the
    // component caches the result.
    return provideMusicServiceConnection(contextProvider.get());
  }

  public static MainModule_Companion_ProvideMusicServiceConnectionFactory create(
      Provider<Context> contextProvider) {
    return new MainModule_Companion_ProvideMusicServiceConnectionFactory(contextProvider);
  }

  public static MusicServiceConnection provideMusicServiceConnection(Context context) {
    // Throws if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(MainModule.Companion.provideMusicServiceConnection(context));
  }
}
