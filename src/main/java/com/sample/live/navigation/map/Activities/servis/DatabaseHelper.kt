package com.sample.live.navigation.map.Activities.servis

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Saved places in one table. Each row keeps the latitude (in the NAME column), the longitude and
 * the address label, all as text; getAllData returns them as id, latitude, longitude, address.
 */
class DatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_NAME (" +
                    "$COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "$COL_LATITUDE TEXT, " +
                    "$COL_LONGITUDE TEXT, " +
                    "$COL_ADDRESS TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    /**
     * True when the row was written.
     */
    fun insertData(latitude: String, longitude: String, address: String): Boolean {
        val contentValues = ContentValues()
        contentValues.put(COL_LATITUDE, latitude)
        contentValues.put(COL_LONGITUDE, longitude)
        contentValues.put(COL_ADDRESS, address)
        val result = writableDatabase.insert(TABLE_NAME, null, contentValues)
        return result != -1L
    }

    /**
     * Columns in the order id, latitude, longitude, address. The caller closes the cursor.
     */
    fun getAllData(): Cursor {
        return readableDatabase.rawQuery(
            "SELECT $COL_ID, $COL_LATITUDE, $COL_LONGITUDE, $COL_ADDRESS FROM $TABLE_NAME",
            null
        )
    }

    /**
     * Returns the number of rows deleted, 0 when no row has this id.
     */
    fun deleteData(id: String): Int {
        return writableDatabase.delete(TABLE_NAME, "$COL_ID = ?", arrayOf(id))
    }

    /**
     * table and field are names from the code; value is passed as a query argument.
     */
    fun checkIfRecordExist(table: String, field: String, value: String): Boolean {
        val cursor = readableDatabase.rawQuery(
            "SELECT 1 FROM $table WHERE $field = ? LIMIT 1",
            arrayOf(value)
        )
        val exists = cursor.count > 0
        cursor.close()
        return exists
    }

    companion object {
        const val DATABASE_NAME = "SavedLocations.db"
        const val DATABASE_VERSION = 1
        const val TABLE_NAME = "student_table"
        const val COL_ID = "ID"
        const val COL_LATITUDE = "NAME"
        const val COL_LONGITUDE = "LONGITUDE"
        const val COL_ADDRESS = "ADDRESS"
    }
}
