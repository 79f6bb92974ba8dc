/*
 * Gives the sat-nav map fragment its Hilt dependency injection. On attach it wraps the host
 * context in a component-aware context, then injects the concrete SatNavFragment through
 * SatNavFragmentComponent. getContext and the layout inflater both hand out a wrapper, so views
 * and lookups see the fragment component. Both onAttach overloads call inject, and the injected
 * flag makes the injection run once.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.sat_nav;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.telroto.route_led.feature.navigation.ui.fragments.MapFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SatNavFragment extends MapFragment {
  /** Context wrapper created by Hilt for this fragment. */
  public ContextWrapper contextWrapper;

  /** Whether getContext() keeps returning the wrapper after the fragment is detached. */
  public boolean canUseParentContext;

  /**
   * Set before the injector runs, so a second onAttach call skips injection; nothing in this class
   * clears it, so a reattached instance is not injected again.
   */
  public boolean injected = false;

  public Hilt_SatNavFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext() is null; the cached wrapper is still returned only when
    // the fix-disabled flag allows it.
    if (super.getContext() == null && !canUseParentContext) {
      return null;
    }
    ensureComponentContext();
    return contextWrapper;
  }

  private void ensureComponentContext() {
    // The wrapper is built once and then reused, so the first host context is fixed for the
    // fragment's lifetime.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      canUseParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails on attach to a different activity, since the cached wrapper still points at the first
    // one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  /** Injects this fragment's dependencies once. */
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      // Both casts assume that this object holds a generated component and that the concrete
      // subclass is SatNavFragment; otherwise they throw ClassCastException.
      SatNavFragmentComponent injector = (SatNavFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      SatNavFragment uncheckedFragment = (SatNavFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(uncheckedFragment);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component-aware context, so inflated views can resolve
    // fragment-scoped bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
