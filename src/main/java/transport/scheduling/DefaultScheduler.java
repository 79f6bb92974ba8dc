/*
 * Accepts events for sending and does the work later on the injected executor: it looks up the
 * backend named by the event's transport context, lets that backend decorate the event, then,
 * inside the synchronization guard's critical section, stores the event and asks the work
 * scheduler to schedule work for that context. The caller learns the outcome only through the
 * callback: null after the critical section returns, or the exception that stopped it.
 */
package transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.TransportBackend;

public class DefaultScheduler implements Scheduler {

  /**
   * Warnings go to the logger named after TransportRuntime, not after this class.
   */
  public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
  public final Executor executor;
  public final com.google.android.datatransport.runtime.backends.BackendRegistry backends;
  public final WorkScheduler scheduler;
  public final com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore;
  public final SynchronizationGuard guard;

  @javax.inject.Inject
  public DefaultScheduler(
      Executor executor,
      com.google.android.datatransport.runtime.backends.BackendRegistry backends,
      WorkScheduler scheduler,
      com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore,
      SynchronizationGuard guard) {
    this.executor = executor;
    this.backends = backends;
    this.scheduler = scheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }

  @Override
  public void schedule(final TransportContext transportContext, final EventInternal event,
      final TransportScheduleCallback callback) {
    // The callback is the only way an outcome reaches the caller, because dispatch runs on the
    // executor, so this method may return before any lookup or storage has happened.
    executor.execute(() -> dispatch(transportContext, callback, event));
  }

  /** Stores the event and hands its context to the work scheduler. */
  public final Object persistEvent(TransportContext transportContext, EventInternal event) {
    // The event is stored before the work scheduler is told about its context, so any work
    // scheduled here can find the event already stored.
    eventStore.persist(transportContext, event);
    scheduler.schedule(transportContext, 1);
    // Returns null only so that this method can serve as the value-returning body passed to
    // runCriticalSection in dispatch.
    return null;
  }

  public final void dispatch(
      TransportContext transportContext,
      TransportScheduleCallback callback,
      EventInternal event) {
    try {
      TransportBackend backend = backends.get(transportContext.getBackendName());
      // A null backend means no backend is registered under that name, so nothing is decorated or
      // stored.
      if (backend == null) {
        String errorMessage =
            String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
        logger.warning(errorMessage);
        callback.onSchedule(new IllegalArgumentException(errorMessage));
        return;
      }
      // Decoration runs before the critical section, so the decorated event, not the original one,
      // is what gets stored.
      final EventInternal transformedEvent = backend.decorate(event);
      // Storing and scheduling run as one unit inside the guard.
      guard.runCriticalSection(() -> persistEvent(transportContext, transformedEvent));
      callback.onSchedule(null);
    } catch (Exception ex) {
      logger.warning("Error scheduling event " + ex.getMessage());
      callback.onSchedule(ex);
    }
  }
}
