/*
 * Timestamped feed item whose id decides grouping of consecutive messages.
 */
package app.feed;

public interface FeedMessage extends Timestamped {

    String getId();
}
