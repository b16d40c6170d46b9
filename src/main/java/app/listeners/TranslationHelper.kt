package app.listeners

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The translations database: one row per translation in the translator table, fav "1" for a
 * favourite. openDatabase() opens it for writing into db.
 */
class TranslationHelper(context: Context) : SQLiteOpenHelper(context, "translator.db", null, 1) {

    @JvmField
    var db: SQLiteDatabase? = null

    override fun onCreate(database: SQLiteDatabase) {
        database.execSQL(
            "create table translator (id integer primary key autoincrement, strlang1 text, strLang2 text, taglang1 text, taglang2 text, fav text)"
        )
    }

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun openDatabase() {
        db = writableDatabase
    }
}
