/*
 * Holds a menu entry's title, integer code and category, set once in the constructor and read
 * through getters.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

class MenuItem2 {

    private String title;
    private int code;
    private String category;

    MenuItem2(String title, int code, String category){
        this.title = title;
        this.code = code;
        this.category = category;
    }

    String getTitle(){
        return title;
    }
    int getCode(){
        return code;
    }

    String getCategory(){
        return category;
    }
}
