/*
 * Builds a scheduler from DefaultSchedulerFactory with a fake for each dependency. It then checks
 * the two paths of schedule(). For a context naming the registered backend, the event is decorated
 * by that backend and persisted, the context is scheduled once for attempt 1, and the callback
 * gets null. For any other backend name, the callback gets an IllegalArgumentException and nothing
 * is stored or scheduled. JUnit builds a new instance per test, so both recording lists start
 * empty each time.
 */
package transport.scheduling

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultSchedulerTest {
    private val stored = mutableListOf<Pair<TransportContext, EventInternal>>()
    private val scheduled = mutableListOf<Pair<TransportContext, Int>>()

    /**
     * The proxy answers every EventStore method. It records persist calls and returns null for
     * every call; a method with a primitive return type would throw when unboxing that null.
     */
    private val eventStore = Proxy.newProxyInstance(
        EventStore::class.java.classLoader, arrayOf(EventStore::class.java)
    ) { _, method, args ->
        if (method.name == "persist") stored += args[0] as TransportContext to args[1] as EventInternal
        null
    } as EventStore

    private val workScheduler = object : WorkScheduler {
        override fun schedule(transportContext: TransportContext, attemptNumber: Int) {
            scheduled += transportContext to attemptNumber
        }
        // The forced overload ignores force and records the same way as the plain one.
        override fun schedule(transportContext: TransportContext, attemptNumber: Int, force: Boolean) =
            schedule(transportContext, attemptNumber)
    }

    private val backend = object : TransportBackend {
        override fun decorate(event: EventInternal): EventInternal =
            event.toBuilder().addMetadata("decorated", "yes").build()
        // Send throws, so these tests pass only while schedule does not send events itself.
        override fun send(request: com.google.android.datatransport.runtime.backends.BackendRequest) =
            throw UnsupportedOperationException()
    }

    /**
     * Runs the critical section inline without any lock, because everything here runs on one
     * thread.
     */
    private val guard = object : SynchronizationGuard {
        override fun <T> runCriticalSection(criticalSection: SynchronizationGuard.CriticalSection<T>): T =
            criticalSection.execute()
    }

    /**
     * The executor runs each task on the calling thread, so schedule finishes before it returns.
     * The registry gives the backend only for the name "cct" and null for any other name.
     */
    private val scheduler = DefaultSchedulerFactory.create(
        { Executor { it.run() } },
        { BackendRegistry { name -> if (name == "cct") backend else null } },
        { workScheduler },
        { eventStore },
        { guard },
    ).get()

    private val event = EventInternal.builder()
        .setTransportName("route_led")
        .setEventMillis(1_000L)
        .setUptimeMillis(2_000L)
        .setEncodedPayload(EncodedPayload(Encoding.of("json"), "{}".toByteArray()))
        .build()

    @Test
    fun `an event for a registered backend is stored decorated and its context scheduled`() {
        val context = TransportContext.builder().setBackendName("cct").build()
        // A non-null start value lets assertNull prove that the callback ran and passed null.
        var outcome: Exception? = Exception("not called")

        scheduler.schedule(context, event) { outcome = it }

        assertNull(outcome)
        assertEquals(1, stored.size)
        // The metadata shows that the stored event is the backend's decorated copy, not the
        // original event.
        assertEquals("yes", stored[0].second.get("decorated"))
        assertEquals(listOf(context to 1), scheduled)
    }

    @Test
    fun `an event for an unknown backend is reported and not stored`() {
        val context = TransportContext.builder().setBackendName("missing").build()
        // Starting from null, the type check below also proves that the callback ran.
        var outcome: Exception? = null

        scheduler.schedule(context, event) { outcome = it }

        assertTrue(outcome is IllegalArgumentException)
        assertTrue(stored.isEmpty() && scheduled.isEmpty())
    }
}
