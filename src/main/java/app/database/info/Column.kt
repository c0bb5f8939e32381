package app.database.info

import androidx.room.util.TableInfo

/**
 * TableInfo.Column in the argument order the schema checks of RoomOpenDelegate use: key position
 * first, default value before notNull.
 */
fun Column(primaryKeyPosition: Int, name: String, type: String, defaultValue: String?,
           notNull: Boolean, createdFrom: Int): TableInfo.Column =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
