/*
 * Supplies the default SchedulerConfig, built by SchedulerConfig.getDefault from the clock
 * qualified as @WallTime.
 */
package transport.scheduling;

import com.google.android.datatransport.runtime.time.Clock;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

@com.google.android.datatransport.runtime.dagger.Module
public abstract class SchedulerModule {

  @com.google.android.datatransport.runtime.dagger.Provides
  public static SchedulerConfig provideSchedulerConfig(@com.google.android.datatransport.runtime.time.WallTime Clock config) {
    return SchedulerConfig.getDefault(config);
  }
}
