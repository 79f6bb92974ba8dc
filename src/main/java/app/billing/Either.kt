package app.billing

/**
 * Represents a value of one of two possible types (a disjoint union).
 *
 * An instance of [Either] is either an instance of [First] or [Second].
 *
 * @param L The type of the value for the [First] case.
 * @param R The type of the value for the [Second] case.
 *
 * @see First
 * @see Second
 */
sealed interface Either<L, R> {
    /**
     * Represents the first side of an [Either].
     *
     * @param value The value for the first side.
     */
    data class First<L, R>(val value: L) : Either<L, R>

    /**
     * Represents the second side of an [Either].
     *
     * @param value The value for the second side.
     */
    data class Second<L, R>(val value: R) : Either<L, R>

    /** [ifLeft] of a [First] value, or [ifRight] of a [Second] one. */
    fun <T> fold(ifLeft: (L) -> T, ifRight: (R) -> T): T = when (this) {
        is First -> ifLeft(value)
        is Second -> ifRight(value)
    }
}
