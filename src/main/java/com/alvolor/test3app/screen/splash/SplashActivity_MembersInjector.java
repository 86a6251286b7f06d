/*
 * Writes a DataRepository from the given Provider into the package-visible mRepository field of
 * SplashActivity. injectMembers throws NullPointerException for a null activity; injectMRepository
 * writes the field without that check.
 */
package com.alvolor.test3app.screen.splash;

import com.alvolor.test3app.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected mRepository. A fresh provider value is fetched on every injection.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataRepository> mRepositoryProvider;

  public SplashActivity_MembersInjector(Provider<DataRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DataRepository> mRepositoryProvider) {
    return new SplashActivity_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the splash and the screens share one repository depends on the provider's scope.
    instance.mRepository = mRepositoryProvider.get();
  }

  public static void injectMRepository(
      SplashActivity instance, Provider<DataRepository> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }
}
