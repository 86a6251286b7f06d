/*
 * Adapts DataModule.provideDataRepository to a Factory that pulls its three inputs from providers
 * at call time. Each get resolves the RequestQueue, MainDatabase and Context providers, which may
 * build those objects on first use, and then calls the module again. Caching is left to the
 * component's DoubleCheck wrapper.
 */
package com.alvolor.test3app.di;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.alvolor.test3app.db.MainDatabase;
import com.alvolor.test3app.repository.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDataRepositoryFactory implements Factory<DataRepository> {
  private final DataModule module;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<MainDatabase> mainDatabaseProvider;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideDataRepositoryFactory(DataModule module,
      Provider<RequestQueue> requestQueueProvider, Provider<MainDatabase> mainDatabaseProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.requestQueueProvider = requestQueueProvider;
    this.mainDatabaseProvider = mainDatabaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataRepository get() {
    // The providers are read left to right, queue, database, then context, matching the module
    // method's parameter order; a null repository throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(module.provideDataRepository(requestQueueProvider.get(), mainDatabaseProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataRepository> create(DataModule module,
      Provider<RequestQueue> requestQueueProvider, Provider<MainDatabase> mainDatabaseProvider,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideDataRepositoryFactory(module, requestQueueProvider, mainDatabaseProvider, contextProvider);
  }

  /** Proxies {@link DataModule#provideDataRepository(RequestQueue, MainDatabase, Context)}. */
  public static DataRepository proxyProvideDataRepository(DataModule instance,
      RequestQueue requestQueue, MainDatabase mainDatabase, Context context) {
    // Calls the module directly with ready values, skipping both the providers and the null check
    // that get performs.
    return instance.provideDataRepository(requestQueue, mainDatabase, context);
  }
}
