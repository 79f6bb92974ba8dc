package transport.scheduling;

import F4.v_2;

import H4.a_2;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.util.concurrent.Executor;

/**
 * Builds DefaultScheduler from five providers, one per constructor argument, in the same order.
 */
public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
  public final Gc.c_2<Executor> executorProvider;

  public final Gc.c_2<y4.d_2> backendsProvider;

  public final Gc.c_2<v_2> schedulerProvider;

  public final Gc.c_2<G4.d_2> eventStoreProvider;

  public final Gc.c_2<a_2> guardProvider;

  public DefaultSchedulerFactory(
      Gc.c_2<Executor> executorProvider,
      Gc.c_2<y4.d_2> backendsProvider,
      Gc.c_2<v_2> schedulerProvider,
      Gc.c_2<G4.d_2> eventStoreProvider,
      Gc.c_2<a_2> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public DefaultScheduler get() {
    // Every provider is read on each call, so each get() builds a new DefaultScheduler.
    return newInstance(executorProvider.get(), backendsProvider.get(), schedulerProvider.get(), eventStoreProvider.get(), guardProvider.get());
  }

  public static DefaultSchedulerFactory create(
      Gc.c_2<Executor> executorProvider,
      Gc.c_2<y4.d_2> backendsProvider,
      Gc.c_2<v_2> schedulerProvider,
      Gc.c_2<G4.d_2> eventStoreProvider,
      Gc.c_2<a_2> guardProvider) {
    return new DefaultSchedulerFactory(executorProvider, backendsProvider, schedulerProvider, eventStoreProvider, guardProvider);
  }

  /**
   * Builds the scheduler directly from ready values, without going through any provider.
   */
  public static DefaultScheduler newInstance(
      Executor executor,
      y4.d_2 backends,
      v_2 scheduler,
      G4.d_2 eventStore,
      a_2 guard) {
    return new DefaultScheduler(executor, backends, scheduler, eventStore, guard);
  }
}
