/*
 * Sets the pushUseCase field of a PushMessagingService through Dagger member injection.
 * injectMembers takes one PushUseCase from the provider on each call and passes it to the static
 * injectPushUseCase, which does the field write and can also be called directly.
 */
package com.calteto.bfm.push;

import com.calteto.bfm.network.usecase.PushUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMessagingService_MembersInjector implements MembersInjector<PushMessagingService> {
  private final Provider<PushUseCase> pushUseCaseProvider;

  public PushMessagingService_MembersInjector(Provider<PushUseCase> pushUseCaseProvider) {
    this.pushUseCaseProvider = pushUseCaseProvider;
  }

  public static MembersInjector<PushMessagingService> create(
      Provider<PushUseCase> pushUseCaseProvider) {
    return new PushMessagingService_MembersInjector(pushUseCaseProvider);
  }

  @Override
  public void injectMembers(PushMessagingService instance) {
    // A new get() runs on every call, so whether services share one PushUseCase depends on how the
    // provider's binding is scoped.
    injectPushUseCase(instance, pushUseCaseProvider.get());
  }

  public static void injectPushUseCase(PushMessagingService instance, PushUseCase pushUseCase) {
    instance.pushUseCase = pushUseCase;
  }
}
