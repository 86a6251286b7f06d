/*
 * Adapts DataModule.provideAppDatabase to a Factory: get fetches the Context from its provider and
 * calls the module again on every call. Keeping a single database instance is the job of the
 * component's DoubleCheck wrapper, not of this class.
 */
package com.alvolor.test3app.di;

import android.content.Context;

import com.alvolor.test3app.db.MainDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAppDatabaseFactory implements Factory<MainDatabase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideAppDatabaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainDatabase get() {
    // A null database from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideAppDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainDatabase> create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /** Proxies {@link DataModule#provideAppDatabase(Context)}. */
  public static MainDatabase proxyProvideAppDatabase(DataModule instance, Context context) {
    return instance.provideAppDatabase(context);
  }
}
