/*
 * Adds Hilt field injection to a plain fragment by wrapping its context, building its component on
 * first use, and injecting it once on attach. Both onAttach overloads call initComponentContext
 * and then injectIfNeeded, so the wrapper exists before injection asks componentManager for the
 * component. getContext, onGetLayoutInflater and the default ViewModel factory all hand out
 * contexts or factories tied to this fragment. As a result, inflated views and ViewModels can
 * reach the same bindings as the injected fields.
 */
package com.telroto.route_led.ui.fragments.notification_centre;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;

public abstract class NotificationCentreFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context. It is built once, on first attach or first getContext, and
     * never reset afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * Read together with componentContext. When true, getContext returns the cached wrapper even
     * after the framework's own context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager that
     * another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injectIfNeeded so injection runs at most once per instance, even though both onAttach
     * overloads call it.
     */
    public boolean injected;

    public NotificationCentreFragmentBase() {
        this.injected = false;
    }

    public NotificationCentreFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    /**
     * Does work only while componentContext is null, so the flag is read once from the first
     * context and later calls do nothing.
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
        // When the fragment is detached, super.getContext() is null and null is returned instead
        // of the old wrapper, unless the flag turned this check off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so that ViewModels bound through Hilt are built
        // from the component, and other ViewModels fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both saw null from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A repeated attach is allowed only to the same activity the cached wrapper was built for.
        // Attaching to a different activity fails here instead of keeping a wrapper over the old
        // one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    /**
     * The flag is set before the inject call, so neither a second onAttach nor an exception during
     * injection leads to another attempt.
     */
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((NotificationCentreFragmentComponent) generatedComponent()).injectFragment((NotificationCentreFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a component-aware wrapper so that views inflated for this
        // fragment get a context that can reach its component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
