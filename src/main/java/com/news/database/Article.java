package com.news.database;

import com.news.App;

/**
 * Entity mapped to table "ARTICLE". Gson fills it from the API's article answer,
 * so the field names are the API's.
 */
public class Article {

    private Long id;
    private String head;
    private String text_html;
    private String link;
    private Long feed_id;
    private Long created_at;
    private Long updated_at;
    private Boolean is_red;
    private Boolean inBookmarks;

    /** The feed resolved for feed__resolvedKey; filled by getFeed. */
    private transient Feed feed;
    private transient Long feed__resolvedKey;

    public Article() {
    }

    public Article(Long id, String head, String text_html, String link, Long feed_id, Long created_at, Long updated_at, Boolean is_red, Boolean inBookmarks) {
        this.id = id;
        this.head = head;
        this.text_html = text_html;
        this.link = link;
        this.feed_id = feed_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.is_red = is_red;
        this.inBookmarks = inBookmarks;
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

    public String getText_html() {
        return text_html;
    }

    public void setText_html(String text_html) {
        this.text_html = text_html;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public Boolean getIs_red() {
        return is_red;
    }

    public void setIs_red(Boolean is_red) {
        this.is_red = is_red;
    }

    public Boolean getInBookmarks() {
        return inBookmarks;
    }

    public void setInBookmarks(Boolean inBookmarks) {
        this.inBookmarks = inBookmarks;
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
