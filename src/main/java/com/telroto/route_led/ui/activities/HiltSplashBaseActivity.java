/*
 * Gives SplashActivity Hilt injection through a base class. A context-available listener added in
 * the constructor triggers a single injection through the lazily built activity component.
 * onCreate links a saved-state holder when running under a Hilt application, and onDestroy clears
 * it. Default view model creation is routed through Hilt's factory, wrapping the superclass one.
 */
package com.telroto.route_led.ui.activities;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSplashBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Read outside the lock in componentManager; volatile ensures that unlocked read sees a
     * completely constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public HiltSplashBaseActivity() {
        // Running this in the constructor means the listener is in place before the context is
        // attached, so injection cannot be missed.
        this.registerContextListener();
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltSplashBaseActivity.this.injectSplashActivity();
            }
        });
    }
    
    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                // Rechecked under the lock so that two threads racing past the first check still
                // create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setUpSavedStateHandle();
    }
    
    private void setUpSavedStateHandle() {
        // Under a non-Hilt application the holder is left null, which is why onDestroy checks for
        // null before clearing.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, leaving a valid holder's
            // contents untouched.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
    
    public void injectSplashActivity() {
        // Guarded by the flag, so repeated context callbacks inject at most once. The casts throw
        // ClassCastException unless the component implements SplashActivityInjector and this
        // object is a SplashActivity.
        if (!this.injected) {
            this.injected = true;
            ((SplashActivityInjector)this.generatedComponent()).injectSplashActivity((SplashActivity)UnsafeCasts.unsafeCast(this));
        }
    }
}
