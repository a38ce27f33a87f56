/*
 * Builds a SettingsViewModel from a PushUseCase supplied by a provider. get() reads that provider
 * once per call and gives the value to newInstance, which invokes the constructor.
 */
package com.calteto.bfm.ui.settings;

import com.calteto.bfm.network.usecase.PushUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<PushUseCase> pushUseCaseProvider;

  public SettingsViewModel_Factory(Provider<PushUseCase> pushUseCaseProvider) {
    this.pushUseCaseProvider = pushUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call yields a separate view model. Whether the PushUseCase is shared between them
    // depends on the provider's scope.
    return newInstance(pushUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<PushUseCase> pushUseCaseProvider) {
    return new SettingsViewModel_Factory(pushUseCaseProvider);
  }

  public static SettingsViewModel newInstance(PushUseCase pushUseCase) {
    return new SettingsViewModel(pushUseCase);
  }
}
