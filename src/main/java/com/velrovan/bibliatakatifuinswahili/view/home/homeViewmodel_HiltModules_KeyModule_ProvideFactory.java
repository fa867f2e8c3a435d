/*
 * Supplies the Boolean entry for KeyModule by delegating to KeyModule.provide, handing out one
 * shared stateless factory instance.
 */
package com.velrovan.bibliatakatifuinswahili.view.home;

import dagger.internal.Factory;

public final class homeViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static homeViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return homeViewmodel_HiltModules.KeyModule.provide();
  }

  /**
   * Nested holder delays building the shared instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final homeViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new homeViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
