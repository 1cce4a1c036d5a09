/*
 * A CursorFactory that SQLiteDatabase calls when it runs a query built with this factory; kind
 * picks the behaviour. Kind 0 treats delegate as a SupportSQLiteQuery and builds a plain
 * SQLiteCursor, and any other kind treats delegate as a four-argument function that returns the
 * cursor. Delegate must match kind, or the cast in newCursor throws. The file-level suppression
 * gives access to the library-internal FrameworkSQLiteProgram.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class QueryCursorFactory(
    delegate: Any,
    kind: Int
) : SQLiteDatabase.CursorFactory {

    val kind: Int = kind
    val delegate: Any = delegate

    override fun newCursor(
        db: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor? {
        // Kind 0 binds the stored SupportSQLiteQuery onto the framework query before the cursor is
        // built. Any other kind passes all four arguments unchanged to the stored function.
        when (kind) {
            0 -> {
                // query must be non-null here, and binding happens before the cursor is created.
                (delegate as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query!!))
                return SQLiteCursor(driver, editTable, query)
            }

            else -> {
                val function =
                    delegate as ((SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor?)
                return function.invoke(db, driver, editTable, query)
            }
        }
    }
}
