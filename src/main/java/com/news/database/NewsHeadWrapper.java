package com.news.database;

import java.util.ArrayList;

/**
 * The API's heads answer: one page of heads.
 */
public class NewsHeadWrapper {

    private ArrayList<NewsHead> heads;

    public ArrayList<NewsHead> getHeads() {
        return heads == null ? new ArrayList<>() : heads;
    }
}
