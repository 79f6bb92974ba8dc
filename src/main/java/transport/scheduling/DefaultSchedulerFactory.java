/*
 * Builds DefaultScheduler instances from five providers, one per constructor dependency. get()
 * asks every provider for a value on each call and passes the values, in constructor order, to
 * newInstance, so each call yields a new DefaultScheduler. Whether those instances share an
 * executor, registry, work scheduler, store or guard depends only on what the providers return.
 * create wraps given providers in a factory. newInstance serves callers that already hold concrete
 * dependencies.
 */
package transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
  public final javax.inject.Provider<Executor> executorProvider;

  public final javax.inject.Provider<com.google.android.datatransport.runtime.backends.BackendRegistry> backendsProvider;

  public final javax.inject.Provider<WorkScheduler> schedulerProvider;

  public final javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> eventStoreProvider;

  public final javax.inject.Provider<SynchronizationGuard> guardProvider;

  public DefaultSchedulerFactory(
      javax.inject.Provider<Executor> executorProvider,
      javax.inject.Provider<com.google.android.datatransport.runtime.backends.BackendRegistry> backendsProvider,
      javax.inject.Provider<WorkScheduler> schedulerProvider,
      javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> eventStoreProvider,
      javax.inject.Provider<SynchronizationGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public DefaultScheduler get() {
    // The providers are called here rather than in the constructor, so values are fetched fresh
    // for each instance built, not once when the factory is made.
    return newInstance(executorProvider.get(), backendsProvider.get(), schedulerProvider.get(), eventStoreProvider.get(), guardProvider.get());
  }

  public static DefaultSchedulerFactory create(
      javax.inject.Provider<Executor> executorProvider,
      javax.inject.Provider<com.google.android.datatransport.runtime.backends.BackendRegistry> backendsProvider,
      javax.inject.Provider<WorkScheduler> schedulerProvider,
      javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> eventStoreProvider,
      javax.inject.Provider<SynchronizationGuard> guardProvider) {
    return new DefaultSchedulerFactory(executorProvider, backendsProvider, schedulerProvider, eventStoreProvider, guardProvider);
  }

  /**
   * Skips the providers entirely and goes straight to DefaultScheduler's constructor with the
   * given values.
   */
  public static DefaultScheduler newInstance(
      Executor executor,
      com.google.android.datatransport.runtime.backends.BackendRegistry backends,
      WorkScheduler scheduler,
      com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore,
      SynchronizationGuard guard) {
    return new DefaultScheduler(executor, backends, scheduler, eventStore, guard);
  }
}
