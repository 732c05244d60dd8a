/*
 * Value for one menu row, read by MenuGridAdapter for display. Its fields are set once in the
 * constructor and only read afterwards.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

/**
 * One menu entry: its title, its icon (0 for none) and the activity a tap opens.
 */
class RemoteMenuItem {

    private String title;
    private int iconId;
    private Class activityClass;

    RemoteMenuItem(String title, int iconId, Class activityClass) {
        this.title = title;
        this.iconId = iconId;
        this.activityClass = activityClass;
    }

    RemoteMenuItem(String title, Class activityClass) {
        // Delegates so all three fields are set in one place.
        this(title, 0, activityClass);
    }

    String getTitle() {
        return title;
    }

    int getIconId() {
        return iconId;
    }

    Class getActivityClass() {
        return activityClass;
    }
}
