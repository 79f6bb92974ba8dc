/*
 * Makes SubscriptionInfoFragment take part in Hilt. On attach it wraps the host context in a
 * component context, builds a FragmentComponentManager lazily, and injects the fragment once
 * through SubscriptionInfoFragmentComponent. getContext and onGetLayoutInflater both hand out
 * wrapped contexts, so lookups and inflated views are tied to this fragment's component.
 * ViewModels come from Hilt's fragment factory, which is given the default factory as its
 * delegate. Injection relies on the component context, so both onAttach overloads call
 * ensureComponentContext before injectIfNeeded.
 */
package com.telroto.route_led.ui.fragments.subscription_info;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;

public abstract class HiltSubscriptionInfoFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Set once by ensureComponentContext and reused after that, even if the fragment later
     * attaches again.
     */
    public ContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * Volatile so that a manager published inside the lock in componentManager is seen fully built
     * by threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectIfNeeded, so the fragment's members are injected at most once per instance.
     */
    public boolean injected = false;

    public HiltSubscriptionInfoFragmentBase() {
        super();
    }

    public HiltSubscriptionInfoFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call creates the wrapper; later calls keep it even if the host changes, which
     * is why onAttach(Activity) checks the activity.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the same host context that the wrapper was built on.
            isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a host context, only fall through to the component context when isHiltContext is set.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in as the delegate, so Hilt's factory wraps it rather than
        // replacing it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that race here from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager. */
    public FragmentComponentManager createComponentManager() {
        // Override point; componentManager calls it at most once per fragment, under
        // componentLock.
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copy taken before ensureComponentContext runs, so the check below compares against the
        // wrapper from any earlier attach.
        ContextWrapper componentContext = this.componentContext;
        // A repeat attach passes only if the existing wrapper belongs to this same activity; a
        // fragment kept across a new activity would otherwise keep a wrapper for the old one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    /** Injects this fragment once through the generated component. */
    public void injectIfNeeded() {
        // The flag is set before injecting. Both onAttach overloads call this, so without the flag
        // an attach through both paths would inject twice.
        if (!injected) {
            injected = true;
            ((SubscriptionInfoFragmentComponent) generatedComponent()).injectFragment((SubscriptionInfoFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper around itself, so views inflated for this fragment
        // see its component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
