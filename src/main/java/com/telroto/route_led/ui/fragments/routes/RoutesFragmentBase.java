/*
 * Base fragment for the routes screen that plugs the fragment into Hilt dependency injection. When
 * the fragment is attached it wraps the host context, then injectOnce fetches the fragment
 * component through componentManager and injects the RoutesFragment fields. getContext and
 * onGetLayoutInflater hand out the wrapped context, so lookups and inflated views see the
 * injection scope. The component manager is built lazily under a lock, and injection runs no more
 * than once per instance.
 */
package com.telroto.route_led.ui.fragments.routes;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.telroto.route_led.ui.fragments.MainActivitySyncFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;

public abstract class RoutesFragmentBase extends MainActivitySyncFragment implements GeneratedComponentManagerHolder {

    /**
     * Created once on first need and reused; onAttach(Activity) checks it against the new
     * activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext goes on to the wrapper even while the framework context is null.
     */
    public boolean isHiltParent;
    /**
     * Volatile so a manager published by one thread is seen fully built by others in the unlocked
     * first check.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentLock;

    public boolean injected;

    public RoutesFragmentBase(int layoutId) {
        super(layoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltParent = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the flag allows the wrapper path.
        if (super.getContext() == null && !this.isHiltParent) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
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
        // A fragment re-attached to a different activity fails this check, because its cached
        // wrapper still points at the old one.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    // Lazily creates the component manager using double-checked locking.
    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a repeated onAttach call skips injection.
            injected = true;
            ((RoutesFragmentComponent) generatedComponent()).inject((RoutesFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the wrapped context instead of the bare inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
