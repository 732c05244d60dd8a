/*
 * Holds one shared open helper for the bundled "visio" database and opens or closes a writable
 * handle on request.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {
    private static DatabaseManager dbm = null;
    private SQLiteDatabase db;
    private SQLiteOpenHelper helper;

    private DatabaseManager(Context context) {
        this.helper = new VisioOpenHelper(context);
    }

    /**
     * The context from the first call builds the helper; contexts passed on later calls are
     * ignored.
     */
    static DatabaseManager getInstance(Context context) {
        if (dbm == null) {
            dbm = new DatabaseManager(context);
        }
        return dbm;
    }


    void open() {
        this.db = this.helper.getWritableDatabase();
    }

    public void close() {
        if (this.db != null) {
            this.db.close();
        }
    }
}
