/*
 * Kinds of change an InboxItemEvent can report.
 */
package com.norvevik.viewspark.database.models;

public enum EventType {
    CREATED,
    MODIFIED,
    REMOVED,
    MOVED
}
