/*
 * Base class for MyRoutesFragment that hooks it into Hilt's fragment component. On attach it wraps
 * the host context once, builds the component manager lazily and injects the fragment through
 * MyRoutesFragmentInjector. getContext, onGetLayoutInflater and the default ViewModel factory all
 * go through Hilt wrappers, so inflated views and created ViewModels can reach Hilt bindings.
 * componentContext, baseContextFlag and injected are set during the first attach and kept
 * afterwards.
 */
package com.telroto.route_led.ui.fragments.my_routes;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.telroto.route_led.ui.fragments.MainActivitySyncFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_MyRoutesFragment extends MainActivitySyncFragment implements GeneratedComponentManagerHolder {
  /**
   * Set from Hilt's get-context flag when the wrapper is first built; when true, getContext
   * returns the cached wrapper even after detach.
   */
  public boolean baseContextFlag;

  /** The Hilt component holder. */
  public volatile FragmentComponentManager componentManager;

  /** The context of this Fragment instance. */
  public ContextWrapper componentContext;

  /**
   * Lock for the double-checked creation in componentManager(); the volatile field publishes the
   * finished manager to threads that never take the lock.
   */
  public final Object componentLock = new Object();

  /**
   * Becomes true on the first inject() and is never cleared, so a second onAttach does not inject
   * again.
   */
  public boolean injected = false;

  public Hilt_MyRoutesFragment(int id) {
    super(id);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A null base context with the flag false means the fragment is detached, so null is returned;
    // with the flag true the earlier wrapper is handed back.
    if (super.getContext() == null && !baseContextFlag) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }

  private void injectIfNeeded() {
    // Only the first call builds the wrapper; later attaches reuse it, which is why
    // onAttach(Activity) checks the activity is the same one.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Uses the same context wrapping as {@link #getContext()} for the fragment's LayoutInflater.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return
        inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A fragment attached again to another activity would keep a wrapper around the old one, so
    // the state check stops it here.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    injectIfNeeded();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked read avoids locking once the manager exists; the second check inside the lock
    // keeps a racing thread from creating a second one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the creation logic.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once through its generated component.
   */
  public void inject() {
    // Setting the flag before the injector call means a nested inject() during injection returns
    // straight away.
    if (!injected) {
      injected = true;
      ((MyRoutesFragmentInjector) generatedComponent()).injectMyRoutesFragment((MyRoutesFragment) UnsafeCasts.<MyRoutesFragment>unsafeCast(this));
    }
  }
}
