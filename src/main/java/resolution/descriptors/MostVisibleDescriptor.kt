/*
 * Picks the descriptor with the widest visibility. Ties and pairs that
 * DescriptorVisibilities.compare cannot rank (null) keep the earlier one. Empty input fails at the
 * assertion or the !! below.
 */
package resolution.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities

public fun selectMostVisible(
    descriptors: Collection<CallableMemberDescriptor>,
): CallableMemberDescriptor {
    assert(descriptors.isNotEmpty())

    var current: CallableMemberDescriptor? = null
    for (con in descriptors) {
        if (current == null || (DescriptorVisibilities.compare(current.visibility, con.visibility)?.let { it < 0 } == true)) {
            current = con
        }
    }

    return current!!
}
