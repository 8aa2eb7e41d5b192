/*
 * Keeps navigation stack frames in one SQLite table, one row per tag, so a stack can save, reload
 * and drop frames through the StackDelegate calls. save writes a row stamped with the current
 * clock time and the current enabled value, and also keeps that value per tag in memory so later
 * state updates are serialized with it. load and loadAt read rows back, newest first, while delete
 * and clearAll remove them. Each database call logs and swallows its own exceptions, so a failure
 * shows up as a zero count, a null frame or an unchanged row.
 */
package com.cisco.veop.sf_ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cisco.veop.sf_sdk.storage.database.DatabaseContext;
import com.cisco.veop.sf_sdk.storage.database.DatabaseHelperBase;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.Logger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationSessionStore extends DatabaseHelperBase implements StackBase.StackDelegate
{
    /**
     * The caller's name is put into this pattern, so each name gets a database of its own.
     */
    private static final String SESSION_NAME_FORMAT = "navigation_session_%s";

    private static final int DATABASE_VERSION = 1;
    private static final int DEFAULT_MODE     = 0;

    private final List<String> tableNames = Arrays.asList("t_session_frames");
    private final List<Pair<String, String>> selectColumns = Arrays.asList(SessionFrameSerializer.COLUMNS);
    /**
     * c_tag is UNIQUE and NOT NULL, so the table holds at most one row per tag; c_time orders rows
     * for load and loadAt, and c_mode is the column clearTransient matches on.
     */
    private final List<String> columnDefinitions = Arrays.asList(
        "c_time INTEGER DEFAULT 0, " +
        "c_mode INTEGER DEFAULT 0, " +
        "c_tag TEXT UNIQUE NOT NULL, " +
        "c_class TEXT DEFAULT '', " +
        "c_params BLOB DEFAULT NULL, " +
        "c_state BLOB DEFAULT NULL"
    );

    private boolean enabled = false;
    /**
     * Holds the enabled value recorded for each tag at save time; only tags saved through this
     * instance appear here, and delete drops them again.
     */
    private final Map<String, Boolean> flags = new HashMap<String, Boolean>();

    public NavigationSessionStore(Context context, String name)
    {
        super(new DatabaseContext(context), String.format(SESSION_NAME_FORMAT, name), DATABASE_VERSION);

        // Rows with c_mode 1 go first and then every row, so the table is empty once construction
        // ends.
        clearTransient();
        clearAll();
    }

    @Override
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    @Override
    public int count()
    {
        // Stays 0 when the query fails or returns no row.
        int count = 0;

        String sql = "SELECT COUNT(*) FROM " + tableNames.get(0);
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isAfterLast()) {
                count = cursor.getInt(0);
            }
        }
        catch (Exception e) {
            Logger.log(e);
        }
        finally {
            if (cursor != null) cursor.close();
        }

        return count;
    }

    @Override
    public void save(StackBase.Frame frame)
    {
        try {
            // The flag is recorded only after the insert returns, so a failed insert leaves no
            // entry in flags.
            insertRow(tableNames.get(0), 5, SessionFrameSerializer.toRow(ClockService.getInstance().getCurrentTime(), enabled, frame));
            flags.put(frame.tag, enabled);
        }
        catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public void updateState(String tag, Map<String, Serializable> args)
    {
        String sql = "UPDATE " + tableNames.get(0) + " SET c_state=? WHERE c_tag=?";
        // flags.get yields null for a tag not saved through this instance, and that null is handed
        // to the serializer as it is.
        Object[] params = new Object[] { SessionFrameSerializer.serializeState((Serializable)args, flags.get(tag)), tag };

        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(sql, params);
        }
        catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public void delete(String tag)
    {
        String sql = "DELETE FROM " + tableNames.get(0) + " WHERE c_tag =?";
        String[] params = new String[] { tag };

        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(sql, params);
            flags.remove(tag);
        }
        catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public StackBase.Frame load(String tag)
    {
        StackBase.Frame frame = null;

        String table = tableNames.get(0);
        // Only the first string of the first column pair forms the select list, which fromCursor
        // then reads; the result is null when no row has this tag or the read fails.
        String sql = "SELECT " + selectColumns.get(0).first + " FROM " + table + " WHERE c_tag =? ORDER BY c_time DESC LIMIT 1";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sql, new String[] { tag });
            if (cursor != null && cursor.moveToFirst() && !cursor.isAfterLast()) {
                frame = SessionFrameSerializer.fromCursor(cursor);
            }
        }
        catch (Exception e) {
            Logger.log(e);
        }
        finally {
            if (cursor != null) cursor.close();
        }

        return frame;
    }

    @Override
    public StackBase.Frame loadAt(int index)
    {
        StackBase.Frame frame = null;

        String table = tableNames.get(0);
        // Offsets count back from the newest c_time, so index 0 is the most recently saved frame
        // and an index at or past count() yields null.
        String sql = "SELECT " + selectColumns.get(0).first + " FROM " + table + " ORDER BY c_time DESC LIMIT 1 OFFSET " + index;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isAfterLast()) {
                frame = SessionFrameSerializer.fromCursor(cursor);
            }
        }
        catch (Exception e) {
            Logger.log(e);
        }
        finally {
            if (cursor != null) cursor.close();
        }

        return frame;
    }

    @Override
    public void clearAll()
    {
        // Removes rows only; the in-memory flags map keeps its entries.
        String sql = "DELETE FROM " + tableNames.get(0);

        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(sql);
        }
        catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public void release() { close(); }

    private void clearTransient()
    {
        // Only rows whose c_mode is 1 are removed.
        String sql = "DELETE FROM " + tableNames.get(0) + " WHERE c_mode=1";

        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(sql);
        }
        catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override protected List<String> getTableNames() { return tableNames; }
    @Override protected List<Pair<String, String>> getTableColumns() { return selectColumns; }
    @Override protected List<String> getTableDefinitions() { return columnDefinitions; }
    /**
     * No indexes or triggers are declared for the table.
     */
    @Override protected List<String> getIndexDefinitions() { return null; }
    @Override protected List<String> getTriggerDefinitions() { return null; }
}
