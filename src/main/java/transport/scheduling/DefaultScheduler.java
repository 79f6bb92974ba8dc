package transport.scheduling;

import F4.v_2;

import H4.a_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import t4.k_2;

import x4.j_2;
import x4.r_2;
import x4.w_2;

import y4.l_2;

public class DefaultScheduler implements Scheduler {

  public static final Logger logger = Logger.getLogger(w_2.class.getName());
  public final Executor executor;
  public final y4.d_2 backends;
  public final v_2 scheduler;
  public final G4.d_2 eventStore;
  public final a_2 guard;

  @Gc.a_2
  public DefaultScheduler(
      Executor executor,
      y4.d_2 backends,
      v_2 scheduler,
      G4.d_2 eventStore,
      a_2 guard) {
    this.executor = executor;
    this.backends = backends;
    this.scheduler = scheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }

  @Override
  public void schedule(final r_2 transportContext, final j_2 event,
      final k_2 callback) {
    // Returns at once. The backend lookup, storing and callback all run later on executor's
    // thread.
    executor.execute(() -> dispatch(transportContext, callback, event));
  }

  /** Stores the event and hands its context to the work scheduler. */
  public final Object persistEvent(r_2 transportContext, j_2 event) {
    eventStore.O0(transportContext, event);
    scheduler.b(transportContext, 1);
    return null;
  }

  public final void dispatch(
      r_2 transportContext,
      k_2 callback,
      j_2 event) {
    try {
      // A backend name with no entry is reported to callback as IllegalArgumentException, and
      // nothing is stored.
      l_2 backend = backends.get(transportContext.b());
      if (backend == null) {
        String errorMessage =
            String.format("Transport backend '%s' is not registered", transportContext.b());
        logger.warning(errorMessage);
        callback.a(new IllegalArgumentException(errorMessage));
        return;
      }
      // The transformed event, not the original, is what gets stored.
      final j_2 transformedEvent = backend.b(event);
      guard.a(() -> persistEvent(transportContext, transformedEvent));
      // Success is signalled with null. An exception from lookup, transform or storage goes to the
      // catch and is passed to callback instead.
      callback.a(null);
    } catch (Exception ex) {
      logger.warning("Error scheduling event " + ex.getMessage());
      callback.a(ex);
    }
  }
}
