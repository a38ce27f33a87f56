/*
 * Builds CalendarViewModel instances from three use-case providers. create and the constructor
 * only store the providers. Each get() resolves all three (subscriptions, then podcasts, then
 * programs) and passes them to newInstance. newInstance always calls the constructor, so every
 * get() returns a fresh view model.
 */
package com.calteto.bfm.ui.calendar;

import com.calteto.bfm.network.usecase.PodcastsUseCase;
import com.calteto.bfm.network.usecase.ProgramsUseCase;
import com.calteto.bfm.network.usecase.SubscriptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so this can stand wherever a Provider<CalendarViewModel> is expected.
 */
public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider;

  private final Provider<PodcastsUseCase> podcastsUseCaseProvider;

  private final Provider<ProgramsUseCase> programsUseCaseProvider;

  public CalendarViewModel_Factory(
      Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider) {
    this.subscriptionsUseCaseProvider = subscriptionsUseCaseProvider;
    this.podcastsUseCaseProvider = podcastsUseCaseProvider;
    this.programsUseCaseProvider = programsUseCaseProvider;
  }

  @Override
  public CalendarViewModel get() {
    return newInstance(subscriptionsUseCaseProvider.get(), podcastsUseCaseProvider.get(), programsUseCaseProvider.get());
  }

  public static CalendarViewModel_Factory create(
      Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider,
      Provider<PodcastsUseCase> podcastsUseCaseProvider,
      Provider<ProgramsUseCase> programsUseCaseProvider) {
    return new CalendarViewModel_Factory(subscriptionsUseCaseProvider, podcastsUseCaseProvider, programsUseCaseProvider);
  }

  /**
   * This is a static route that takes ready instances instead of providers. Its argument order
   * must match the CalendarViewModel constructor. Because the three parameter types differ, a
   * mismatch fails to compile rather than misbinding.
   */
  public static CalendarViewModel newInstance(SubscriptionsUseCase subscriptionsUseCase,
      PodcastsUseCase podcastsUseCase, ProgramsUseCase programsUseCase) {
    return new CalendarViewModel(subscriptionsUseCase, podcastsUseCase, programsUseCase);
  }
}
