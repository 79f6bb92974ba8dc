/*
 * Room row for a stored notification, converted to and from NotificationModel. Both directions
 * carry every field across, including the id, so a model read from the table keeps its key on the
 * way back.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.telroto.route_led.model.notification.NotificationModel
import com.telroto.route_led.model.notification.NotificationType

@Entity
class NotificationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    @ColumnInfo
    val timestamp: Long,
    @ColumnInfo
    val type: NotificationType,
    @ColumnInfo
    val title: String,
    @ColumnInfo
    val body: String,
) {
    companion object {
        /**
         * The model's id is passed through unchanged. A null id lets Room generate a key, and a
         * set id is written as the row's key.
         */
        fun fromNotification(notification: NotificationModel): NotificationEntity {
            return NotificationEntity(
                id = notification.id,
                timestamp = notification.timestamp,
                type = notification.type,
                title = notification.title,
                body = notification.body,
            )
        }
    }

    fun toNotification(): NotificationModel {
        // Named arguments keep the mapping correct even if the constructor's parameter order
        // changes.
        return NotificationModel(
            id = id,
            timestamp = timestamp,
            type = type,
            title = title,
            body = body,
        )
    }
}
