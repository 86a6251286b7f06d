/*
 * Writes a DataRepository from the given Provider into the package-visible mRepository field of
 * LanguageDialog. injectMembers throws NullPointerException for a null dialog, while
 * injectMRepository writes the field without checking.
 */
package com.alvolor.test3app.screen.language;

import com.alvolor.test3app.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected mRepository. A fresh provider value is fetched on every injection.
 */
public final class LanguageDialog_MembersInjector implements MembersInjector<LanguageDialog> {
  private final Provider<DataRepository> mRepositoryProvider;

  public LanguageDialog_MembersInjector(Provider<DataRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<LanguageDialog> create(
      Provider<DataRepository> mRepositoryProvider) {
    return new LanguageDialog_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(LanguageDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sharing one repository across dialogs depends on the provider's scope, not on this class.
    instance.mRepository = mRepositoryProvider.get();
  }

  public static void injectMRepository(
      LanguageDialog instance, Provider<DataRepository> mRepositoryProvider) {
    instance.mRepository = mRepositoryProvider.get();
  }
}
