/*
 * Room row for a country, keyed by an id the caller supplies; deleting a row cascades to test
 * centres that reference it.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class CountryEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "iso_code")
    val isoCode: String,
    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: Long
)
