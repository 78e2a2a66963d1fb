/*
 * Category record from the server; the getters turn a null title or realName into "", and id is 0
 * when it is absent.
 */
package com.sw.basiclib.entity;

/**
 * A welfare or wallpaper category.
 */
public class Type {

    private int id;
    private String title = "";
    private String realName = "";

    public int getId() {
        return id;
    }

    public String getTitle() {
        // Guards against a JSON null that replaced the "" default.
        return title == null ? "" : title;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }
}
