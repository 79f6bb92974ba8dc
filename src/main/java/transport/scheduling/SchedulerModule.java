package transport.scheduling;

import I4.a_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

@z4.h_2
public abstract class SchedulerModule {

  @z4.i_2
  public static SchedulerConfig provideSchedulerConfig(@I4.h_2 a_2 config) {
    // This must not return null: SchedulerConfigFactory throws NullPointerException on a null
    // result.
    return SchedulerConfig.f(config);
  }
}
