/*
 * Writes a DataRepository from the given Provider into the package-visible mRepository field of
 * HistoryFavoriteFragment. injectMembers rejects a null fragment with NullPointerException; the
 * static injectMRepository does the same write without that check.
 */
package com.alvolor.test3app.screen.history;

import com.alvolor.test3app.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected mRepository. A fresh provider value is fetched on every injection.
 */
public final class HistoryFavoriteFragment_MembersInjector implements MembersInjector<HistoryFavoriteFragment> {
  private final Provider<DataRepository> mRepositoryProvider;

  public HistoryFavoriteFragment_MembersInjector(Provider<DataRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<HistoryFavoriteFragment> create(
      Provider<DataRepository> mRepositoryProvider) {
    return new HistoryFavoriteFragment_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(HistoryFavoriteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share one repository depends on the provider's scope, not on
    // this class.
    instance.mRepository = mRepositoryProvider.get();
  }

  public static void injectMRepository(
      HistoryFavoriteFragment instance, Provider<DataRepository> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }
}
