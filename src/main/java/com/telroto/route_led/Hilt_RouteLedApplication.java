/*
 * Builds the application's singleton dependency component on first request through
 * ApplicationComponentManager, whose supplier gives it an ApplicationContextModule bound to this
 * application, then injects the RouteLedApplication subclass from onCreate.
 */
package com.telroto.route_led;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds the application's Hilt singleton component and injects the application before its own
 * onCreate code runs.
 */
public abstract class Hilt_RouteLedApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRouteLedApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RouteLedApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set when the subclass's
    // onCreate continues after its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns any second call into a no-op, so the application is never injected twice.
    if (!injected) {
      injected = true;
      ((AppComponent) generatedComponent()).injectRouteLedApplication(UnsafeCasts.<RouteLedApplication>unsafeCast(this));
    }
  }
}
