/*
 * Connects MapFragment to Hilt's fragment component. On each attach it first makes sure a
 * ContextWrapper over the host context exists, then injects the fragment's fields once. The
 * component manager used by generatedComponent() and inject() is built lazily under a lock.
 * getContext() and onGetLayoutInflater() hand out the wrapped context, so views inflated here can
 * reach the component, and view models are created through Hilt's default factory.
 */
package com.telroto.route_led.feature.navigation.ui.fragments;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.telroto.route_led.ui.fragments.MainActivityFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.annotation.MainThread;

/**
 * Hilt base of {@link MapFragment}: holds the fragment component and injects the fragment when it is attached.
 */
public abstract class MapFragmentBase extends MainActivityFragment implements GeneratedComponentManagerHolder {
  /** Created lazily in {@link #K()}. */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager in componentManager().
   */
  public final Object componentManagerLock = new Object();
  /**
   * Set by inject() just before the injector call; both onAttach overloads can run during one
   * attach, and this flag turns the second inject() into a no-op.
   */
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  public boolean usesFallbackContext;

  public MapFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Creates the wrapper and reads the getContext fallback flag only on first use, so later
   * attaches keep the same wrapper.
   */
  private void ensureComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =
          dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Returns the component context wrapper instead of the plain host context. */
  @Override
  public Context getContext() {
    // usesFallbackContext stays false until the first attach, so a fragment that has never been
    // attached returns null here.
    if (super.getContext() == null && !usesFallbackContext) {
      return null;
    }
    ensureComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @MainThread
  @androidx.annotation.CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper baseContext = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity; reattaching a kept
    // fragment to a new activity throws IllegalStateException.
    Preconditions.checkState(
        baseContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureComponentContext();
    // Runs after super.onAttach so the fragment already has a host when inject() builds the
    // component.
    inject();
  }

  @Override
  @androidx.annotation.CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  /** Returns the component manager, creating it once under a lock. */
  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The volatile read lets later calls skip the lock once the manager exists.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /** Injects the fields of {@link MapFragment} the first time it is called. */
  public void inject() {
    if (!injected) {
      injected = true;
      ((MapFragmentInjector) generatedComponent()).injectMapFragment(((MapFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext returns a new inflater bound to the component wrapper and leaves the
    // inherited one as it was.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

}
