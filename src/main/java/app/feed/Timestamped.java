package app.feed;

import java.util.Date;

/**
 * Allows the feed to determine if two or more messages have interacted
 * within a short time window.
 */
public interface Timestamped {

    /**
     * Must be non-null for any item the feed compares, since grouping reads getTime() from it.
     */
    Date getTimestamp();
}
