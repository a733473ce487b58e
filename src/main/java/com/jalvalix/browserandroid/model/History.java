package com.jalvalix.browserandroid.model;

import java.util.Date;

/**
 * One visited page: the page title, when it was visited and its site.
 */
public class History {
    public int id;
    public String websiteName;
    public Date date;
    public Website website;
}
