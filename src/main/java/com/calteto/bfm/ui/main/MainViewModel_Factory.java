/*
 * Builds MainViewModel instances from ten dependencies: auth, city, podcast, program, subscription
 * and analytics use cases, plus a session manager, a shared-preferences helper, a music service
 * connection and a Gson instance. The constructor and create only store providers; nothing is
 * resolved until get(). get() calls each provider once and hands the results to newInstance. Since
 * newInstance always invokes the constructor, each get() yields a new MainViewModel. Whether the
 * dependencies inside it are shared between view models depends on how their providers were bound,
 * not on this class.
 */
package com.calteto.bfm.ui.main;

import com.google.gson.Gson;
import com.calteto.bfm.exoplayer.MusicServiceConnection;
import com.calteto.bfm.network.sessionmanager.SessionManager;
import com.calteto.bfm.network.usecase.AnalyticsUseCase;
import com.calteto.bfm.network.usecase.AuthUseCase;
import com.calteto.bfm.network.usecase.CityUseCase;
import com.calteto.bfm.network.usecase.PodcastsUseCase;
import com.calteto.bfm.network.usecase.ProgramsUseCase;
import com.calteto.bfm.network.usecase.SubscriptionsUseCase;
import com.calteto.bfm.utils.SharedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so this class can serve wherever a Provider<MainViewModel> is needed.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AuthUseCase> authUseCaseProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CityUseCase> cityUseCaseProvider;

  private final Provider<PodcastsUseCase> podcastsUseCaseProvider;

  private final Provider<ProgramsUseCase> programsUseCaseProvider;

  private final Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers without calling any of them, so creating this factory resolves no
   * dependency.
   */
  public MainViewModel_Factory(Provider<AuthUseCase> authUseCaseProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CityUseCase> cityUseCaseProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider,
      Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider, Provider<Gson> gsonProvider) {
    this.authUseCaseProvider = authUseCaseProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cityUseCaseProvider = cityUseCaseProvider;
    this.podcastsUseCaseProvider = podcastsUseCaseProvider;
    this.programsUseCaseProvider = programsUseCaseProvider;
    this.subscriptionsUseCaseProvider = subscriptionsUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates these arguments left to right, so providers are asked in the order written.
    // If one throws, later providers are never called and no MainViewModel is built.
    return newInstance(authUseCaseProvider.get(), sessionManagerProvider.get(), cityUseCaseProvider.get(), podcastsUseCaseProvider.get(), programsUseCaseProvider.get(), subscriptionsUseCaseProvider.get(), sharedPreferencesHelperProvider.get(), musicServiceConnectionProvider.get(), analyticsUseCaseProvider.get(), gsonProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AuthUseCase> authUseCaseProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CityUseCase> cityUseCaseProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider,
      Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider, Provider<Gson> gsonProvider) {
    // Same as calling the constructor, offered as a static method so callers need not use new.
    return new MainViewModel_Factory(authUseCaseProvider, sessionManagerProvider, cityUseCaseProvider, podcastsUseCaseProvider, programsUseCaseProvider, subscriptionsUseCaseProvider, sharedPreferencesHelperProvider, musicServiceConnectionProvider, analyticsUseCaseProvider, gsonProvider);
  }

  /**
   * Takes ready instances, so a view model can be built without providers. The parameter order
   * must match the MainViewModel constructor exactly. Adding a dependency there means adding a
   * field, a constructor parameter, a create parameter and an argument in get() here as well.
   */
  public static MainViewModel newInstance(AuthUseCase authUseCase,
      SessionManager sessionManager, CityUseCase cityUseCase, PodcastsUseCase podcastsUseCase,
      ProgramsUseCase programsUseCase, SubscriptionsUseCase subscriptionsUseCase,
      SharedPreferencesHelper sharedPreferencesHelper,
      MusicServiceConnection musicServiceConnection, AnalyticsUseCase analyticsUseCase,
      Gson gson) {
    return new MainViewModel(authUseCase, sessionManager, cityUseCase, podcastsUseCase, programsUseCase, subscriptionsUseCase, sharedPreferencesHelper, musicServiceConnection, analyticsUseCase, gson);
  }
}
