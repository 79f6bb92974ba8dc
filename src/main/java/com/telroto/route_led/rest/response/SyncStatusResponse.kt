/*
 * Server-reported last update time for a table type, optionally tied to a collection, which
 * toSyncItem turns into a local SyncItem.
 */
package com.telroto.route_led.rest.response

import com.telroto.route_led.db.routeled.entities.SyncItem
import com.google.gson.annotations.SerializedName

class SyncStatusResponse(
    @SerializedName("tableType")
    val tableType: TableType,

    @SerializedName("collectionId")
    val collectionId: Int?,

    @SerializedName("lastUpdatedAt")
    val lastUpdatedAt: Long,
) {
    /**
     * The server's lastUpdatedAt becomes the item's lastSyncTimestamp.
     */
    fun toSyncItem(): SyncItem {
        return SyncItem(
            tableType = tableType,
            collectionId = collectionId,
            lastSyncTimestamp = lastUpdatedAt
        )
    }
}
