package com.jalvalix.browserandroid.model;

public class Bookmark {
    public int id;
    public String name;
    public String url;
    public Website website;
    public Folder folder;

    public Bookmark() {
    }

    public Bookmark(int id, String name, String url, Website website, Folder folder) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.website = website;
        this.folder = folder;
    }
}
