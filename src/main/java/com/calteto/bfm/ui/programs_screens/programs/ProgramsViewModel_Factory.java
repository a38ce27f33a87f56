/*
 * Creates ProgramsViewModel instances from three injected dependencies: a ProgramsUseCase, a
 * SharedPreferencesHelper and a Gson. get() resolves each provider in constructor order and passes
 * the values to newInstance, which calls the constructor, while create only wraps the providers.
 * Because get() resolves the providers on each call, each returned view model is a new object, and
 * whether its dependencies are shared depends on how those providers are bound.
 */
package com.calteto.bfm.ui.programs_screens.programs;

import com.google.gson.Gson;
import com.calteto.bfm.network.usecase.ProgramsUseCase;
import com.calteto.bfm.utils.SharedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsViewModel_Factory implements Factory<ProgramsViewModel> {
  private final Provider<ProgramsUseCase> useCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<Gson> gsonProvider;

  public ProgramsViewModel_Factory(Provider<ProgramsUseCase> useCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<Gson> gsonProvider) {
    this.useCaseProvider = useCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ProgramsViewModel get() {
    return newInstance(useCaseProvider.get(), sharedPreferencesHelperProvider.get(), gsonProvider.get());
  }

  public static ProgramsViewModel_Factory create(Provider<ProgramsUseCase> useCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<Gson> gsonProvider) {
    return new ProgramsViewModel_Factory(useCaseProvider, sharedPreferencesHelperProvider, gsonProvider);
  }

  /**
   * Arguments follow the constructor's order (use case, preferences helper, Gson), so callers that
   * already hold these objects can build a view model without providers.
   */
  public static ProgramsViewModel newInstance(ProgramsUseCase useCase,
      SharedPreferencesHelper sharedPreferencesHelper, Gson gson) {
    return new ProgramsViewModel(useCase, sharedPreferencesHelper, gson);
  }
}
