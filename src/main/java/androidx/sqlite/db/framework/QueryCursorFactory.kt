@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class a_2(
    delegate: Any,
    kind: Int
) : SQLiteDatabase.CursorFactory {

    val a: Int = kind
    val b: Any = delegate

    override fun newCursor(
        db: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor? {
        // Kind 0 binds the stored SupportSQLiteQuery onto the framework query before the cursor is
        // built. Any other kind passes all four arguments unchanged to the stored function.
        when (a) {
            0 -> {
                val query0 = b as SupportSQLiteQuery
                // query must be non-null here, and binding happens before the cursor is created.
                query0.bindTo(FrameworkSQLiteProgram(query!!))
                return SQLiteCursor(driver, editTable, query)
            }

            else -> {
                val delegate =
                    b as ((SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor?)
                return delegate.invoke(db, driver, editTable, query)
            }
        }
    }
}
