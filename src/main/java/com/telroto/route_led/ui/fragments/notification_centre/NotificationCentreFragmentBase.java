package com.telroto.route_led.ui.fragments.notification_centre;

import Nb.g_2;

import Vb.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import g.K_2;
import g.i_2;

/**
 * Base for an injected fragment; injection runs once per instance, on first attach.
 */
public abstract class NotificationCentreFragmentBase extends Fragment implements d_2 {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile g_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected;

    public NotificationCentreFragmentBase() {
        this.injected = false;
    }

    public NotificationCentreFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    /**
     * Only the first call does work, so the wrapper and disableGetContextFix are never rebuilt.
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

    /**
     * Until first attach disableGetContextFix is false, so a detached fragment gets null here.
     */
    @Override
    public Context getContext() {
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

    /**
     * The second null check under the lock keeps createComponentManager to one call per instance.
     */
    @Override
    public final g_2 K() {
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

    @Override
    @K_2
    @i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on first attach, or when the kept wrapper maps back to this same activity.
        Vb.f_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        // Set before injecting, so a repeat attach or a throwing injection never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((NotificationCentreFragmentComponent) A()).injectFragment((NotificationCentreFragment) Vb.i_2.a(this));
        }
    }

    @Override
    @i_2
    public void onAttach(Context context) {
        // The framework's onAttach(Context) also calls onAttach(Activity) when an activity hosts
        // it, so both paths can run.
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(g_2.c(localInflater, this));
    }
}
