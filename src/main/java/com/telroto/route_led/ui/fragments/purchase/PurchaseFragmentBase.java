package com.telroto.route_led.ui.fragments.purchase;

import Nb.g_2;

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
import g.i_2;

/**
 * Base for an injected purchase fragment; injection runs once per instance, on first attach.
 */
public abstract class PurchaseFragmentBase extends MainActivityFragment implements Vb.d_2 {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile g_2 componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    /**
     * The lock is created here, before any call to K() can use it.
     */
    public PurchaseFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Only the first call does work; the wrapper and disableGetContextFix are then fixed.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContextFix = Ib.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object A() {
        return K().A();
    }

    @Override
    public Context getContext() {
        // Before first attach the flag is false, so a detached fragment gets null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @K_2
    @i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on first attach, or when the kept wrapper maps back to this activity.
        f_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    @i_2
    public void onAttach(Context context) {
        // The framework's version also calls onAttach(Activity) when hosted by an activity, so
        // both paths run.
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final g_2 K() {
        // The second null check under the lock keeps createComponentManager to one call.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    public void injectIfNeeded() {
        // Set first, so a repeat attach or a throwing injection never injects again.
        if (!this.injected) {
            this.injected = true;
            ((PurchaseFragmentComponent) A()).injectFragment((PurchaseFragment) Vb.i_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(g_2.c(localInflater, this));
    }
}
