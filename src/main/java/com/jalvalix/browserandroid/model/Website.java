package com.jalvalix.browserandroid.model;

/**
 * A site that bookmarks and history entries point to, with its favicon as PNG bytes.
 */
public class Website {
    public int id;
    public String name;
    public String domain;
    public byte[] icon;
}
