/*
 * Writes the AppNotificationService dependency into a FirebaseNotificationService's
 * appNotificationService field. injectMembers resolves the provider and hands the value to the
 * static helper, which assigns the field directly. For that to work, the field must be non-private
 * and visible from this package.
 */
package com.telroto.route_led.service.notification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FirebaseNotificationServiceMembersInjector implements MembersInjector<FirebaseNotificationService> {
  public final Provider<AppNotificationService> appNotificationServiceProvider;

  public FirebaseNotificationServiceMembersInjector(
      Provider<AppNotificationService> appNotificationServiceProvider) {
    this.appNotificationServiceProvider = appNotificationServiceProvider;
  }

  public static MembersInjector<FirebaseNotificationService> create(
      Provider<AppNotificationService> appNotificationServiceProvider) {
    return new FirebaseNotificationServiceMembersInjector(appNotificationServiceProvider);
  }

  /**
   * The provider is queried on every call, so injecting the same instance again reassigns the
   * field.
   */
  @Override
  public void injectMembers(FirebaseNotificationService instance) {
    injectAppNotificationService(instance, appNotificationServiceProvider.get());
  }

  @InjectedFieldSignature("com.telroto.route_led.service.notification.FirebaseNotificationService.appNotificationService")
  public static void injectAppNotificationService(FirebaseNotificationService instance,
      AppNotificationService appNotificationService) {
    // A direct field write; the value is stored exactly as given.
    instance.appNotificationService = appNotificationService;
  }
}
