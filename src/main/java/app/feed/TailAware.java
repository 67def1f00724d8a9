package app.feed;

/**
 * Implemented by view holders whose tail the feed shows or hides according to grouping.
 */
public interface TailAware {
    void hideTail();
    void showTail();
}
