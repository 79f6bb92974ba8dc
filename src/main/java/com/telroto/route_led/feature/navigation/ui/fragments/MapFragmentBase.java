package com.telroto.route_led.feature.navigation.ui.fragments;

import Vb.d_2;
import Vb.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.telroto.route_led.ui.fragments.MainActivityFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import g.K_2;

/**
 * Hilt base of {@link MapFragment}: holds the fragment component and injects the fragment when it is attached.
 */
public abstract class MapFragmentBase extends MainActivityFragment implements d_2 {
  /** Created lazily in {@link #K()}. */
  public volatile Nb.g_2 componentManager;

  public final Object componentManagerLock = new Object();
  public boolean injected = false;
  public ContextWrapper contextWrapper;
  public boolean usesFallbackContext;

  public MapFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Built once; later calls keep the first wrapper even if the host context changes.
   */
  private void ensureComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =
          Nb.g_2.b(super.getContext(), this);
      usesFallbackContext = Ib.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object A() {
    return K().A();
  }

  /** Returns the component context wrapper instead of the plain host context. */
  @Override
  public Context getContext() {
    // Before attach with no fallback, this returns null rather than building a wrapper around a
    // null host context.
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
  @K_2
  @g.i_2
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Read before ensureComponentContext, so a first attach sees null and passes; a re-attach must
    // resolve to the same activity or the check fails.
    ContextWrapper baseContext = contextWrapper;
    f_2.d(
        baseContext == null || Nb.g_2.d(baseContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    // The wrapper must exist before inject, which reaches the component through A() and K().
    ensureComponentContext();
    inject();
  }

  @Override
  @g.i_2
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  /** Returns the component manager, creating it once under a lock. */
  @Override
  public final Nb.g_2 K() {
    // Double-checked locking; the volatile field makes an instance built under the lock visible to
    // threads that skip the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public Nb.g_2 createComponentManager() {
    return new Nb.g_2(this);
  }

  /** Injects the fields of {@link MapFragment} the first time it is called. */
  public void inject() {
    // The flag is set before injecting. super.onAttach(Context) may call onAttach(Activity), so
    // both overloads can run in one attach and must not inject twice.
    if (!injected) {
      injected = true;
      ((MapFragmentInjector) A()).injectMapFragment(((MapFragment) Vb.i_2.a(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning makes views inflated by this fragment use the returned context instead of the
    // host's.
    return layoutInflater.cloneInContext(Nb.g_2.c(layoutInflater, this));
  }

}
