/*
 * Ties a test-centres fragment to Hilt injection. On either onAttach overload it wraps the host
 * context once and injects the concrete TestCentresFragment through the fragment component, which
 * componentManager creates lazily. getContext and onGetLayoutInflater return contexts wrapped by
 * FragmentComponentManager, and the default view-model factory is replaced by Hilt's. Shared state
 * is the wrapper, the get-context flag and the injected flag, all set during the first attach.
 */
package com.telroto.route_led.ui.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TestCentresFragment extends MainActivitySyncFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile because componentManager reads it outside the lock in its double-checked creation.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  public ContextWrapper contextWrapper;

  public boolean injected = false;

  public Hilt_TestCentresFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no framework context, as before attach, this returns null unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException if a wrapper already exists for a different activity, as
    // happens when the fragment instance is retained across activities.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNecessary();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Fast path skips the lock once the manager exists. The second check inside stops two threads
    // from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Runs only while contextWrapper is null, so the wrapper and the flag are fixed by the first
   * attach.
   */
  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectIfNecessary() {
    // Guards against injecting twice, since both onAttach overloads call this method.
    if (!injected) {
      injected = true;
      ((TestCentresFragmentSubcomponent) generatedComponent()).inject((TestCentresFragment) UnsafeCasts.<TestCentresFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context so that inflated views can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
