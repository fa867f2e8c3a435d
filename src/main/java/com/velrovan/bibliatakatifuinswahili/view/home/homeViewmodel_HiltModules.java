/*
 * Registers homeViewmodel under its class key in two Dagger map multibindings: one binds it as a
 * ViewModel, the other maps the key to true.
 */
package com.velrovan.bibliatakatifuinswahili.view.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class homeViewmodel_HiltModules {
  private homeViewmodel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(homeViewmodel.class)
    public abstract ViewModel binds(homeViewmodel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(homeViewmodel.class)
    public static boolean provide() {
      // Only the key matters; true just marks homeViewmodel as present.
      return true;
    }
  }
}
