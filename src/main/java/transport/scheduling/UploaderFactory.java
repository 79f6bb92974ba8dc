package transport.scheduling;

import F4.v_2;

import I4.a_2;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

/**
 * Builds the uploader through UploaderModule.provideUploader from four providers, passed in
 * constructor order.
 */
public final class UploaderFactory implements Factory<v_2> {
  public final Gc.c_2<Context> contextProvider;

  public final Gc.c_2<G4.d_2> eventStoreProvider;

  public final Gc.c_2<SchedulerConfig> schedulerConfigProvider;

  public final Gc.c_2<a_2> guardProvider;

  public UploaderFactory(
      Gc.c_2<Context> contextProvider,
      Gc.c_2<G4.d_2> eventStoreProvider,
      Gc.c_2<SchedulerConfig> schedulerConfigProvider,
      Gc.c_2<a_2> guardProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulerConfigProvider = schedulerConfigProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public v_2 get() {
    // Every provider is read on each call, so each get() builds a new uploader.
    return provideUploader(contextProvider.get(), eventStoreProvider.get(), schedulerConfigProvider.get(), guardProvider.get());
  }

  public static UploaderFactory create(
      Gc.c_2<Context> contextProvider,
      Gc.c_2<G4.d_2> eventStoreProvider,
      Gc.c_2<SchedulerConfig> schedulerConfigProvider,
      Gc.c_2<a_2> guardProvider) {
    return new UploaderFactory(contextProvider, eventStoreProvider, schedulerConfigProvider, guardProvider);
  }

  /**
   * A null result from the module is rejected with a NullPointerException carrying this message.
   */
  public static v_2 provideUploader(Context context, G4.d_2 eventStore, SchedulerConfig config, a_2 guard) {
    return Preconditions.checkNotNull(UploaderModule.provideUploader(context, eventStore, config, guard),"Cannot return null from a non-@Nullable @Provides method");
  }
}
