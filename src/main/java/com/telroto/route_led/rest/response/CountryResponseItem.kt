/*
 * Maps a country entry from the response into a CountryEntity, passing the caller's sync time
 * along.
 */
package com.telroto.route_led.rest.response

import app.data.entity.CountryEntity
import com.google.gson.annotations.SerializedName

class CountryResponseItem(
    id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("iso_code")
    val isoCode: String = ""
) :
    BaseResponseItem<CountryEntity>(id) {

    /**
     * Gson can use this no-argument constructor, so keys missing from the JSON keep -1 or empty
     * strings.
     */
    constructor() : this(-1, "", "")

    override fun toEntity(lastSyncedAt: Long): CountryEntity =
        CountryEntity(id, name, isoCode, lastSyncedAt)
}
