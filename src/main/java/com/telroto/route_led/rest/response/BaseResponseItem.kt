/*
 * Base for response items that carry an id and turn themselves into an entity stamped with a sync
 * time.
 */
package com.telroto.route_led.rest.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class BaseResponseItem<EntityClass>(
    @SerializedName("id")
    val id: Int
) : Serializable {
    /**
     * Does not save to database.
     */
    abstract fun toEntity(lastSyncedAt: Long): EntityClass
}
