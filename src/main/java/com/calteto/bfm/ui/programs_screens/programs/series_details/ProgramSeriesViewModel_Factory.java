/*
 * Builds ProgramSeriesViewModel objects from a ProgramsUseCase and a SubscribeUseCase. get()
 * resolves both providers and forwards them to newInstance, which calls the constructor, so each
 * get() call yields a new view model, while create only stores the two providers for later use.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details;

import com.calteto.bfm.network.usecase.ProgramsUseCase;
import com.calteto.bfm.network.usecase.SubscribeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramSeriesViewModel_Factory implements Factory<ProgramSeriesViewModel> {
  private final Provider<ProgramsUseCase> useCaseProvider;

  private final Provider<SubscribeUseCase> subscribeUseCaseProvider;

  public ProgramSeriesViewModel_Factory(Provider<ProgramsUseCase> useCaseProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.subscribeUseCaseProvider = subscribeUseCaseProvider;
  }

  @Override
  public ProgramSeriesViewModel get() {
    return newInstance(useCaseProvider.get(), subscribeUseCaseProvider.get());
  }

  public static ProgramSeriesViewModel_Factory create(Provider<ProgramsUseCase> useCaseProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider) {
    return new ProgramSeriesViewModel_Factory(useCaseProvider, subscribeUseCaseProvider);
  }

  /**
   * This skips providers entirely and takes already-built use cases in the constructor's order.
   */
  public static ProgramSeriesViewModel newInstance(ProgramsUseCase useCase,
      SubscribeUseCase subscribeUseCase) {
    return new ProgramSeriesViewModel(useCase, subscribeUseCase);
  }
}
