/*
 * Plain data holder for one event: an id, an int status, and text for name, venue, description,
 * image URL and start and end times, each read and written through a matching getter and setter
 * with no checks.
 */
package com.telsalor.familytree.v.model;

public class Event {
    private int EventId;
    private int Status;
    private String Name;
    private String Venue;
    private String Description;
    private String ImageURL;
    /**
     * Start and End are kept as raw strings, so nothing here parses, validates or orders them;
     * callers that compare times must parse them first.
     */
    private String Start;
    private String End;

    public int getEventId() {
        return EventId;
    }

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVenue() {
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String start) {
        Start = start;
    }

    public String getEnd() {
        return End;
    }

    public void setEnd(String end) {
        End = end;
    }
}
