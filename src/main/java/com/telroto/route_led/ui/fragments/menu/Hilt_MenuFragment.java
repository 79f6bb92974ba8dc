/*
 * Base class for MenuFragment that connects it to Hilt's fragment component. On attach it wraps
 * the host context once, builds the component manager lazily and injects the fragment through
 * MenuFragmentInjector. getContext, onGetLayoutInflater and the default ViewModel factory all go
 * through Hilt wrappers, so inflated views and created ViewModels can reach Hilt bindings.
 * componentContext, baseContextFlag and injected are set during the first attach and kept for the
 * fragment's lifetime.
 */
package com.telroto.route_led.ui.fragments.menu;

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

import com.telroto.route_led.ui.fragments.MainActivityFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_MenuFragment extends MainActivityFragment implements GeneratedComponentManagerHolder {
  /**
   * Set from Hilt's get-context flag on the first wrap; when true, getContext keeps returning the
   * cached wrapper even after the base context becomes null.
   */
  public boolean baseContextFlag;

  /** The Hilt component holder. */
  public volatile FragmentComponentManager componentManager;

  /** The context of this Fragment instance. */
  public ContextWrapper componentContext;

  /**
   * Guards the double-checked creation in componentManager(); the volatile field lets threads that
   * skip the lock still see a fully built manager.
   */
  public final Object componentLock = new Object();

  /**
   * Becomes true on the first inject() and is never reset, so repeated onAttach calls do not
   * inject twice.
   */
  public boolean injected = false;

  public Hilt_MenuFragment(int id) {
    super(id);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A null base context with the flag false means the fragment is detached, so null is returned
    // as a plain Fragment would; with the flag true the old wrapper is returned instead.
    if (super.getContext() == null && !baseContextFlag) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }

  private void injectIfNeeded() {
    // Only the first call builds the wrapper; later attaches reuse it, which is why
    // onAttach(Activity) checks that the activity has not changed.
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
    // A fragment reattached to a different activity would keep a wrapper around the old one, so
    // this check fails at once instead.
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
    // The unlocked read skips synchronization on every call after the manager exists; the second
    // read inside the lock stops two threads from both creating one.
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
    // The flag is set before the injector call, so a nested inject() during injection returns
    // without injecting again.
    if (!injected) {
      injected = true;
      ((MenuFragmentInjector) generatedComponent()).injectMenuFragment((MenuFragment) UnsafeCasts.<MenuFragment>unsafeCast(this));
    }
  }
}
