/*
 * Only title, picture and url have setters, and toString returns title, which is null when unset.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

/** Stand-in for the app's base library (not served): one news article. */
public class NewsBean implements Serializable {
    private String title;
    private String content;
    private String author;
    private String publishTime;
    private String picture;
    private String url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public String getAuthor() { return author; }
    public String getPublishTime() { return publishTime; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    /** The text a MarqueeView shows for this item. */
    @Override
    public String toString() {
        return title;
    }
}
