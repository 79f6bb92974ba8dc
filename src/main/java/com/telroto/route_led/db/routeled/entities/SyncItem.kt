/*
 * Room entity recording when each table type, optionally scoped to a collection, was last synced,
 * plus list helpers that compare local records against the server's. Callers look up the countries
 * entry or a country's test-centre entry, and getOutOfDateAndNewItems decides which entries need
 * fetching.
 */
package com.telroto.route_led.db.routeled.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telroto.route_led.rest.response.TableType

@Entity
class SyncItem(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "table_type")
    val tableType: TableType,
    @ColumnInfo(name = "collection_id")
    val collectionId: Int?,
    @ColumnInfo(name = "collection_selected")
    val collectionSelected: Boolean,
    @ColumnInfo(name = "last_sync_timestamp")
    var lastSyncTimestamp: Long
) {

    /**
     * Builds a row that has not been inserted yet: id 0 lets Room generate the key, and
     * collectionSelected starts out false.
     */
    constructor(
        tableType: TableType,
        collectionId: Int?,
        lastSyncTimestamp: Long
    ) : this(
        id = 0,
        tableType = tableType,
        collectionId = collectionId,
        collectionSelected = false,
        lastSyncTimestamp = lastSyncTimestamp
    )
}

/**
 * Returns 0 both when there is no countries item and when its collectionId is null.
 */
fun List<SyncItem>.getCountriesCollectId(): Int =
    firstOrNull { it.tableType == TableType.COUNTRIES }?.collectionId ?: 0

fun List<SyncItem>.getCountriesSyncItem(): SyncItem? =
    firstOrNull { it.tableType == TableType.COUNTRIES }

/**
 * Returns local items whose server match, with the same type and collection, has a newer
 * timestamp, followed by server items with no local match; for example, a local COUNTRIES item at
 * 100 against a server one at 200 yields the local item, still at 100. The server objects passed
 * in are modified in place.
 */
fun List<SyncItem>.getOutOfDateAndNewItems(serverSyncItems: List<SyncItem>): List<SyncItem> {
    val outOfDate = filter { localItem ->
        serverSyncItems.any {
            localItem.tableType == it.tableType
                    && localItem.collectionId == it.collectionId
                    && localItem.lastSyncTimestamp < it.lastSyncTimestamp
        }
    }
    val newServerItems = serverSyncItems.filter { serverItem ->
        none { it.tableType == serverItem.tableType && it.collectionId == serverItem.collectionId }
    }
    // Items unknown locally are marked as never synced
    newServerItems.forEach { serverItem ->
        serverItem.lastSyncTimestamp = -1
    }
    return outOfDate + newServerItems
}

fun List<SyncItem>.getTestCentreSyncItemForCountry(countryId: Int): SyncItem? =
    firstOrNull { it.tableType == TableType.TEST_CENTRES && it.collectionId == countryId }
