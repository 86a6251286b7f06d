/*
 * Adapts DataModule.provideRequestQueue to a Factory: each get takes the Context from its provider
 * and asks the module for a new Volley queue, leaving single-instance caching to the component's
 * DoubleCheck wrapper.
 */
package com.alvolor.test3app.di;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRequestQueueFactory implements Factory<RequestQueue> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideRequestQueueFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestQueue get() {
    // A null queue is rejected with NullPointerException, while proxyProvideRequestQueue below
    // performs no such check.
    return Preconditions.checkNotNull(module.provideRequestQueue(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestQueue> create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideRequestQueueFactory(module, contextProvider);
  }

  /** Proxies {@link DataModule#provideRequestQueue(Context)}. */
  public static RequestQueue proxyProvideRequestQueue(DataModule instance, Context context) {
    return instance.provideRequestQueue(context);
  }
}
