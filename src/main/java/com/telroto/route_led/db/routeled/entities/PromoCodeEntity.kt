/*
 * Maps a promo code between the billing PromoCode model and a Room table row, copying the id, code
 * and Play Store offer id field by field in both directions.
 */
package com.telroto.route_led.db.routeled.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.billing.PromoCode

@Entity
data class PromoCodeEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "play_store_offer_id") val playStoreOfferId: String
) {
    fun toModel() = PromoCode(id, code, playStoreOfferId)
}

fun PromoCode.toEntity() = PromoCodeEntity(id, code, playStoreOfferId)
