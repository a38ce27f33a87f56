/*
 * Creates AboutViewModel instances for Dagger by passing the PageUseCase from its provider to the
 * constructor.
 */
package com.calteto.bfm.ui.about.about_station;

import com.calteto.bfm.network.usecase.PageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<PageUseCase> useCaseProvider;

  public AboutViewModel_Factory(Provider<PageUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AboutViewModel get() {
    // Each get() builds a new AboutViewModel. The static newInstance does the same from a
    // PageUseCase the caller already holds.
    return newInstance(useCaseProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<PageUseCase> useCaseProvider) {
    return new AboutViewModel_Factory(useCaseProvider);
  }

  public static AboutViewModel newInstance(PageUseCase useCase) {
    return new AboutViewModel(useCase);
  }
}
