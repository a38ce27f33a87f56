/*
 * Builds the app's object graph from providers: a root component holds network and storage
 * singletons, and nested inner classes act as per-screen subcomponents that reuse those singletons
 * and add their own use-case and ViewModel providers. Construction starts at builder(), which
 * needs an application Context and creates both modules; the constructor then assigns every root
 * provider in dependency order. Each screen component assembles a class-to-provider map of
 * ViewModels that always includes MainViewModel from the main subcomponent, and injects a
 * ViewModelProviderFactory built from that map into its fragment. Providers wrapped in DoubleCheck
 * cache one instance per owning component; the others build a new object on every get().
 */
package com.calteto.bfm.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.apollographql.apollo.ApolloClient;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.calteto.bfm.App;
import com.calteto.bfm.di.modules.NetworkModule;
import com.calteto.bfm.di.modules.NetworkModule_ProvideApolloFactory;
import com.calteto.bfm.di.modules.NetworkModule_ProvideAuthorizationIntercepterFactory;
import com.calteto.bfm.di.modules.NetworkModule_ProvideBaseUrlFactory;
import com.calteto.bfm.di.modules.NetworkModule_ProvideGsonFactory;
import com.calteto.bfm.di.modules.NetworkModule_ProvideLoggingInterceptorFactory;
import com.calteto.bfm.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.calteto.bfm.di.modules.NetworkModule_ProvideSessionManagerFactory;
import com.calteto.bfm.di.modules.SharedPreferencesModule;
import com.calteto.bfm.di.modules.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.calteto.bfm.di.modules.SharedPreferencesModule_ProvideSharedPreferencesHelperFactory;
import com.calteto.bfm.exoplayer.MusicService;
import com.calteto.bfm.exoplayer.MusicServiceConnection;
import com.calteto.bfm.exoplayer.di.MusicServiceSubcomponent;
import com.calteto.bfm.network.AuthorizationInterceptor;
import com.calteto.bfm.network.sessionmanager.SessionManager;
import com.calteto.bfm.network.usecase.AnalyticsUseCase;
import com.calteto.bfm.network.usecase.AnalyticsUseCase_Factory;
import com.calteto.bfm.network.usecase.AuthUseCase;
import com.calteto.bfm.network.usecase.CityUseCase;
import com.calteto.bfm.network.usecase.ContactUseCase;
import com.calteto.bfm.network.usecase.NewsUseCase;
import com.calteto.bfm.network.usecase.NewsUseCase_Factory;
import com.calteto.bfm.network.usecase.PageUseCase;
import com.calteto.bfm.network.usecase.PodcastsUseCase;
import com.calteto.bfm.network.usecase.PodcastsUseCase_Factory;
import com.calteto.bfm.network.usecase.ProgramsUseCase;
import com.calteto.bfm.network.usecase.ProgramsUseCase_Factory;
import com.calteto.bfm.network.usecase.ProjectsUseCase;
import com.calteto.bfm.network.usecase.ProjectsUseCase_Factory;
import com.calteto.bfm.network.usecase.PushUseCase;
import com.calteto.bfm.network.usecase.PushUseCase_Factory;
import com.calteto.bfm.network.usecase.SubscribeUseCase;
import com.calteto.bfm.network.usecase.SubscribeUseCase_Factory;
import com.calteto.bfm.network.usecase.SubscriptionsUseCase;
import com.calteto.bfm.network.usecase.SubscriptionsUseCase_Factory;
import com.calteto.bfm.push.PushMessagingService;
import com.calteto.bfm.push.PushMessagingService_MembersInjector;
import com.calteto.bfm.push.di.PushServiceModule;
import com.calteto.bfm.push.di.PushServiceModule_ProvidePushTokenUseCaseFactory;
import com.calteto.bfm.push.di.PushServiceSubcomponent;
import com.calteto.bfm.ui.about.about_station.AboutStationFragment;
import com.calteto.bfm.ui.about.about_station.AboutStationFragment_MembersInjector;
import com.calteto.bfm.ui.about.about_station.AboutViewModel;
import com.calteto.bfm.ui.about.about_station.AboutViewModel_Factory;
import com.calteto.bfm.ui.about.about_station.di.AboutComponent;
import com.calteto.bfm.ui.about.about_station.di.AboutModule_Companion_ProvidePagesUseCaseFactory;
import com.calteto.bfm.ui.about.contacts.ContactsFragment;
import com.calteto.bfm.ui.about.contacts.ContactsFragment_MembersInjector;
import com.calteto.bfm.ui.about.contacts.ContactsViewModel;
import com.calteto.bfm.ui.about.contacts.ContactsViewModel_Factory;
import com.calteto.bfm.ui.about.contacts.citybottomsheet.CitiesBottomSheetFragment;
import com.calteto.bfm.ui.about.contacts.citybottomsheet.CitiesBottomSheetFragment_MembersInjector;
import com.calteto.bfm.ui.about.contacts.citybottomsheet.di.CitiesSubcomponent;
import com.calteto.bfm.ui.about.contacts.di.ContactsComponent;
import com.calteto.bfm.ui.about.contacts.di.ContactsModule_Companion_ProvideContactsUseCaseFactory;
import com.calteto.bfm.ui.base.ViewModelProviderFactory;
import com.calteto.bfm.ui.broadcast.BroadcastFragment;
import com.calteto.bfm.ui.broadcast.BroadcastFragment_MembersInjector;
import com.calteto.bfm.ui.broadcast.BroadcastViewModel;
import com.calteto.bfm.ui.broadcast.BroadcastViewModel_Factory;
import com.calteto.bfm.ui.broadcast.di.BroadcastComponent;
import com.calteto.bfm.ui.calendar.CalendarFragment;
import com.calteto.bfm.ui.calendar.CalendarFragment_MembersInjector;
import com.calteto.bfm.ui.calendar.CalendarViewModel;
import com.calteto.bfm.ui.calendar.CalendarViewModel_Factory;
import com.calteto.bfm.ui.calendar.di.CalendarComponent;
import com.calteto.bfm.ui.cities.ChooseCityFragment;
import com.calteto.bfm.ui.cities.ChooseCityFragment_MembersInjector;
import com.calteto.bfm.ui.cities.di.CityComponent;
import com.calteto.bfm.ui.main.MainActivity;
import com.calteto.bfm.ui.main.MainActivity_MembersInjector;
import com.calteto.bfm.ui.main.MainViewModel;
import com.calteto.bfm.ui.main.MainViewModel_Factory;
import com.calteto.bfm.ui.main.di.MainModule_Companion_ProvideAuthUseCaseFactory;
import com.calteto.bfm.ui.main.di.MainModule_Companion_ProvideCityUseCaseFactory;
import com.calteto.bfm.ui.main.di.MainModule_Companion_ProvideMusicServiceConnectionFactory;
import com.calteto.bfm.ui.main.di.MainSubComponent;
import com.calteto.bfm.ui.news.ConfirmationBottomSheetFragment;
import com.calteto.bfm.ui.news.NewsFragment;
import com.calteto.bfm.ui.news.NewsFragment_MembersInjector;
import com.calteto.bfm.ui.news.NewsViewModel;
import com.calteto.bfm.ui.news.NewsViewModel_Factory;
import com.calteto.bfm.ui.news.di.NewsComponent;
import com.calteto.bfm.ui.player.PlayerFragment;
import com.calteto.bfm.ui.player.PlayerFragment_MembersInjector;
import com.calteto.bfm.ui.player.PlayerViewModel;
import com.calteto.bfm.ui.player.PlayerViewModel_Factory;
import com.calteto.bfm.ui.player.di.PlayerComponent;
import com.calteto.bfm.ui.playlist.PlaylistFragment;
import com.calteto.bfm.ui.playlist.PlaylistFragment_MembersInjector;
import com.calteto.bfm.ui.playlist.di.PlaylistComponent;
import com.calteto.bfm.ui.podcasts.PodcastsFragment;
import com.calteto.bfm.ui.podcasts.PodcastsFragment_MembersInjector;
import com.calteto.bfm.ui.podcasts.PodcastsViewModel;
import com.calteto.bfm.ui.podcasts.PodcastsViewModel_Factory;
import com.calteto.bfm.ui.podcasts.di.PodcastsComponent;
import com.calteto.bfm.ui.podcasts.di.PodcastsModule_Companion_ProvidePodcastsUseCaseFactory;
import com.calteto.bfm.ui.podcasts.series_details.PodcastSeriesDetailFragment;
import com.calteto.bfm.ui.podcasts.series_details.PodcastSeriesDetailFragment_MembersInjector;
import com.calteto.bfm.ui.podcasts.series_details.PodcastSeriesViewModel;
import com.calteto.bfm.ui.podcasts.series_details.PodcastSeriesViewModel_Factory;
import com.calteto.bfm.ui.podcasts.series_details.di.PodcastsSeriesDetailComponent;
import com.calteto.bfm.ui.podcasts.series_details.di.PodcastsSeriesDetailModule_Companion_ProvidePodcastsUseCaseFactory;
import com.calteto.bfm.ui.programs_screens.programs.ProgramsFragment;
import com.calteto.bfm.ui.programs_screens.programs.ProgramsFragment_MembersInjector;
import com.calteto.bfm.ui.programs_screens.programs.ProgramsViewModel;
import com.calteto.bfm.ui.programs_screens.programs.ProgramsViewModel_Factory;
import com.calteto.bfm.ui.programs_screens.programs.di.ProgramsComponent;
import com.calteto.bfm.ui.programs_screens.programs.di.ProgramsModule_Companion_ProvideProgramsUseCaseFactory;
import com.calteto.bfm.ui.programs_screens.programs.filter.ProgramsFilterFragment;
import com.calteto.bfm.ui.programs_screens.programs.filter.di.ProgramsFilterComponent;
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramSeriesDetailFragment;
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramSeriesDetailFragment_MembersInjector;
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramSeriesViewModel;
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramSeriesViewModel_Factory;
import com.calteto.bfm.ui.programs_screens.programs.series_details.di.ProgramSeriesDetailComponent;
import com.calteto.bfm.ui.programs_screens.programs.series_details.di.ProgramSeriesDetailModule_Companion_ProvideProgramUseCaseFactory;
import com.calteto.bfm.ui.programs_screens.projects.ProjectsFragment;
import com.calteto.bfm.ui.programs_screens.projects.ProjectsFragment_MembersInjector;
import com.calteto.bfm.ui.programs_screens.projects.ProjectsViewModel;
import com.calteto.bfm.ui.programs_screens.projects.ProjectsViewModel_Factory;
import com.calteto.bfm.ui.programs_screens.projects.di.ProjectsComponent;
import com.calteto.bfm.ui.programs_screens.projects.di.ProjectsModule_Companion_ProvideProjectsUseCaseFactory;
import com.calteto.bfm.ui.project.ProjectFragment;
import com.calteto.bfm.ui.project.ProjectFragment_MembersInjector;
import com.calteto.bfm.ui.project.ProjectViewModel;
import com.calteto.bfm.ui.project.ProjectViewModel_Factory;
import com.calteto.bfm.ui.project.di.ProjectComponent;
import com.calteto.bfm.ui.settings.SettingsFragment;
import com.calteto.bfm.ui.settings.SettingsFragment_MembersInjector;
import com.calteto.bfm.ui.settings.SettingsViewModel;
import com.calteto.bfm.ui.settings.SettingsViewModel_Factory;
import com.calteto.bfm.ui.settings.di.SettingsComponent;
import com.calteto.bfm.ui.settings.themes.ThemesFragment;
import com.calteto.bfm.ui.settings.themes.ThemesFragment_MembersInjector;
import com.calteto.bfm.ui.settings.themes.di.ThemesSubcomponent;
import com.calteto.bfm.ui.share.ShareFragment;
import com.calteto.bfm.ui.share.ShareFragment_MembersInjector;
import com.calteto.bfm.ui.share.ShareViewModel;
import com.calteto.bfm.ui.share.ShareViewModel_Factory;
import com.calteto.bfm.ui.share.di.ShareComponent;
import com.calteto.bfm.ui.subscriptions.AllSubscriptionsFragment;
import com.calteto.bfm.ui.subscriptions.AllSubscriptionsFragment_MembersInjector;
import com.calteto.bfm.ui.subscriptions.di.SubscriptionsComponent;
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsFragment;
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsFragment_MembersInjector;
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsViewModel;
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsViewModel_Factory;
import com.calteto.bfm.ui.subscriptions.subscriptions_programs.SubscriptionsProgramsFragment;
import com.calteto.bfm.ui.subscriptions.subscriptions_programs.SubscriptionsProgramsFragment_MembersInjector;
import com.calteto.bfm.ui.subscriptions.subscriptions_programs.SubscriptionsProgramsViewModel;
import com.calteto.bfm.ui.subscriptions.subscriptions_programs.SubscriptionsProgramsViewModel_Factory;
import com.calteto.bfm.utils.SharedPreferencesHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The raw (Provider) casts used throughout to put typed ViewModel providers into
 * Provider<ViewModel> maps are what the "unchecked" and "rawtypes" suppressions cover. The root
 * component owns the provider fields below; every subcomponent is a non-static inner class, so all
 * of them read these same fields through DaggerAppComponent.this and share one set of root
 * singletons per root instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // Wraps the Context passed to the builder, so every get() returns that exact object; it feeds
  // the SharedPreferences provider, the SharedPreferencesHelper provider and the main
  // subcomponent's MusicServiceConnection.
  private Provider<Context> appContextProvider;

  // Memoized SessionManager built from the SharedPreferences provider; the authorization
  // interceptor is created from this provider and MainViewModel receives this same provider, so
  // both end up with the one SessionManager per root component.
  private Provider<SessionManager> provideSessionManagerProvider;

  // Memoized SharedPreferences; besides the session manager, both PushUseCase sources read it: the
  // push service subcomponent's module method and SettingsComponentImpl's PushUseCase factory.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Memoized interceptor built from the session manager provider and handed to the OkHttpClient
  // factory; no other consumer in this file requests it.
  private Provider<AuthorizationInterceptor> provideAuthorizationIntercepterProvider;

  // Memoized logging interceptor that the module builds with no other graph inputs; its only
  // consumer is the OkHttpClient factory.
  private Provider<Interceptor> provideLoggingInterceptorProvider;

  // Memoized OkHttpClient combining the authorization and logging interceptors; its only consumer
  // here is the Apollo factory, so it is first built when an ApolloClient is first requested.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // The most widely shared object in the graph: every use-case provider in this file takes it, so
  // all screens talk to the server through a single ApolloClient per root component.
  private Provider<ApolloClient> provideApolloProvider;

  // Memoized base URL string; several use cases and ViewModels (projects, player, share) take it
  // alongside the ApolloClient.
  private Provider<String> provideBaseUrlProvider;

  // Memoized SharedPreferencesHelper built from the Context, independent of
  // provideSharedPreferencesProvider; both are cached separately, so there is one helper and one
  // SharedPreferences object per root.
  private Provider<SharedPreferencesHelper> provideSharedPreferencesHelperProvider;

  // Memoized Gson, consumed by MainViewModel, ProgramsViewModel and ContactsViewModel.
  private Provider<Gson> provideGsonProvider;

  // Private, so Builder.build() is the only way to create the root; all provider wiring is
  // delegated to initialize().
  private DaggerAppComponent(NetworkModule networkModuleParam,
      SharedPreferencesModule sharedPreferencesModuleParam, Context appContextParam) {

    initialize(networkModuleParam, sharedPreferencesModuleParam, appContextParam);

  }

  // Entry point for callers: set appContext, then build(). Each call returns a fresh builder, and
  // each build() yields an independent graph with its own singletons.
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  // Order matters here: each factory captures the provider objects passed to it at creation time,
  // so a field must be assigned before any later line passes it along. For example, the session
  // manager line reads provideSharedPreferencesProvider, so the SharedPreferences line must come
  // first even though the fields are declared in the opposite order; swapping them would capture
  // null and fail on the first get(). No object is created yet, because DoubleCheck defers the
  // module call until the first get().
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final SharedPreferencesModule sharedPreferencesModuleParam,
      final Context appContextParam) {
    // InstanceFactory returns the stored Context on every get(); the builder has already rejected
    // null.
    this.appContextProvider = InstanceFactory.create(appContextParam);
    // DoubleCheck makes the module method run at most once per root component, and concurrent
    // first callers still receive the same SharedPreferences instance.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideSharedPreferencesFactory.create(sharedPreferencesModuleParam, appContextProvider));
    this.provideSessionManagerProvider = DoubleCheck.provider(NetworkModule_ProvideSessionManagerFactory.create(networkModuleParam, provideSharedPreferencesProvider));
    this.provideAuthorizationIntercepterProvider = DoubleCheck.provider(NetworkModule_ProvideAuthorizationIntercepterFactory.create(networkModuleParam, provideSessionManagerProvider));
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam));
    // Both interceptors are passed as providers, not instances, so they are resolved when the
    // client is first built; because all three are memoized, the interceptors inside the client
    // are the cached root instances.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideAuthorizationIntercepterProvider, provideLoggingInterceptorProvider));
    // Asking for the ApolloClient the first time triggers the whole chain: SharedPreferences, then
    // SessionManager, then the authorization interceptor, the logging interceptor, the
    // OkHttpClient and finally the ApolloClient, each built once.
    this.provideApolloProvider = DoubleCheck.provider(NetworkModule_ProvideApolloFactory.create(networkModuleParam, provideOkHttpClientProvider));
    this.provideBaseUrlProvider = DoubleCheck.provider(NetworkModule_ProvideBaseUrlFactory.create(networkModuleParam));
    // Takes the Context provider directly rather than the SharedPreferences provider, so it does
    // not force the SharedPreferences singleton to be created.
    this.provideSharedPreferencesHelperProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideSharedPreferencesHelperFactory.create(sharedPreferencesModuleParam, appContextProvider));
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
  }

  // Returns a new builder on each call; the resulting subcomponent cannot be built until an
  // activity has been supplied.
  @Override
  public MainSubComponent.Builder mainSubComponentBuilder() {
    return new MainSubComponentBuilder();
  }

  // The builder takes no inputs, so build() can be called right away.
  @Override
  public MusicServiceSubcomponent.Builder musicServiceComponentBuilder() {
    return new MusicServiceSubcomponentBuilder();
  }

  // Each builder creates its own PushServiceModule at build time, so separate builds do not share
  // a cached PushUseCase.
  @Override
  public PushServiceSubcomponent.Builder pushMessagingSubComponentBuilder() {
    return new PushServiceSubcomponentBuilder();
  }

  // Performs no member injection, so App receives nothing from the graph through this call.
  @Override
  public void inject(App app) {
  }

  // No setters: build() always succeeds and returns a fresh subcomponent.
  private final class MusicServiceSubcomponentBuilder implements MusicServiceSubcomponent.Builder {
    @Override
    public MusicServiceSubcomponent build() {
      return new MusicServiceSubcomponentImpl();
    }
  }

  // Holds no providers of its own; inject() below leaves the MusicService fields as they were. The
  // MusicServiceConnection in this graph comes from the main subcomponent instead.
  private final class MusicServiceSubcomponentImpl implements MusicServiceSubcomponent {
    private MusicServiceSubcomponentImpl() {

    }

    @Override
    public void inject(MusicService musicService) {

    }
  }

  // Collects the MainActivity required by MainSubComponentImpl; build() refuses to proceed without
  // it.
  private final class MainSubComponentBuilder implements MainSubComponent.Builder {
    private MainActivity withActivity;

    @Override
    public MainSubComponentBuilder withActivity(MainActivity activity) {
      // Dagger's checkNotNull throws NullPointerException for a null activity, so a null is
      // rejected at set time rather than at build().
      this.withActivity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainSubComponent build() {
      // Throws IllegalStateException if withActivity() was never called, so every
      // MainSubComponentImpl is created with an activity.
      Preconditions.checkBuilderRequirement(withActivity, MainActivity.class);
      return new MainSubComponentImpl(withActivity);
    }
  }

  private final class PushServiceSubcomponentBuilder implements PushServiceSubcomponent.Builder {
    @Override
    public PushServiceSubcomponent build() {
      // A new module per build means every PushServiceSubcomponentImpl has its own cached
      // PushUseCase.
      return new PushServiceSubcomponentImpl(new PushServiceModule());
    }
  }

  // Scope for injecting the push messaging service; it owns one memoized PushUseCase provider.
  private final class PushServiceSubcomponentImpl implements PushServiceSubcomponent {
    private Provider<PushUseCase> providePushTokenUseCaseProvider;

    private PushServiceSubcomponentImpl(PushServiceModule pushServiceModuleParam) {

      initialize(pushServiceModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PushServiceModule pushServiceModuleParam) {
      // Memoized per subcomponent instance and built from the root's ApolloClient and
      // SharedPreferences; this PushUseCase is a different object from the one
      // SettingsComponentImpl creates, since that one comes from a separate factory.
      this.providePushTokenUseCaseProvider = DoubleCheck.provider(PushServiceModule_ProvidePushTokenUseCaseFactory.create(pushServiceModuleParam, DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideSharedPreferencesProvider));
    }

    @Override
    public void inject(PushMessagingService pushMessagingService) {
      injectPushMessagingService(pushMessagingService);
    }

    /**
     * The member injector receives the result of get(), so the PushUseCase (and, if not yet
     * created, the ApolloClient chain) is built at injection time, not when the service first uses
     * it.
     */
    private PushMessagingService injectPushMessagingService(PushMessagingService instance) {
      PushMessagingService_MembersInjector.injectPushUseCase(instance, providePushTokenUseCaseProvider.get());
      return instance;
    }
  }

  // Activity-scoped component. Its provider fields are shared with every screen component below,
  // because those are inner classes that read these fields directly; a new MainSubComponentImpl
  // gets fresh caches for its memoized providers.
  private final class MainSubComponentImpl implements MainSubComponent {
    /**
     * Memoized per main subcomponent, so every MainViewModel created from this component gets the
     * same AuthUseCase.
     */
    private Provider<AuthUseCase> provideAuthUseCaseProvider;

    /**
     * Memoized per main subcomponent and built from the ApolloClient and base URL.
     */
    private Provider<CityUseCase> provideCityUseCaseProvider;

    /**
     * Not memoized: each get() builds a new PodcastsUseCase. Player, Calendar and Share components
     * reuse this provider, while the Podcasts and podcast-series components build their own
     * memoized use case from a module instead.
     */
    private Provider<PodcastsUseCase> podcastsUseCaseProvider;

    /**
     * Not memoized, and shared by MainViewModel, Player, Calendar and Share in the same way as the
     * podcasts provider above.
     */
    private Provider<ProgramsUseCase> programsUseCaseProvider;

    /**
     * Not memoized; besides MainViewModel, the calendar component and both subscriptions
     * ViewModels build their use cases through it.
     */
    private Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider;

    /**
     * Memoized per main subcomponent and built from the application Context, so PlayerViewModel
     * and MainViewModel receive the same MusicServiceConnection.
     */
    private Provider<MusicServiceConnection> provideMusicServiceConnectionProvider;

    /**
     * Not memoized; only MainViewModel takes it.
     */
    private Provider<AnalyticsUseCase> analyticsUseCaseProvider;

    /**
     * Not memoized, so every get() builds a new MainViewModel; each screen's map includes this
     * provider, and whether an instance is reused depends on the ViewModelProviderFactory and its
     * caller.
     */
    private Provider<MainViewModel> mainViewModelProvider;

    private MainSubComponentImpl(MainActivity mainActivityParam) {

      initialize(mainActivityParam);

    }

    /**
     * The activity parameter is accepted but not read while wiring. The six local providers used
     * on the MainViewModel line must all be assigned before it, for the same captured-null reason
     * as in the root initialize().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity mainActivityParam) {
      // The MainModule companion methods are static, so no module instance is passed, unlike the
      // root's NetworkModule factories.
      this.provideAuthUseCaseProvider = DoubleCheck.provider(MainModule_Companion_ProvideAuthUseCaseFactory.create(DaggerAppComponent.this.provideApolloProvider));
      this.provideCityUseCaseProvider = DoubleCheck.provider(MainModule_Companion_ProvideCityUseCaseFactory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider));
      this.podcastsUseCaseProvider = PodcastsUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider);
      this.programsUseCaseProvider = ProgramsUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider);
      this.subscriptionsUseCaseProvider = SubscriptionsUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider);
      this.provideMusicServiceConnectionProvider = DoubleCheck.provider(MainModule_Companion_ProvideMusicServiceConnectionFactory.create(DaggerAppComponent.this.appContextProvider));
      this.analyticsUseCaseProvider = AnalyticsUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider);
      // MainViewModel mixes local and root providers: ten inputs, of which the session manager,
      // SharedPreferencesHelper and Gson come from the root through DaggerAppComponent.this.
      this.mainViewModelProvider = MainViewModel_Factory.create(provideAuthUseCaseProvider, DaggerAppComponent.this.provideSessionManagerProvider, provideCityUseCaseProvider, podcastsUseCaseProvider, programsUseCaseProvider, subscriptionsUseCaseProvider, DaggerAppComponent.this.provideSharedPreferencesHelperProvider, provideMusicServiceConnectionProvider, analyticsUseCaseProvider, DaggerAppComponent.this.provideGsonProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public CityComponent.Builder citySubcomponent() {
      return new CityComponentBuilder();
    }

    @Override
    public NewsComponent.Builder newsSubcomponent() {
      return new NewsComponentBuilder();
    }

    @Override
    public BroadcastComponent.Builder broadcastSubcomponent() {
      return new BroadcastComponentBuilder();
    }

    @Override
    public PodcastsComponent.Builder podcastsSubcomponent() {
      return new PodcastsComponentBuilder();
    }

    @Override
    public ProgramsComponent.Builder programsSubcomponent() {
      return new ProgramsComponentBuilder();
    }

    @Override
    public ProjectsComponent.Builder projectsSubcomponent() {
      return new ProjectsComponentBuilder();
    }

    @Override
    public SettingsComponent.Builder settingsSubcomponent() {
      return new SettingsComponentBuilder();
    }

    @Override
    public PlayerComponent.Builder playerSubcomponent() {
      return new PlayerComponentBuilder();
    }

    @Override
    public SubscriptionsComponent.Builder subscriptionsSubcomponent() {
      return new SubscriptionsComponentBuilder();
    }

    @Override
    public PodcastsSeriesDetailComponent.Builder podcastSeriesDetailSubcomponent() {
      return new PodcastsSeriesDetailComponentBuilder();
    }

    @Override
    public ProgramSeriesDetailComponent.Builder programSeriesDetailSubcomponent() {
      return new ProgramSeriesDetailComponentBuilder();
    }

    @Override
    public ProjectComponent.Builder projectSubcomponent() {
      return new ProjectComponentBuilder();
    }

    @Override
    public ContactsComponent.Builder contactsSubcomponent() {
      return new ContactsComponentBuilder();
    }

    @Override
    public AboutComponent.Builder aboutSubcomponent() {
      return new AboutComponentBuilder();
    }

    @Override
    public CalendarComponent.Builder calendarSubcomponent() {
      return new CalendarComponentBuilder();
    }

    @Override
    public ShareComponent.Builder shareSubcomponent() {
      return new ShareComponentBuilder();
    }

    @Override
    public PlaylistComponent.Builder playlistSubcomponent() {
      return new PlaylistComponentBuilder();
    }

    /**
     * Single-entry map. Guava's ImmutableMap.of rejects null keys or values and throws
     * IllegalArgumentException on duplicate keys, so adding MainViewModel again in a child map
     * would fail at runtime.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider);
    }

    /**
     * Builds a new factory and a new map on each call; the activity, CityComponentImpl and
     * PlaylistComponentImpl all reach this method.
     */
    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Sets the activity's factory field, so the activity can only resolve MainViewModel through
     * it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private final class CityComponentBuilder implements CityComponent.Builder {
      @Override
      public CityComponent build() {
        return new CityComponentImpl();
      }
    }

    /**
     * Has no providers of its own; the unqualified viewModelProviderFactory() calls below resolve
     * to MainSubComponentImpl's, so both fragments here see only MainViewModel. The same bottom
     * sheet injected through CitiesSubcomponentImpl under settings gets a map that also holds
     * SettingsViewModel.
     */
    private final class CityComponentImpl implements CityComponent {
      private CityComponentImpl() {

      }


      @Override
      public void inject(ChooseCityFragment chooseCityFragment) {
        injectChooseCityFragment(chooseCityFragment);
      }

      @Override
      public void inject(CitiesBottomSheetFragment citiesBottomSheetFragment) {
        injectCitiesBottomSheetFragment(citiesBottomSheetFragment);
      }

      private ChooseCityFragment injectChooseCityFragment(ChooseCityFragment instance) {
        ChooseCityFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }

      private CitiesBottomSheetFragment injectCitiesBottomSheetFragment(
          CitiesBottomSheetFragment instance) {
        CitiesBottomSheetFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class NewsComponentBuilder implements NewsComponent.Builder {
      @Override
      public NewsComponent build() {
        return new NewsComponentImpl();
      }
    }

    /**
     * News scope: adds one ViewModel provider on top of the main subcomponent's.
     */
    private final class NewsComponentImpl implements NewsComponent {
      private Provider<NewsViewModel> newsViewModelProvider;

      private NewsComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // NewsViewModel needs only the root SharedPreferencesHelper, not a use case; the provider
        // is not memoized.
        this.newsViewModelProvider = NewsViewModel_Factory.create(DaggerAppComponent.this.provideSharedPreferencesHelperProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        // Two entries, for example MainViewModel mapped to mainViewModelProvider and NewsViewModel
        // mapped to newsViewModelProvider, in that insertion order.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, NewsViewModel.class, (Provider) newsViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Performs no member injection, so this bottom sheet gets no factory from this component.
       */
      @Override
      public void inject(ConfirmationBottomSheetFragment confirmationBottomSheetFragment) {

      }

      @Override
      public void inject(NewsFragment newsFragment) {
        injectNewsFragment(newsFragment);
      }

      private NewsFragment injectNewsFragment(NewsFragment instance) {
        NewsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class BroadcastComponentBuilder implements BroadcastComponent.Builder {
      @Override
      public BroadcastComponent build() {
        return new BroadcastComponentImpl();
      }
    }

    /**
     * Broadcast scope; its NewsUseCase exists only here and feeds BroadcastViewModel.
     */
    private final class BroadcastComponentImpl implements BroadcastComponent {
      private Provider<NewsUseCase> newsUseCaseProvider;

      private Provider<BroadcastViewModel> broadcastViewModelProvider;

      private BroadcastComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Not memoized: each BroadcastViewModel built through this component receives a freshly
        // built NewsUseCase.
        this.newsUseCaseProvider = NewsUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider);
        this.broadcastViewModelProvider = BroadcastViewModel_Factory.create(newsUseCaseProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, BroadcastViewModel.class, (Provider) broadcastViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(BroadcastFragment broadcastFragment) {
        injectBroadcastFragment(broadcastFragment);
      }

      private BroadcastFragment injectBroadcastFragment(BroadcastFragment instance) {
        BroadcastFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class PodcastsComponentBuilder implements PodcastsComponent.Builder {
      @Override
      public PodcastsComponent build() {
        return new PodcastsComponentImpl();
      }
    }

    /**
     * Podcasts scope; its use case comes from the podcasts module rather than from the main
     * subcomponent's podcastsUseCaseProvider.
     */
    private final class PodcastsComponentImpl implements PodcastsComponent {
      private Provider<PodcastsUseCase> providePodcastsUseCaseProvider;

      private Provider<PodcastsViewModel> podcastsViewModelProvider;

      private PodcastsComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Memoized per PodcastsComponentImpl, so every PodcastsViewModel built from one instance
        // shares a PodcastsUseCase, while a new component instance builds another.
        this.providePodcastsUseCaseProvider = DoubleCheck.provider(PodcastsModule_Companion_ProvidePodcastsUseCaseFactory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider));
        this.podcastsViewModelProvider = PodcastsViewModel_Factory.create(providePodcastsUseCaseProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, PodcastsViewModel.class, (Provider) podcastsViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(PodcastsFragment podcastsFragment) {
        injectPodcastsFragment(podcastsFragment);
      }

      private PodcastsFragment injectPodcastsFragment(PodcastsFragment instance) {
        PodcastsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class ProgramsComponentBuilder implements ProgramsComponent.Builder {
      @Override
      public ProgramsComponent build() {
        return new ProgramsComponentImpl();
      }
    }

    /**
     * Programs scope; it also parents the filter component, which gets no providers of its own.
     */
    private final class ProgramsComponentImpl implements ProgramsComponent {
      private Provider<ProgramsUseCase> provideProgramsUseCaseProvider;

      private Provider<ProgramsViewModel> programsViewModelProvider;

      private ProgramsComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideProgramsUseCaseProvider = DoubleCheck.provider(ProgramsModule_Companion_ProvideProgramsUseCaseFactory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider));
        // Combines the memoized module use case with the root SharedPreferencesHelper and Gson.
        this.programsViewModelProvider = ProgramsViewModel_Factory.create(provideProgramsUseCaseProvider, DaggerAppComponent.this.provideSharedPreferencesHelperProvider, DaggerAppComponent.this.provideGsonProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, ProgramsViewModel.class, (Provider) programsViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Each call returns a new builder for the nested filter component.
       */
      @Override
      public ProgramsFilterComponent.Builder changeFilterProgramsBuilder() {
        return new ProgramsFilterComponentBuilder();
      }

      @Override
      public void inject(ProgramsFragment programsFragment) {
        injectProgramsFragment(programsFragment);
      }

      private ProgramsFragment injectProgramsFragment(ProgramsFragment instance) {
        ProgramsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }

      private final class ProgramsFilterComponentBuilder implements ProgramsFilterComponent.Builder {
        @Override
        public ProgramsFilterComponent build() {
          return new ProgramsFilterComponentImpl();
        }
      }

      /**
       * Holds no providers, and inject() below performs no member injection on the filter
       * fragment.
       */
      private final class ProgramsFilterComponentImpl implements ProgramsFilterComponent {
        private ProgramsFilterComponentImpl() {

        }


        @Override
        public void inject(ProgramsFilterFragment programsFilterFragment) {

        }
      }
    }

    private final class ProjectsComponentBuilder implements ProjectsComponent.Builder {
      @Override
      public ProjectsComponent build() {
        return new ProjectsComponentImpl();
      }
    }

    /**
     * Projects scope with one memoized use case and one ViewModel provider.
     */
    private final class ProjectsComponentImpl implements ProjectsComponent {
      private Provider<ProjectsUseCase> provideProjectsUseCaseProvider;

      private Provider<ProjectsViewModel> projectsViewModelProvider;

      private ProjectsComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideProjectsUseCaseProvider = DoubleCheck.provider(ProjectsModule_Companion_ProvideProjectsUseCaseFactory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider));
        // The ViewModel receives the base URL alongside the use case, which already takes the same
        // base URL provider.
        this.projectsViewModelProvider = ProjectsViewModel_Factory.create(provideProjectsUseCaseProvider, DaggerAppComponent.this.provideBaseUrlProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, ProjectsViewModel.class, (Provider) projectsViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(ProjectsFragment programsFragment) {
        injectProjectsFragment(programsFragment);
      }

      private ProjectsFragment injectProjectsFragment(ProjectsFragment instance) {
        ProjectsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Requires the SettingsFragment before build(), with the same null and missing-value checks as
     * the main subcomponent builder.
     */
    private final class SettingsComponentBuilder implements SettingsComponent.Builder {
      private SettingsFragment withSettings;

      @Override
      public SettingsComponentBuilder withSettings(SettingsFragment settingsParam) {
        // NullPointerException for a null fragment, raised at set time.
        this.withSettings = Preconditions.checkNotNull(settingsParam);
        return this;
      }

      @Override
      public SettingsComponent build() {
        // IllegalStateException if withSettings() was never called.
        Preconditions.checkBuilderRequirement(withSettings, SettingsFragment.class);
        return new SettingsComponentImpl(withSettings);
      }
    }

    /**
     * Settings scope; it parents the cities and themes subcomponents, which reuse its map and
     * factory.
     */
    private final class SettingsComponentImpl implements SettingsComponent {
      private Provider<PushUseCase> pushUseCaseProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private SettingsComponentImpl(SettingsFragment settingsParam) {

        // The fragment parameter is passed to initialize() but no provider below reads it.
        initialize(settingsParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final SettingsFragment settingsParam) {
        // Built by PushUseCase's own factory, not memoized: each SettingsViewModel created here
        // gets a new PushUseCase, separate from the one held by the push service subcomponent.
        this.pushUseCaseProvider = PushUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideSharedPreferencesProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create(pushUseCaseProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        // Two entries, MainViewModel and SettingsViewModel; both nested subcomponents below hand
        // this same content to their fragments.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, SettingsViewModel.class, (Provider) settingsViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public CitiesSubcomponent.Builder changeCitySubcomponentBuilder() {
        return new CitiesSubcomponentBuilder();
      }

      @Override
      public ThemesSubcomponent.Builder changeThemesSubcomponentBuilder() {
        return new ThemesSubcomponentBuilder();
      }

      @Override
      public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
      }

      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }

      private final class CitiesSubcomponentBuilder implements CitiesSubcomponent.Builder {
        @Override
        public CitiesSubcomponent build() {
          return new CitiesSubcomponentImpl();
        }
      }

      /**
       * Has no providers; its viewModelProviderFactory() call resolves to SettingsComponentImpl's,
       * so the bottom sheet sees MainViewModel and SettingsViewModel here, unlike the
       * CityComponentImpl path, where it sees only MainViewModel.
       */
      private final class CitiesSubcomponentImpl implements CitiesSubcomponent {
        private CitiesSubcomponentImpl() {

        }


        @Override
        public void inject(CitiesBottomSheetFragment citiesBottomSheetFragment) {
          injectCitiesBottomSheetFragment(citiesBottomSheetFragment);
        }

        private CitiesBottomSheetFragment injectCitiesBottomSheetFragment(
            CitiesBottomSheetFragment instance) {
          CitiesBottomSheetFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
          return instance;
        }
      }

      private final class ThemesSubcomponentBuilder implements ThemesSubcomponent.Builder {
        @Override
        public ThemesSubcomponent build() {
          return new ThemesSubcomponentImpl();
        }
      }

      /**
       * Like the cities subcomponent, it resolves viewModelProviderFactory() to
       * SettingsComponentImpl, so ThemesFragment receives the two-entry settings map.
       */
      private final class ThemesSubcomponentImpl implements ThemesSubcomponent {
        private ThemesSubcomponentImpl() {

        }


        @Override
        public void inject(ThemesFragment themesFragment) {
          injectThemesFragment(themesFragment);
        }

        private ThemesFragment injectThemesFragment(ThemesFragment instance) {
          ThemesFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
          return instance;
        }
      }
    }

    private final class PlayerComponentBuilder implements PlayerComponent.Builder {
      @Override
      public PlayerComponent build() {
        return new PlayerComponentImpl();
      }
    }

    /**
     * Player scope; its only new provider is the PlayerViewModel.
     */
    private final class PlayerComponentImpl implements PlayerComponent {
      private Provider<PlayerViewModel> playerViewModelProvider;

      private PlayerComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Pulls the memoized MusicServiceConnection and the non-memoized podcasts and programs use
        // cases from the main subcomponent, plus the root base URL, so each PlayerViewModel shares
        // the connection but gets new use cases.
        this.playerViewModelProvider = PlayerViewModel_Factory.create(provideMusicServiceConnectionProvider, podcastsUseCaseProvider, programsUseCaseProvider, DaggerAppComponent.this.provideBaseUrlProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, PlayerViewModel.class, (Provider) playerViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(PlayerFragment playerFragment) {
        injectPlayerFragment(playerFragment);
      }

      private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
        PlayerFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class SubscriptionsComponentBuilder implements SubscriptionsComponent.Builder {
      @Override
      public SubscriptionsComponent build() {
        return new SubscriptionsComponentImpl();
      }
    }

    /**
     * One component serves three fragments and exposes two ViewModels besides MainViewModel.
     */
    private final class SubscriptionsComponentImpl implements SubscriptionsComponent {
      private Provider<SubscriptionsProgramsViewModel> subscriptionsProgramsViewModelProvider;

      private Provider<SubscriptionsPodcastsViewModel> subscriptionsPodcastsViewModelProvider;

      private SubscriptionsComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Both ViewModels use the same provider, but it is not memoized, so each one receives its
        // own SubscriptionsUseCase.
        this.subscriptionsProgramsViewModelProvider = SubscriptionsProgramsViewModel_Factory.create(subscriptionsUseCaseProvider);
        this.subscriptionsPodcastsViewModelProvider = SubscriptionsPodcastsViewModel_Factory.create(subscriptionsUseCaseProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        // Three entries: MainViewModel, SubscriptionsProgramsViewModel and
        // SubscriptionsPodcastsViewModel, all three fragments below receive factories built from
        // this same map content.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, SubscriptionsProgramsViewModel.class, (Provider) subscriptionsProgramsViewModelProvider, SubscriptionsPodcastsViewModel.class, (Provider) subscriptionsPodcastsViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(SubscriptionsProgramsFragment subscriptionsProgramsFragment) {
        injectSubscriptionsProgramsFragment(subscriptionsProgramsFragment);
      }

      @Override
      public void inject(SubscriptionsPodcastsFragment subscriptionsPodcastsFragment) {
        injectSubscriptionsPodcastsFragment(subscriptionsPodcastsFragment);
      }

      @Override
      public void inject(AllSubscriptionsFragment allSubscriptionsFragment) {
        injectAllSubscriptionsFragment(allSubscriptionsFragment);
      }

      private SubscriptionsProgramsFragment injectSubscriptionsProgramsFragment(
          SubscriptionsProgramsFragment instance) {
        SubscriptionsProgramsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }

      private SubscriptionsPodcastsFragment injectSubscriptionsPodcastsFragment(
          SubscriptionsPodcastsFragment instance) {
        SubscriptionsPodcastsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }

      private AllSubscriptionsFragment injectAllSubscriptionsFragment(
          AllSubscriptionsFragment instance) {
        AllSubscriptionsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class PodcastsSeriesDetailComponentBuilder implements PodcastsSeriesDetailComponent.Builder {
      @Override
      public PodcastsSeriesDetailComponent build() {
        return new PodcastsSeriesDetailComponentImpl();
      }
    }

    /**
     * Podcast series detail scope; it builds its own PodcastsUseCase instead of using the main
     * subcomponent's.
     */
    private final class PodcastsSeriesDetailComponentImpl implements PodcastsSeriesDetailComponent {
      private Provider<PodcastsUseCase> providePodcastsUseCaseProvider;

      private Provider<SubscribeUseCase> subscribeUseCaseProvider;

      private Provider<PodcastSeriesViewModel> podcastSeriesViewModelProvider;

      private PodcastsSeriesDetailComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Memoized per component instance, unlike the main subcomponent's podcastsUseCaseProvider.
        this.providePodcastsUseCaseProvider = DoubleCheck.provider(PodcastsSeriesDetailModule_Companion_ProvidePodcastsUseCaseFactory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider));
        // Not memoized; SubscribeUseCase is also created separately by the program series and
        // share components, so none of them share an instance.
        this.subscribeUseCaseProvider = SubscribeUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider);
        this.podcastSeriesViewModelProvider = PodcastSeriesViewModel_Factory.create(providePodcastsUseCaseProvider, subscribeUseCaseProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, PodcastSeriesViewModel.class, (Provider) podcastSeriesViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(PodcastSeriesDetailFragment podcastSeriesDetailFragment) {
        injectPodcastSeriesDetailFragment(podcastSeriesDetailFragment);
      }

      private PodcastSeriesDetailFragment injectPodcastSeriesDetailFragment(
          PodcastSeriesDetailFragment instance) {
        PodcastSeriesDetailFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class ProgramSeriesDetailComponentBuilder implements ProgramSeriesDetailComponent.Builder {
      @Override
      public ProgramSeriesDetailComponent build() {
        return new ProgramSeriesDetailComponentImpl();
      }
    }

    /**
     * Program series detail scope, mirroring the podcast series component with a programs use
     * case.
     */
    private final class ProgramSeriesDetailComponentImpl implements ProgramSeriesDetailComponent {
      private Provider<ProgramsUseCase> provideProgramUseCaseProvider;

      private Provider<SubscribeUseCase> subscribeUseCaseProvider;

      private Provider<ProgramSeriesViewModel> programSeriesViewModelProvider;

      private ProgramSeriesDetailComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Memoized per component instance through the program series detail module.
        this.provideProgramUseCaseProvider = DoubleCheck.provider(ProgramSeriesDetailModule_Companion_ProvideProgramUseCaseFactory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider));
        this.subscribeUseCaseProvider = SubscribeUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider);
        this.programSeriesViewModelProvider = ProgramSeriesViewModel_Factory.create(provideProgramUseCaseProvider, subscribeUseCaseProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, ProgramSeriesViewModel.class, (Provider) programSeriesViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(ProgramSeriesDetailFragment programSeriesDetailFragment) {
        injectProgramSeriesDetailFragment(programSeriesDetailFragment);
      }

      private ProgramSeriesDetailFragment injectProgramSeriesDetailFragment(
          ProgramSeriesDetailFragment instance) {
        ProgramSeriesDetailFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class ProjectComponentBuilder implements ProjectComponent.Builder {
      @Override
      public ProjectComponent build() {
        return new ProjectComponentImpl();
      }
    }

    /**
     * Project scope; the map exposes a cached ViewModel provider rather than the plain factory.
     */
    private final class ProjectComponentImpl implements ProjectComponent {
      private Provider<ProjectsUseCase> projectsUseCaseProvider;

      private Provider<ProjectViewModel> projectViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private ProjectComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Not memoized, and separate from ProjectsComponentImpl's module-provided use case.
        this.projectsUseCaseProvider = ProjectsUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider, DaggerAppComponent.this.provideBaseUrlProvider);
        this.projectViewModelProvider = ProjectViewModel_Factory.create(projectsUseCaseProvider);
        // Wrapping in DoubleCheck means every get() through the map returns the same
        // ProjectViewModel for this component instance; for example, two factories built from one
        // ProjectComponentImpl hand out one ProjectViewModel, while a second component instance
        // creates its own.
        this.bindViewModelProvider = DoubleCheck.provider((Provider) projectViewModelProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        // Uses bindViewModelProvider, not projectViewModelProvider, so the cached instance is the
        // one fragments obtain.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, ProjectViewModel.class, (Provider) bindViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(ProjectFragment projectFragment) {
        injectProjectFragment(projectFragment);
      }

      private ProjectFragment injectProjectFragment(ProjectFragment instance) {
        ProjectFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class ContactsComponentBuilder implements ContactsComponent.Builder {
      @Override
      public ContactsComponent build() {
        return new ContactsComponentImpl();
      }
    }

    /**
     * Contacts scope with a non-memoized use case and ViewModel.
     */
    private final class ContactsComponentImpl implements ContactsComponent {
      private Provider<ContactUseCase> provideContactsUseCaseProvider;

      private Provider<ContactsViewModel> contactsViewModelProvider;

      private ContactsComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Not memoized, so each ContactsViewModel built here gets its own ContactUseCase.
        this.provideContactsUseCaseProvider = ContactsModule_Companion_ProvideContactsUseCaseFactory.create(DaggerAppComponent.this.provideApolloProvider);
        // The SharedPreferencesHelper and Gson providers are named without
        // DaggerAppComponent.this, but no enclosing inner class declares those names, so they
        // resolve to the root fields and yield the same singletons.
        this.contactsViewModelProvider = ContactsViewModel_Factory.create(provideContactsUseCaseProvider, provideSharedPreferencesHelperProvider, provideGsonProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, ContactsViewModel.class, (Provider) contactsViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(ContactsFragment contactsFragment) {
        injectContactsFragment(contactsFragment);
      }

      private ContactsFragment injectContactsFragment(ContactsFragment instance) {
        ContactsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class AboutComponentBuilder implements AboutComponent.Builder {
      @Override
      public AboutComponent build() {
        return new AboutComponentImpl();
      }
    }

    /**
     * About scope; both providers are plain factories, so nothing here is cached.
     */
    private final class AboutComponentImpl implements AboutComponent {
      private Provider<PageUseCase> providePagesUseCaseProvider;

      private Provider<AboutViewModel> aboutViewModelProvider;

      private AboutComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The page use case needs only the ApolloClient.
        this.providePagesUseCaseProvider = AboutModule_Companion_ProvidePagesUseCaseFactory.create(DaggerAppComponent.this.provideApolloProvider);
        this.aboutViewModelProvider = AboutViewModel_Factory.create(providePagesUseCaseProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, AboutViewModel.class, (Provider) aboutViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(AboutStationFragment aboutStationFragment) {
        injectAboutStationFragment(aboutStationFragment);
      }

      private AboutStationFragment injectAboutStationFragment(AboutStationFragment instance) {
        AboutStationFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class CalendarComponentBuilder implements CalendarComponent.Builder {
      @Override
      public CalendarComponent build() {
        return new CalendarComponentImpl();
      }
    }

    /**
     * Calendar scope; its ViewModel draws on three non-memoized use-case providers from the main
     * subcomponent.
     */
    private final class CalendarComponentImpl implements CalendarComponent {
      private Provider<CalendarViewModel> calendarViewModelProvider;

      private CalendarComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Argument order is subscriptions, podcasts, programs; each get() builds a
        // CalendarViewModel with three new use cases.
        this.calendarViewModelProvider = CalendarViewModel_Factory.create(subscriptionsUseCaseProvider, podcastsUseCaseProvider, programsUseCaseProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, CalendarViewModel.class, (Provider) calendarViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(CalendarFragment calendarFragment) {
        injectCalendarFragment(calendarFragment);
      }

      private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
        // The calendar fragment's member injector method is injectViewModelProvider rather than
        // injectViewModelProviderFactory, but the value passed is still the
        // ViewModelProviderFactory built from this component's map.
        CalendarFragment_MembersInjector.injectViewModelProvider(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class ShareComponentBuilder implements ShareComponent.Builder {
      @Override
      public ShareComponent build() {
        return new ShareComponentImpl();
      }
    }

    /**
     * Share scope; like the project component, it caches its ViewModel inside the component.
     */
    private final class ShareComponentImpl implements ShareComponent {
      private Provider<SubscribeUseCase> subscribeUseCaseProvider;

      private Provider<ShareViewModel> shareViewModelProvider;

      private Provider<ViewModel> bindViewModelProvider;

      private ShareComponentImpl() {

        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.subscribeUseCaseProvider = SubscribeUseCase_Factory.create(DaggerAppComponent.this.provideApolloProvider);
        // Combines a local SubscribeUseCase with the main subcomponent's podcasts and programs
        // providers and the root base URL.
        this.shareViewModelProvider = ShareViewModel_Factory.create(subscribeUseCaseProvider, podcastsUseCaseProvider, programsUseCaseProvider, DaggerAppComponent.this.provideBaseUrlProvider);
        // DoubleCheck makes every get() through the map return one ShareViewModel per
        // ShareComponentImpl.
        this.bindViewModelProvider = DoubleCheck.provider((Provider) shareViewModelProvider);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider, ShareViewModel.class, (Provider) bindViewModelProvider);
      }

      private ViewModelProviderFactory viewModelProviderFactory() {
        return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(ShareFragment shareFragment) {
        injectShareFragment(shareFragment);
      }

      private ShareFragment injectShareFragment(ShareFragment instance) {
        ShareFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }

    private final class PlaylistComponentBuilder implements PlaylistComponent.Builder {
      @Override
      public PlaylistComponent build() {
        return new PlaylistComponentImpl();
      }
    }

    /**
     * Has no providers; viewModelProviderFactory() resolves to MainSubComponentImpl's, so
     * PlaylistFragment can only obtain MainViewModel through it.
     */
    private final class PlaylistComponentImpl implements PlaylistComponent {
      private PlaylistComponentImpl() {

      }


      @Override
      public void inject(PlaylistFragment playlistFragment) {
        injectPlaylistFragment(playlistFragment);
      }

      private PlaylistFragment injectPlaylistFragment(PlaylistFragment instance) {
        PlaylistFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
        return instance;
      }
    }
  }

  // Static nested class, because no root instance exists yet when the builder runs; it gathers the
  // only required input, the Context.
  private static final class Builder implements AppComponent.Builder {
    private Context appContext;

    @Override
    public DaggerAppComponent.Builder appContext(Context context) {
      // NullPointerException for a null context, raised at set time; the covariant return type
      // keeps calls chainable.
      this.appContext = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // IllegalStateException if appContext() was never called, so the root always has a Context
      // for its providers.
      Preconditions.checkBuilderRequirement(appContext, Context.class);
      // Fresh modules on each build, so two build() calls produce two independent graphs, for
      // example two ApolloClients and two SessionManagers.
      return new DaggerAppComponent(new NetworkModule(), new SharedPreferencesModule(), appContext);
    }
  }
}
