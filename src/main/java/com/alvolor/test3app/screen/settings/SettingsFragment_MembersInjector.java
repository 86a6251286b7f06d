/*
 * Writes a DataRepository from the given Provider into the package-visible mRepository field of
 * SettingsFragment. injectMembers throws NullPointerException for a null fragment;
 * injectMRepository performs the same write with no check.
 */
package com.alvolor.test3app.screen.settings;

import com.alvolor.test3app.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected mRepository. A fresh provider value is fetched on every injection.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DataRepository> mRepositoryProvider;

  public SettingsFragment_MembersInjector(Provider<DataRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DataRepository> mRepositoryProvider) {
    return new SettingsFragment_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is the same repository the other screens get depends on the provider's scope.
    instance.mRepository = mRepositoryProvider.get();
  }

  public static void injectMRepository(
      SettingsFragment instance, Provider<DataRepository> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }
}
