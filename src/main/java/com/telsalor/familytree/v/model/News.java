/*
 * Plain data holder for one news item: id, title, content, image URL, a published value as text
 * and a last-modified time as a Date, each with an unchecked getter and setter.
 */
package com.telsalor.familytree.v.model;

import java.util.Date;

public class News {
    /**
     * LastModified is a Date while Published stays a raw string. The Date object is stored and
     * returned by reference, so mutating what the getter returns changes this item.
     */
    private Date LastModified;
    private int NewsId;
    private String Content;
    private String ImageURL;
    private String Published;
    private String Title;

    public Date getLastModified() {
        return LastModified;
    }

    public void setLastModified(Date lastModified) {
        LastModified = lastModified;
    }

    public int getNewsId() {
        return NewsId;
    }

    public void setNewsId(int newsId) {
        NewsId = newsId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getPublished() {
        return Published;
    }

    public void setPublished(String published) {
        Published = published;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
