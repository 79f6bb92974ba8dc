/*
 * Dagger factory that builds an AboutFragmentViewModel, which takes no dependencies. create
 * returns one shared factory held by a nested holder class, whose static field is set when that
 * holder is first loaded.
 */
package com.telroto.route_led.ui.fragments.about;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AboutFragmentViewModelFactory implements Factory<AboutFragmentViewModel> {
  @Override
  public AboutFragmentViewModel get() {
    // Delegates to newInstance, so each call returns a fresh view model rather than a cached one.
    return newInstance();
  }

  public static AboutFragmentViewModelFactory create() {
    return AboutFragmentViewModelFactory_InstanceHolder.getInstance();
  }

  public static AboutFragmentViewModel newInstance() {
    return new AboutFragmentViewModel();
  }

  public static final class AboutFragmentViewModelFactory_InstanceHolder {
    public static final AboutFragmentViewModelFactory INSTANCE = new AboutFragmentViewModelFactory();

    public static AboutFragmentViewModelFactory getInstance() {
      return INSTANCE;
    }
  }
}
