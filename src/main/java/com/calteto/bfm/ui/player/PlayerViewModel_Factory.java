/*
 * Creates PlayerViewModel objects from four dependencies: a MusicServiceConnection, podcast and
 * program use cases, and a base URL string. The four Providers are stored at construction; get
 * reads each once per call and passes the values, in the constructor's parameter order, to
 * newInstance, which invokes the view model constructor.
 */
package com.calteto.bfm.ui.player;

import com.calteto.bfm.exoplayer.MusicServiceConnection;
import com.calteto.bfm.network.usecase.PodcastsUseCase;
import com.calteto.bfm.network.usecase.ProgramsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  private final Provider<PodcastsUseCase> podcastsUseCaseProvider;

  private final Provider<ProgramsUseCase> programsUseCaseProvider;

  /**
   * Supplies the baseUrl argument as a plain String, read again on each get call.
   */
  private final Provider<String> baseUrlProvider;

  public PlayerViewModel_Factory(Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider, Provider<String> baseUrlProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
    this.podcastsUseCaseProvider = podcastsUseCaseProvider;
    this.programsUseCaseProvider = programsUseCaseProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Every call reads all four providers and builds a new PlayerViewModel, so each view model
    // gets whatever the providers return at that moment.
    return newInstance(musicServiceConnectionProvider.get(), podcastsUseCaseProvider.get(), programsUseCaseProvider.get(), baseUrlProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider, Provider<String> baseUrlProvider) {
    return new PlayerViewModel_Factory(musicServiceConnectionProvider, podcastsUseCaseProvider, programsUseCaseProvider, baseUrlProvider);
  }

  /**
   * Callable without a factory instance when all four arguments are already at hand.
   */
  public static PlayerViewModel newInstance(MusicServiceConnection musicServiceConnection,
      PodcastsUseCase podcastsUseCase, ProgramsUseCase programsUseCase, String baseUrl) {
    return new PlayerViewModel(musicServiceConnection, podcastsUseCase, programsUseCase, baseUrl);
  }
}
