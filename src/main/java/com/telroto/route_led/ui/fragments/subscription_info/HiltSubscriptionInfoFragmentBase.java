package com.telroto.route_led.ui.fragments.subscription_info;

import Nb.g_2;

import Vb.d_2;
import Vb.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.j0_2;

import g.K_2;
import g.i_2;

/**
 * Fragment base that links this fragment to its generated component. The component manager and the
 * wrapped context are both created lazily, on first use.
 */
public abstract class HiltSubscriptionInfoFragmentBase extends Fragment implements d_2 {

    public ContextWrapper componentContext;
    public boolean isHiltContext;
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltSubscriptionInfoFragmentBase() {
        super();
    }

    public HiltSubscriptionInfoFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        // Build the wrapper only once. isHiltContext is read from the same host context at the
        // same moment, so the two values always agree.
        if (componentContext == null) {
            componentContext = g_2.b(super.E(), this);
            isHiltContext = Ib.a_2.a(super.E());
        }
    }

    @Override
    public final Object A() {
        return K().A();
    }

    @Override
    public Context E() {
        // Without a host context, only fall through to the component context when isHiltContext is set.
        if (super.E() == null && !isHiltContext) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    @Override
    public j0_2.c_2 F() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.F());
    }

    @Override
    public final g_2 K() {
        // Double-checked locking. componentManager is volatile, so a thread that sees it non-null
        // sees a fully built object. The lock ensures the manager is created only once.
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
    public g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    @K_2
    @i_2
    public void Q0(Activity activity) {
        super.Q0(activity);
        ContextWrapper componentContext = this.componentContext;
        // Attaching again is allowed only to the activity the existing wrapper already wraps. A
        // different activity fails this check.
        f_2.d(componentContext == null || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    /** Injects this fragment once through the generated component. */
    public void injectIfNeeded() {
        // The flag is set before injecting. Both Q0 and R0 call this method, so without the flag
        // an attach through both paths would inject twice.
        if (!injected) {
            injected = true;
            ((SubscriptionInfoFragmentComponent) A()).injectFragment((SubscriptionInfoFragment) Vb.i_2.a(this));
        }
    }

    @Override
    @i_2
    public void R0(Context context) {
        super.R0(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater d1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.d1(savedInstanceState);
        // Views inflated by this fragment get a context tied to its component.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
