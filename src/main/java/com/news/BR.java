package com.news;

/**
 * Ids of the data binding variables.
 */
public class BR {
    public static final int _all = 0;
    public static final int handlers = 1;
    public static final int head = 3;
}
