/*
 * Makes a read-only SQLite database available from a file shipped in the assets. createDataBase
 * copies the file to the app's database path, and openDataBase opens that copy, so createDataBase
 * has to run first. close shuts the handle that openDataBase opened, then whatever the base helper
 * holds.
 */
package com.britenia.electrical.calculator.Activity;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database bundled in the assets, copied once into the app's database folder.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "electrical_calculator.db";
    private final Context context;
    private SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Copies the bundled database out of the assets when it is not there yet.
     */
    public void createDataBase() {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        // On a fresh install the database folder may not exist yet, and FileOutputStream cannot
        // create a file in a missing folder.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // Removing the partial copy matters because the exists check above would otherwise
            // treat a truncated file as complete on the next call.
            file.delete();
            throw new RuntimeException("Error copying database", e);
        }
    }

    public void openDataBase() throws SQLException {
        // The handle is opened directly rather than through the helper, so the onCreate and
        // onUpgrade callbacks below are not run for it. Writes through this read-only handle fail.
        myDataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
