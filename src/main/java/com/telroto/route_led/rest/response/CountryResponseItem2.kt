/*
 * Gson-mapped country record from the API that toEntity turns into a CountryEntity with the same
 * id, name, ISO code and update time.
 */
package com.telroto.route_led.rest.response

import app.data.entity.CountryEntity
import com.google.gson.annotations.SerializedName

class CountryResponseItem2(
    @SerializedName("id")
    val countryId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("isoCode")
    val isoCode: String,

    @SerializedName("lastUpdatedAt")
    val lastUpdatedAt: Long,

    @SerializedName("error")
    var error: ItemError?,

    ) : BaseResponseItem2<CountryEntity>(error) {

    /**
     * The error value goes only to the base constructor and is not copied into the entity.
     */
    override fun toEntity(): CountryEntity {
        return CountryEntity(
            countryId = countryId,
            name = name,
            isoCode = isoCode,
            lastUpdatedAt = lastUpdatedAt,
        )
    }

}
