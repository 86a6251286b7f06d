/*
 * Builds the object graph for AppComponent from one DataModule and injects the five screen types.
 * initialize chains the providers so that Context feeds RequestQueue and MainDatabase, and all
 * three feed DataRepository. Each provider is wrapped in DoubleCheck, so it creates its value on
 * the first get and returns that same instance for the life of the component. All five members
 * injectors share provideDataRepositoryProvider, so every injected screen receives the same
 * DataRepository.
 */
package com.alvolor.test3app.di;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.alvolor.test3app.db.MainDatabase;
import com.alvolor.test3app.repository.DataRepository;
import com.alvolor.test3app.screen.history.HistoryFavoriteFragment;
import com.alvolor.test3app.screen.history.HistoryFavoriteFragment_MembersInjector;
import com.alvolor.test3app.screen.language.LanguageDialog;
import com.alvolor.test3app.screen.language.LanguageDialog_MembersInjector;
import com.alvolor.test3app.screen.settings.SettingsFragment;
import com.alvolor.test3app.screen.settings.SettingsFragment_MembersInjector;
import com.alvolor.test3app.screen.splash.SplashActivity;
import com.alvolor.test3app.screen.splash.SplashActivity_MembersInjector;
import com.alvolor.test3app.screen.transfer.TransferFragment;
import com.alvolor.test3app.screen.transfer.TransferFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<RequestQueue> provideRequestQueueProvider;

  private Provider<MainDatabase> provideAppDatabaseProvider;

  private Provider<DataRepository> provideDataRepositoryProvider;

  private MembersInjector<TransferFragment> transferFragmentMembersInjector;

  private MembersInjector<HistoryFavoriteFragment> historyFavoriteFragmentMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<LanguageDialog> languageDialogMembersInjector;

  /**
   * Construction is only possible through Builder.build, which guarantees the module is present
   * before initialize runs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before it is passed to a later factory, so moving a
   * line up would hand a null provider to the factory that needs it. Nothing is built here; the
   * database, queue and repository are created lazily, when a provider's get is first called.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = DoubleCheck.provider(DataModule_ProvideContextFactory.create(builder.dataModule));
    this.provideRequestQueueProvider = DoubleCheck.provider(DataModule_ProvideRequestQueueFactory.create(builder.dataModule, provideContextProvider));
    this.provideAppDatabaseProvider = DoubleCheck.provider(DataModule_ProvideAppDatabaseFactory.create(builder.dataModule, provideContextProvider));
    this.provideDataRepositoryProvider = DoubleCheck.provider(DataModule_ProvideDataRepositoryFactory.create(builder.dataModule, provideRequestQueueProvider, provideAppDatabaseProvider, provideContextProvider));
    this.transferFragmentMembersInjector = TransferFragment_MembersInjector.create(provideDataRepositoryProvider);
    this.historyFavoriteFragmentMembersInjector = HistoryFavoriteFragment_MembersInjector.create(provideDataRepositoryProvider);
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(provideDataRepositoryProvider);
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(provideDataRepositoryProvider);
    this.languageDialogMembersInjector = LanguageDialog_MembersInjector.create(provideDataRepositoryProvider);
  }

  @Override
  public void inject(TransferFragment transferFragment) {
    // Fills transferFragment's injected members from the shared repository provider; the other
    // inject methods do the same for their own screen type.
    transferFragmentMembersInjector.injectMembers(transferFragment);
  }

  @Override
  public void inject(HistoryFavoriteFragment historyFavoriteFragment) {
    historyFavoriteFragmentMembersInjector.injectMembers(historyFavoriteFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(LanguageDialog languageDialog) {
    languageDialogMembersInjector.injectMembers(languageDialog);
  }

  public static final class Builder {
    private DataModule dataModule;

    private Builder() {
    }

    /**
     * A missing DataModule is reported here with IllegalStateException instead of failing later
     * inside a factory.
     */
    public AppComponent build() {
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder dataModule(DataModule dataModule) {
      // A null module is rejected at once by checkNotNull, which throws NullPointerException.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
