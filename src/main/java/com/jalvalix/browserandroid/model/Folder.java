package com.jalvalix.browserandroid.model;

public class Folder {
    public int id;
    public String name;

    public Folder(String name) {
        this.name = name;
    }
}
