package transport.scheduling;

import t4.k_2;

import x4.j_2;
import x4.r_2;

/**
 * DefaultScheduler, the implementation shown, returns before the event is stored.
 */
public interface Scheduler {

  /**
   * Schedules {@code event} for the backend of {@code transportContext}; the outcome is
   * reported to {@code callback}.
   */
  void schedule(r_2 transportContext, j_2 event, k_2 callback);
}
