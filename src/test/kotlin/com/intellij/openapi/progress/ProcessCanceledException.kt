package com.intellij.openapi.progress

// Stand-in for the IDE platform's exception: app.util's isProcessCanceled matches this canonical
// name; the test in app.util throws a subclass of it.
open class ProcessCanceledException : RuntimeException()
