/*
 * Holds the home screen's reply as five lists. The field names match the keys of the reply's JSON,
 * such as {"Recent":[],"News":[]}, so a deserializer can fill them by name, and the getters return
 * what was filled.
 */
package com.telsalor.familytree.v.model;

import java.util.List;

/**
 * The home screen's server reply: recent contacts, news, birthdays, events and notifications.
 */
public class Home {
    private List<Members> Recent;
    private List<News> News;
    private List<Members> Birthdays;
    private List<Event> Events;
    private List<Notification> Notifications;

    public List<Members> getRecent() {
        return Recent;
    }

    public List<News> getNews() {
        return News;
    }

    public List<Members> getBirthdays() {
        return Birthdays;
    }

    public List<Event> getEvents() {
        return Events;
    }

    public List<Notification> getNotifications() {
        return Notifications;
    }
}
