/*
 * Looks up a ResolutionAnchorProvider capability on a module and asks it for that module's anchor.
 * The result is null when no provider is registered or the provider returns null.
 */
package resolution.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

public val resolutionAnchorKey: ModuleCapability<ResolutionAnchorProvider> =
    ModuleCapability("ResolutionAnchorProvider")

public fun ModuleDescriptor.findResolutionAnchor(): ModuleDescriptor? {
    val anchor = getCapability(resolutionAnchorKey)?.getResolutionAnchor(this)

    return anchor
}
