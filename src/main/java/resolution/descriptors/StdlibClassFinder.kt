/*
 * Gives a module's registered StdlibClassFinder capability, falling back to
 * DefaultStdlibClassFinder when the module has none registered.
 */
package resolution.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

public val stdlibClassFinderKey: ModuleCapability<StdlibClassFinder> = ModuleCapability("StdlibClassFinder")

public fun ModuleDescriptor.findStdlibClassFinder(): StdlibClassFinder =
    getCapability(stdlibClassFinderKey) ?: DefaultStdlibClassFinder
