/*
 * Supplies TransferFragment's mRepository from a Provider when onCreate asks the app component to
 * inject. It writes the field directly, which is why that field is package-private and this class
 * shares its package.
 */
package com.alvolor.test3app.screen.transfer;

import com.alvolor.test3app.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferFragment_MembersInjector implements MembersInjector<TransferFragment> {
  private final Provider<DataRepository> mRepositoryProvider;

  public TransferFragment_MembersInjector(Provider<DataRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<TransferFragment> create(
      Provider<DataRepository> mRepositoryProvider) {
    return new TransferFragment_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(TransferFragment instance) {
    // A null target fails at once with a named exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRepository = mRepositoryProvider.get();
  }

  /**
   * Static form of the same field write, taking the instance and provider as arguments.
   */
  public static void injectMRepository(
      TransferFragment instance, Provider<DataRepository> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }
}
