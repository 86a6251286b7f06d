package com.alvolor.test3app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's context on every get(). The module holds a single context, so every
 * binding that takes it shares the same one.
 */
public final class DataModule_ProvideContextFactory implements Factory<Context> {
  private final DataModule module;

  public DataModule_ProvideContextFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(DataModule module) {
    return new DataModule_ProvideContextFactory(module);
  }

  /** Proxies {@link DataModule#provideContext()}. */
  public static Context proxyProvideContext(DataModule instance) {
    return instance.provideContext();
  }
}
