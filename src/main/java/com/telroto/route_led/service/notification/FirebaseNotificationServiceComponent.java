/*
 * Hilt entry point installed in the ServiceComponent. Its inject method fills
 * FirebaseNotificationService's injected fields, and HiltFirebaseNotificationService calls it from
 * onCreate.
 */
package com.telroto.route_led.service.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FirebaseNotificationService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface FirebaseNotificationServiceComponent {
  void inject(FirebaseNotificationService firebaseNotificationService);
}
