package com.news.database;

import com.news.App;

/**
 * Entity mapped to table "NEWS_HEAD". Gson fills it from the API's heads answer,
 * so the field names are the API's.
 */
public class NewsHead {

    private Long id;
    private String head;
    private String description;
    private String thumbnail;
    private Long feed_id;
    private Long created_at;
    private Long updated_at;

    /** The feed resolved for feed__resolvedKey; filled by getFeed. */
    private transient Feed feed;
    private transient Long feed__resolvedKey;

    public NewsHead() {
    }

    public NewsHead(Long id, String head, String description, String thumbnail, Long feed_id, Long created_at, Long updated_at) {
        this.id = id;
        this.head = head;
        this.description = description;
        this.thumbnail = thumbnail;
        this.feed_id = feed_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Long getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(Long feed_id) {
        this.feed_id = feed_id;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public Long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Long updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * To-one relationship, resolved on first access by the feed id, for a row read from the database
     * and for an object the API just sent alike.
     */
    public Feed getFeed() {
        Long __key = this.feed_id;
        if (feed__resolvedKey == null || !feed__resolvedKey.equals(__key)) {
            Feed feedNew = __key == null ? null : App.instance().getDatabaseManager().getFeedById(__key);
            synchronized (this) {
                feed = feedNew;
                feed__resolvedKey = __key;
            }
        }
        return feed;
    }

    public void setFeed(Feed feed) {
        synchronized (this) {
            this.feed = feed;
            feed_id = feed == null ? null : feed.getId();
            feed__resolvedKey = feed_id;
        }
    }
}
