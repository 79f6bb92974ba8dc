package transport.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * DefaultScheduler, the implementation shown, returns before the event is stored.
 */
public interface Scheduler {

  /**
   * Schedules {@code event} for the backend of {@code transportContext}; the outcome is
   * reported to {@code callback}.
   */
  void schedule(TransportContext transportContext, EventInternal event, TransportScheduleCallback callback);
}
