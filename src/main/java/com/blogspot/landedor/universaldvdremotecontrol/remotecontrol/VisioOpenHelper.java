/*
 * Opens the "visio" database at version 1, which SQLiteAssetHelper provides from the app's bundled
 * assets.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class VisioOpenHelper extends SQLiteAssetHelper {

    VisioOpenHelper(Context context) {
        super(context, "visio", null, 1);
    }
}
