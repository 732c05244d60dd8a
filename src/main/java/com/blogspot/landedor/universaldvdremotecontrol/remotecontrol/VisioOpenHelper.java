package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Context;

class VisioOpenHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    VisioOpenHelper(Context context) {
        // Opens the database named "visio" at schema version 1, with no custom cursor factory.
        super(context, "visio", null, 1);
    }
}
