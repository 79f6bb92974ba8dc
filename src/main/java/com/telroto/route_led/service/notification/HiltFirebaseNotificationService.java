/*
 * Base class for FirebaseNotificationService that connects it to Hilt. It lazily creates one
 * ServiceComponentManager per service object and exposes that manager's component. It also injects
 * the service's fields in onCreate, before the Firebase messaging superclass runs its own
 * start-up.
 */
package com.telroto.route_led.service.notification;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFirebaseNotificationService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock once it is
        // set. The second null check inside the lock keeps two racing threads from both creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so any repeat call, even one made during
            // injection, does nothing. The unchecked cast relies on this object being a
            // FirebaseNotificationService.
            injected = true;
            ((FirebaseNotificationServiceComponent) generatedComponent()).inject((FirebaseNotificationService) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Fields are injected before super.onCreate(), so they are already set for any code the
        // superclass start-up reaches.
        injectIfNecessary();
        super.onCreate();
    }
}
