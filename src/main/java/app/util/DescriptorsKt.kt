/*
 * Extension casting c() to e_2, returning e_2.i when the cast fails.
 */
package app.util

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.n_2
import zd.e_2

fun n_2.classDescriptor() =
    c() as? e_2
        ?: e_2.i
