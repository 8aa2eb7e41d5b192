/*
 * Builds the schema from the subclass's lists: onCreate creates each named table with the
 * definition at the same index, then runs the index and trigger statements, and onUpgrade drops
 * every named table and rebuilds, so all stored rows are lost on a version change.
 */
package com.cisco.veop.sf_sdk.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import java.util.List;

/**
 * An SQLite helper whose subclasses describe their tables; it creates them, with their indexes and
 * triggers, and drops them on a new version.
 */
public abstract class DatabaseHelperBase extends SQLiteOpenHelper
{

    public DatabaseHelperBase(Context context, String name, int version)
    {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        List<String> names = getTableNames();
        List<String> definitions = getTableDefinitions();
        // definitions must have an entry for every name, in the same order, or the lookup goes out
        // of bounds.
        for (int i = 0; i < names.size(); i++)
        {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + names.get(i) + " (" + definitions.get(i) + ")");
        }
        // Indexes and triggers run after the tables exist, since they refer to them; a null list
        // is skipped.
        execAll(db, getIndexDefinitions());
        execAll(db, getTriggerDefinitions());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        for (String name : getTableNames())
        {
            db.execSQL("DROP TABLE IF EXISTS " + name);
        }
        onCreate(db);
    }

    /**
     * conflictAlgorithm is one of SQLiteDatabase's CONFLICT_ values (5 = CONFLICT_REPLACE).
     */
    public long insertRow(String table, int conflictAlgorithm, ContentValues values)
    {
        // Opens the database on first use, which may run onCreate or onUpgrade; returns the new
        // row id, or -1 on error.
        return getWritableDatabase().insertWithOnConflict(table, null, values, conflictAlgorithm);
    }

    private static void execAll(SQLiteDatabase db, List<String> statements)
    {
        if (statements != null)
        {
            for (String sql : statements)
            {
                db.execSQL(sql);
            }
        }
    }

    protected abstract List<String> getTableNames();

    protected abstract List<Pair<String, String>> getTableColumns();

    protected abstract List<String> getTableDefinitions();

    protected abstract List<String> getIndexDefinitions();

    protected abstract List<String> getTriggerDefinitions();
}
