package app.database.info

import androidx.room.util.TableInfo

/**
 * TableInfo.Column in the argument order the schema checks of RoomOpenDelegate use: key position
 * first, default value before notNull.
 */
fun Column(primaryKeyPosition: Int, name: String, type: String, defaultValue: String?,
           notNull: Boolean, createdFrom: Int): TableInfo.Column =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/** TableInfo.ForeignKey in the argument order of the WorkManager variant's checks. */
fun ForeignKey(referenceTable: String, onDelete: String, columnNames: List<String>, onUpdate: String,
               referenceColumnNames: List<String>): TableInfo.ForeignKey =
    TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames)

/** A plain (not unique) TableInfo.Index, as the WorkManager variant's checks name them. */
fun Index(name: String, columns: List<String>): TableInfo.Index = TableInfo.Index(name, false, columns)
