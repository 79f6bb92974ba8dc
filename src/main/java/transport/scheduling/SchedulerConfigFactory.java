/*
 * Builds the SchedulerConfig: get() takes a Clock from its provider and delegates to
 * SchedulerModule.provideSchedulerConfig, turning a null result into an exception.
 */
package transport.scheduling;

import com.google.android.datatransport.runtime.time.Clock;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class SchedulerConfigFactory implements Factory<SchedulerConfig> {
  public final javax.inject.Provider<Clock> configProvider;

  public SchedulerConfigFactory(javax.inject.Provider<Clock> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public SchedulerConfig get() {
    return provideSchedulerConfig(configProvider.get());
  }

  public static SchedulerConfigFactory create(javax.inject.Provider<Clock> configProvider) {
    return new SchedulerConfigFactory(configProvider);
  }

  public static SchedulerConfig provideSchedulerConfig(Clock config) {
    // checkNotNull throws with the given message if the module returns null, so get() never
    // returns null.
    return Preconditions.checkNotNull(SchedulerModule.provideSchedulerConfig(config),"Cannot return null from a non-@Nullable @Provides method");
  }
}
