package app.billing

import app.data.entity.CountryEntity

/**
 * Represents a currency entity with its core identifying information.
 *
 * This class stores a currency's unique identifier, human-readable name,
 * and ISO code, and provides a factory method for creating an
 * instance from a [CountryEntity].
 *
 * @property id The unique identifier of the currency.
 * @property name The full name of the currency.
 * @property isoCode The ISO code.
 */
class Currency(
    val id: Int,
    val name: String,
    val isoCode: String,
    val amount: Long
) {
    /**
     * Currency is a plain class, not a data class. Two instances built from the same entity are
     * not equal and hash differently, so compare fields such as id.
     */
    companion object {
        /**
         * Creates a [Currency] instance from a [CountryEntity].
         *
         * @param entity The source [CountryEntity] containing currency data.
         * @return A [Currency] object with mapped values.
         */
        fun fromEntity(entity: CountryEntity): Currency =
            Currency(
                id = entity.id,
                name = entity.name,
                isoCode = entity.isoCode,
                amount = entity.lastUpdatedAt
            )
    }
}
