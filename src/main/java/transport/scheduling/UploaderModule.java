package transport.scheduling;

import F4.v_2;

import I4.a_2;
import I4.b_2;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

@z4.h_2
public abstract class UploaderModule {

  @z4.i_2
  public static v_2 provideUploader(Context context, G4.d_2 eventStore, SchedulerConfig config, @b_2 a_2 guard) {
    // Each call builds a new instance. UploaderFactory rejects a null result.
    return new F4.c_2(context, eventStore, config);
  }

  @z4.a_2
  public abstract Scheduler bindScheduler(DefaultScheduler defaultScheduler);
}
