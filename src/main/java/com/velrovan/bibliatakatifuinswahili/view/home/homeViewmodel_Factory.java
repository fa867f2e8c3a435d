/*
 * Builds homeViewmodel instances for Dagger, pulling a Context from the supplied Provider on each
 * get call, so every request yields a new view model.
 */
package com.velrovan.bibliatakatifuinswahili.view.home;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class homeViewmodel_Factory implements Factory<homeViewmodel> {
  private final Provider<Context> contextProvider;

  public homeViewmodel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public homeViewmodel get() {
    // The Context is fetched on each call, not cached at construction.
    return newInstance(contextProvider.get());
  }

  public static homeViewmodel_Factory create(Provider<Context> contextProvider) {
    return new homeViewmodel_Factory(contextProvider);
  }

  public static homeViewmodel newInstance(Context context) {
    return new homeViewmodel(context);
  }
}
