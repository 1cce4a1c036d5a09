/*
 * Runs the history DAO's operations as SQL against the homeworkai table of the supplied
 * RoomDatabase. Chat messages are stored as JSON text written and parsed with Gson, booleans as 1
 * or 0, and absent nullable values as SQL NULL. Insert goes through an insertion adapter, while
 * update and delete reuse shared prepared statements that are acquired, bound, run in a
 * transaction and released. Reads turn each cursor row back into a HistoryModel, and each method
 * first asserts that it is not running inside a suspending transaction.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.chatgpt.chat.model.Message
import com.google.gson.Gson
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.MessageTypeConvertor
import com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.database.model.HistoryModel

@Suppress("UNCHECKED_CAST", "DEPRECATION", "SimplifyBooleanWithConstants")
class HistoryDao_Impl(
        private val __db: RoomDatabase,
) : HistoryDao {
  private val __messageTypeConvertor: MessageTypeConvertor = MessageTypeConvertor()

  /**
   * Builds the INSERT statement and binds one HistoryModel to it by position.
   */
  private val __insertionAdapterOfHistoryModel: EntityInsertionAdapter<HistoryModel>

  private val __preparedStmtOfDeleteHistory: SharedSQLiteStatement

  private val __preparedStmtOfUpdateHistory: SharedSQLiteStatement
  init {
    this.__insertionAdapterOfHistoryModel = object : EntityInsertionAdapter<HistoryModel>(__db) {
      public override fun createQuery(): String {
        // Column order here fixes the bind indexes below, from croppedFilePath at 1 to id at 7.
        return "INSERT OR ABORT INTO `homeworkai` (`croppedFilePath`,`originalFilePath`,`dateTime`,`chatHistory`,`isSelected`,`itemAds`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"
      }

      public override fun bind(statement: SupportSQLiteStatement, value: HistoryModel) {
        if (value.croppedFilePath == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.croppedFilePath)
        }
        if (value.originalFilePath == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.originalFilePath)
        }
        if (value.dateTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, value.dateTime)
        }
        // A null list is stored as SQL NULL rather than JSON text, and an empty list is stored as
        // "[]".
        val _tmp: String? = if (value.chatHistory == null) null else Gson().toJson(value.chatHistory)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp)
        }
        // isSelected and itemAds are read back in getAllHistory as true for any nonzero value.
        val _tmp_1: Int = if (value.isSelected) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (value.itemAds) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        // An unsaved model with id 0 binds 0 here, which nullif in the query turns into NULL.
        statement.bindLong(7, value.id.toLong())
      }
    }
    this.__preparedStmtOfDeleteHistory = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM homeworkai WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfUpdateHistory = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE homeworkai SET chatHistory= ?, dateTime= ? WHERE id=?"
        return _query
      }
    }
  }

  /**
   * Returns every row with no ORDER BY, so the order is whatever SQLite yields, and returns an
   * empty list when the table is empty.
   */
  public override fun getAllHistory(): ArrayList<HistoryModel> {
    val _sql: String = "SELECT * FROM homeworkai"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // Each column index is looked up once by name before the loop and throws if the column is
      // missing.
      val _cursorIndexOfCroppedFilePath: Int = getColumnIndexOrThrow(_cursor,
          "croppedFilePath")
      val _cursorIndexOfOriginalFilePath: Int = getColumnIndexOrThrow(_cursor,
          "originalFilePath")
      val _cursorIndexOfDateTime: Int = getColumnIndexOrThrow(_cursor, "dateTime")
      val _cursorIndexOfChatHistory: Int = getColumnIndexOrThrow(_cursor, "chatHistory")
      val _cursorIndexOfIsSelected: Int = getColumnIndexOrThrow(_cursor, "isSelected")
      val _cursorIndexOfItemAds: Int = getColumnIndexOrThrow(_cursor, "itemAds")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      // Sized to the row count, so the list does not grow while rows are added.
      val _result: ArrayList<HistoryModel> = ArrayList<HistoryModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _tmpCroppedFilePath: String?
        if (_cursor.isNull(_cursorIndexOfCroppedFilePath)) {
          _tmpCroppedFilePath = null
        } else {
          _tmpCroppedFilePath = _cursor.getString(_cursorIndexOfCroppedFilePath)
        }
        val _tmpOriginalFilePath: String?
        if (_cursor.isNull(_cursorIndexOfOriginalFilePath)) {
          _tmpOriginalFilePath = null
        } else {
          _tmpOriginalFilePath = _cursor.getString(_cursorIndexOfOriginalFilePath)
        }
        val _tmpDateTime: Long?
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null
        } else {
          _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime)
        }
        val _tmpChatHistory: List<Message>?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfChatHistory)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChatHistory)
        }
        // The JSON is parsed as an array and then copied to a list, so "[]" gives an empty list
        // and NULL gives null.
        _tmpChatHistory = if (_tmp == null) null else Gson().fromJson(_tmp, Array<Message>::class.java).toList()
        val _tmpIsSelected: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected)
        _tmpIsSelected = _tmp_1 != 0
        val _tmpItemAds: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfItemAds)
        _tmpItemAds = _tmp_2 != 0
        // id is not a constructor parameter, so it is assigned after construction.
        val _item: HistoryModel = HistoryModel(_tmpCroppedFilePath,_tmpOriginalFilePath,_tmpDateTime,_tmpChatHistory,_tmpIsSelected,_tmpItemAds)
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        _item.id = _tmpId
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Replaces the JSON messages and dateTime of the row with this id, and does nothing if no row
   * matches.
   */
  public override fun updateHistory(
    id: Int,
    dateTime: Long,
    messages: ArrayList<Message>,
  ) {
    __db.assertNotSuspendingTransaction()
    // The shared statement is taken here and handed back in the finally block, so later calls can
    // reuse it.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateHistory.acquire()
    var _argIndex: Int = 1
    val _tmp: String? = Gson().toJson(messages)
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    // The indexes follow the placeholder order: messages at 1, dateTime at 2, id at 3.
    _argIndex = 2
    _stmt.bindLong(_argIndex, dateTime)
    _argIndex = 3
    _stmt.bindLong(_argIndex, id.toLong())
    // setTransactionSuccessful is reached only if the update does not throw, so a failure is
    // rolled back by endTransaction.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateHistory.release(_stmt)
    }
  }

  /**
   * Returns the rowid SQLite reports for the new row, which is the assigned id when the model's id
   * was 0.
   */
  public override fun insertHistory(model: HistoryModel): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfHistoryModel.insertAndReturnId(model)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes the row with this id, and does nothing if none matches.
   */
  public override fun deleteHistory(id: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteHistory.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, id.toLong())
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteHistory.release(_stmt)
    }
  }
}
