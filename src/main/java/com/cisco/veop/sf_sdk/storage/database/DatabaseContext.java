/*
 * Redirects every database path to a databases folder under getFilesDir() for helpers opened with
 * this context.
 */
package com.cisco.veop.sf_sdk.storage.database;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

/**
 * Keeps the SDK's databases in a folder of their own under the app's files.
 */
public class DatabaseContext extends ContextWrapper
{

    public DatabaseContext(Context base)
    {
        super(base);
    }

    @Override
    public File getDatabasePath(String name)
    {
        File dir = new File(getFilesDir(), "databases");
        // Creates the folder before SQLite opens the file; on an existing folder it just returns
        // false.
        dir.mkdirs();
        return new File(dir, name);
    }
}
