/*
 * Data holder for one notification: id, title, content and a sent value kept as text, plus one
 * helper that reformats the sent value for display.
 */
package com.telsalor.familytree.v.model;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Notification {
    private int NotificationId;
    private String Sent;
    private String Title;
    private String Content;

    public int getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(int notificationId) {
        NotificationId = notificationId;
    }

    public String getSent() {
        return Sent;
    }

    /**
     * Reads Sent as year-month-day and rewrites it as two-digit day, short month name and
     * four-digit year, with the month name taken from the default locale. Any failure, including a
     * null or differently shaped Sent, returns Sent unchanged; text after a valid date prefix is
     * ignored, since parse only needs the start to match.
     */
    @SuppressLint("SimpleDateFormat")
    public String getFormatedSend(){
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(this.Sent);
            return new SimpleDateFormat("dd MMM yyyy").format(date);
        }catch (Exception e){
            return this.Sent;
        }
    }

    public void setSent(String sent) {
        Sent = sent;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
