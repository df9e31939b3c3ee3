/*
 * Plain entity for one feed, with nine fields, an empty constructor and a full constructor taking
 * them in declaration order, plus a getter and a setter each. The class holds no logic, so any
 * rule about the values lives in the code that fills or reads them.
 */
package com.news.database;

/**
 * Entity mapped to table "FEED". Gson fills it from the API's feeds answer,
 * so the field names are the API's.
 */
public class Feed {

    /**
     * Each field is a boxed type, so a value the source leaves out stays null and its getter
     * returns null rather than 0 or false.
     */
    private Long id;
    private String title;
    private String description;
    private String domain;
    private String logo_url;
    private Integer views;
    /**
     * getHidden and getInMyFeed can return null, so a caller writing if (feed.getHidden()) throws
     * on auto-unboxing when the flag was never set.
     */
    private Boolean hidden;
    private Boolean inMyFeed;
    private Integer sort;

    public Feed() {
    }

    /**
     * Arguments are assigned in declaration order; swapping two of the same type, such as title
     * and description or views and sort, compiles but stores the values in the wrong fields.
     */
    public Feed(Long id, String title, String description, String domain, String logo_url, Integer views, Boolean hidden, Boolean inMyFeed, Integer sort) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.domain = domain;
        this.logo_url = logo_url;
        this.views = views;
        this.hidden = hidden;
        this.inMyFeed = inMyFeed;
        this.sort = sort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Boolean getInMyFeed() {
        return inMyFeed;
    }

    public void setInMyFeed(Boolean inMyFeed) {
        this.inMyFeed = inMyFeed;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
