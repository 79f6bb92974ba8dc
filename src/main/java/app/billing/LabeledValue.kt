package app.billing

/**
 * Associates a value of type [T] with a human-readable [displayName].
 *
 * [toString] returns [displayName], so the label is what is shown wherever
 * the object is rendered as text.
 *
 * @param T The type of the wrapped value.
 *
 * @property value The underlying value being labeled.
 * @property displayName The human-readable label.
 */
class LabeledValue<T>(
    val value: T,
    val displayName: String
) {
    /**
     * Only the label is returned, so two instances holding different values can render as
     * identical text.
     */
    override fun toString(): String {
        return displayName
    }
}
