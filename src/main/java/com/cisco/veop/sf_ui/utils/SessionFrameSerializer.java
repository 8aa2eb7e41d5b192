/*
 * Converts StackBase.Frame records to and from database rows. Tag and class name are stored as
 * text, while params and state are stored as Java-serialized blobs. toRow adds a timestamp and a
 * mode flag to the row, and fromCursor reads back, by position, only the four columns named in
 * COLUMNS. A null value becomes a null blob, and a null blob comes back as null.
 */
package com.cisco.veop.sf_ui.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns navigation frames into rows of the session table and back.
 */
public class SessionFrameSerializer
{

    /**
     * The columns a frame is read from (first) in the table (second).
     */
    @SuppressWarnings("unchecked")
    public static final Pair<String, String>[] COLUMNS = new Pair[] { new Pair<>("c_tag, c_class, c_params, c_state", "t_session_frames") };

    public static ContentValues toRow(long time, boolean transientMode, StackBase.Frame frame)
    {
        ContentValues values = new ContentValues();
        values.put("c_time", time);
        // The flag is stored as 1 or 0.
        values.put("c_mode", transientMode ? 1 : 0);
        values.put("c_tag", frame.tag);
        values.put("c_class", frame.className);
        // Copied into an ArrayList because serialize needs a Serializable. Every element must be
        // serializable too, or IllegalArgumentException follows.
        values.put("c_params", serialize(new ArrayList<Object>(frame.params)));
        // The cast means the state Map must itself be serializable; null state gives a null blob.
        values.put("c_state", serializeState((Serializable) frame.state, transientMode));
        return values;
    }

    /**
     * The bytes are the same whatever the mode of the frame's row.
     */
    public static byte[] serializeState(Serializable state, Boolean transientMode)
    {
        return serialize(state);
    }

    @SuppressWarnings("unchecked")
    public static StackBase.Frame fromCursor(Cursor cursor)
    {
        List<Object> params = (List<Object>) deserialize(cursor.getBlob(2));
        Map<String, Serializable> state = (Map<String, Serializable>) deserialize(cursor.getBlob(3));
        return new StackBase.Frame(cursor.getString(0), cursor.getString(1), (params != null) ? params : new ArrayList<Object>(), state);
    }

    private static byte[] serialize(Serializable value)
    {
        if (value == null)
        {
            return null;
        }
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        }
        catch (IOException e)
        {
            // Wraps an IOException, such as the NotSerializableException raised by an element that
            // isn't serializable, as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    private static Object deserialize(byte[] data)
    {
        if (data == null)
        {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)))
        {
            return in.readObject();
        }
        catch (IOException | ClassNotFoundException e)
        {
            // A stream failure or an unknown class becomes IllegalArgumentException, which
            // fromCursor passes on for an unreadable blob.
            throw new IllegalArgumentException(e);
        }
    }
}
