package transport.scheduling;

import I4.a_2;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class SchedulerConfigFactory implements Factory<SchedulerConfig> {
  public final Gc.c_2<a_2> configProvider;

  public SchedulerConfigFactory(Gc.c_2<a_2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public SchedulerConfig get() {
    // The provider is read on every call, so each get() builds a new config.
    return provideSchedulerConfig(configProvider.get());
  }

  public static SchedulerConfigFactory create(Gc.c_2<a_2> configProvider) {
    return new SchedulerConfigFactory(configProvider);
  }

  public static SchedulerConfig provideSchedulerConfig(a_2 config) {
    // A null result from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(SchedulerModule.provideSchedulerConfig(config),"Cannot return null from a non-@Nullable @Provides method");
  }
}
