/*
 * Reuses Privacy's screen and back handling and changes only the id of the text shown.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import com.blogspot.landedor.universaldvdremotecontrol.R;

/**
 * Shows the how-to text, as Privacy shows its own.
 */
public class Howtouse extends Privacy {

    @Override
    int textId() {
        return R.string.how_to_use;
    }
}
