/*
 * Opens the one version-1 database named visio through SQLiteAssetHelper, which copies it from the
 * app's assets on first open; each caller creates its own helper.
 */
package com.blogspot.landedor.universaldvdremotecontrol.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Opens the remote database "visio" for the screens: tables remote (the codes), fragment_menu_name
 * (the saved remotes) and power. Like VisioOpenHelper, it copies the asset databases/visio on
 * first open.
 */
public class RemoteDatabaseHelper extends SQLiteAssetHelper {

    public RemoteDatabaseHelper(Context context) {
        super(context, "visio", null, 1);
    }
}
