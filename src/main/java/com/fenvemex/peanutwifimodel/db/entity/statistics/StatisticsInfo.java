/*
 * Plain mutable holder of a Long id, an event id and a label, set through the three-argument
 * constructor or through setters after the no-argument one; the id is a boxed Long, so it may stay
 * null.
 */
package com.fenvemex.peanutwifimodel.db.entity.statistics;

public class StatisticsInfo {

    private Long id;
    private String eventId;
    private String label;

    public StatisticsInfo(Long id, String eventId, String label) {
        this.id = id;
        this.eventId = eventId;
        this.label = label;
    }

    public StatisticsInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
