package app.feed;

/**
 * Items are found by equals, the same way MessageFeedAdapter does with its list.
 */
public interface MutableFeed {
    int indexOf(Object item);
    void notifyChanged(Object item);
    void insertAt(Object item, int index);
    boolean isAtBottom();
    void scrollToBottom();
    void remove(Object item);
}
