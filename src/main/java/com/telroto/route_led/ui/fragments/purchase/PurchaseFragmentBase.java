/*
 * Adds Hilt field injection to a fragment built on MainActivityFragment, with one constructor that
 * passes the content layout id upward. Each onAttach overload wraps the host context first and
 * then injects, so the component manager is ready before injectIfNeeded asks it for the component.
 * getContext, onGetLayoutInflater and the default ViewModel factory are routed through that
 * wrapper or component, so views and ViewModels can reach the same bindings as injected fields.
 */
package com.telroto.route_led.ui.fragments.purchase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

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
import androidx.annotation.CallSuper;

public abstract class PurchaseFragmentBase extends MainActivityFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once, on first attach or first getContext, and kept for the life of the instance.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the cached wrapper after the framework context goes
     * null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that componentManager's check outside the lock never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Stops repeated injection, since both onAttach overloads reach injectIfNeeded.
     */
    public boolean injected;

    /**
     * The lock is created here, before any call to componentManager() can use it.
     */
    public PurchaseFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls do nothing.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached instead of a wrapper over an old host, unless the flag
        // turned this check off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-bound ViewModels come from the component; others fall back to the framework
        // default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching to the same activity is allowed, but a different activity fails fast,
        // because the cached wrapper would still point to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock so two threads that both saw null do not each
                // create a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Setting the flag first means an exception thrown during injection is not retried on the next
     * attach.
     */
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((PurchaseFragmentComponent) generatedComponent()).injectFragment((PurchaseFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning over a component-aware wrapper gives views inflated for this fragment access to
        // its component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
