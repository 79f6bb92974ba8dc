/*
 * Checks that isProcessCanceled is true for a subclass of ProcessCanceledException and false for
 * an unrelated exception. It also checks that rethrowUnchecked hands back the very checked
 * exception it was given, so throwing its result throws that instance.
 */
package app.util

import com.intellij.openapi.progress.ProcessCanceledException
import java.io.IOException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ThrowablesTest {
    private class IndexingCanceled : ProcessCanceledException()

    @Test
    fun `a cancellation is recognised through its superclasses and rethrow keeps a checked exception`() {
        assertTrue(IndexingCanceled().isProcessCanceled)
        assertFalse(IllegalStateException().isProcessCanceled)

        val checked = IOException("disk")
        val thrown = runCatching { throw rethrowUnchecked(checked) }.exceptionOrNull()
        assertSame(checked, thrown)
    }
}
