package app.util

// Walks the class hierarchy and compares canonical names
val Throwable.isProcessCanceled
    get() =
        generateSequence<Class<*>>(javaClass) { it.superclass }
            .any { it.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException" }

/**
 * Never returns; the return type lets callers write throw rethrowUnchecked(e).
 */
fun rethrowUnchecked(e: Throwable): RuntimeException =
    throw e
