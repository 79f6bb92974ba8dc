/*
 * Builds the WorkScheduler: each get() pulls a context, an event store, a scheduler config and a
 * clock from their providers and hands them to UploaderModule.provideUploader. A null result is
 * turned into an exception, so get() never returns null. create wraps given providers in a
 * factory. provideUploader serves callers that already hold the four values.
 */
package transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.time.Clock;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class UploaderFactory implements Factory<WorkScheduler> {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> eventStoreProvider;

  public final javax.inject.Provider<SchedulerConfig> schedulerConfigProvider;

  /**
   * Despite its name, this provider yields a Clock, which becomes the last argument of
   * provideUploader.
   */
  public final javax.inject.Provider<Clock> guardProvider;

  public UploaderFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> eventStoreProvider,
      javax.inject.Provider<SchedulerConfig> schedulerConfigProvider,
      javax.inject.Provider<Clock> guardProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulerConfigProvider = schedulerConfigProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public WorkScheduler get() {
    // A new WorkScheduler is requested on every call, with each provider asked again for its
    // value.
    return provideUploader(contextProvider.get(), eventStoreProvider.get(), schedulerConfigProvider.get(), guardProvider.get());
  }

  public static UploaderFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> eventStoreProvider,
      javax.inject.Provider<SchedulerConfig> schedulerConfigProvider,
      javax.inject.Provider<Clock> guardProvider) {
    return new UploaderFactory(contextProvider, eventStoreProvider, schedulerConfigProvider, guardProvider);
  }

  public static WorkScheduler provideUploader(Context context, com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore, SchedulerConfig config, Clock guard) {
    // checkNotNull throws with the given message when the module returns null.
    return Preconditions.checkNotNull(UploaderModule.provideUploader(context, eventStore, config, guard),"Cannot return null from a non-@Nullable @Provides method");
  }
}
