/*
 * Declares what the Scheduler and WorkScheduler types resolve to: provideUploader builds a
 * JobInfoScheduler from the context, event store and config, and bindScheduler makes
 * DefaultScheduler answer requests for Scheduler.
 */
package transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.Monotonic;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

@com.google.android.datatransport.runtime.dagger.Module
public abstract class UploaderModule {

  @com.google.android.datatransport.runtime.dagger.Provides
  public static WorkScheduler provideUploader(Context context, com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore, SchedulerConfig config, @Monotonic Clock guard) {
    return new com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler(context, eventStore, config);
  }

  @com.google.android.datatransport.runtime.dagger.Binds
  public abstract Scheduler bindScheduler(DefaultScheduler defaultScheduler);
}
