/*
 * Shows a saved remote by taking its model from the saved-remotes table instead of from an intent
 * extra, and leaves building the screen to FragmentMyActivity.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blogspot.landedor.universaldvdremotecontrol.database.RemoteDatabaseHelper;

/**
 * The remote of a saved row. "STRING_I_NEED" is the row's position in SavedRemoteList, which lists
 * the saved rows newest first.
 */
public class FragmentLoadTempleteActivity extends FragmentMyActivity {

    @Override
    String remoteModel() {
        SQLiteDatabase database = new RemoteDatabaseHelper(this).getReadableDatabase();
        // Uses the same newest-first order as the list, so with two saved rows position 1 is the
        // older one.
        Cursor cursor = database.query("fragment_menu_name", new String[]{"remote_fragment"}, null, null, null, null, "_id DESC");
        // The position arrives as text and is parsed before the cursor moves.
        cursor.moveToPosition(Integer.parseInt(getIntent().getStringExtra("STRING_I_NEED")));
        String model = cursor.getString(0);
        cursor.close();
        database.close();
        return model;
    }
}
