/*
 * Keeps an ordered list of items for a RecyclerView and decides, for each neighbouring pair,
 * whether they form a group, showing or hiding a view holder's tail to match. Each change to the
 * list is followed by a notification to the ObservableAdapter that attachTo gives the view. View
 * types, creation and binding are handed to the ViewHolderFactory. recyclerView and layoutManager
 * are set only between onAttachedToRecyclerView and onDetachedFromRecyclerView; without them the
 * tail and scroll calls do nothing and isAtBottom returns false.
 */
package app.feed;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.InflaterFactory;
import recycler.ItemAdapter;
import recycler.ObservableAdapter;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class MessageFeedAdapter implements ItemAdapter<RecyclerView.ViewHolder>, MutableFeed {
    private final ViewHolderFactory viewHolderFactory;
    private final InflaterFactory inflaterFactory;
    private final ObservableAdapter<RecyclerView.ViewHolder> adapter;
    /**
     * Largest gap in milliseconds between consecutive timestamps for the items to be grouped; the
     * builder defaults it to one minute.
     */
    private final long groupWindowMillis;

    @Nullable
    protected RecyclerView recyclerView;
    @Nullable
    private LinearLayoutManager layoutManager;
    private List<Object> items = new ArrayList<>();

    MessageFeedAdapter(Builder builder) {
        viewHolderFactory = builder.viewHolderFactory;
        inflaterFactory = builder.inflaterFactory;

        adapter = builder.adapter;
        // Registers this instance with the adapter that attachTo later sets on the RecyclerView.
        adapter.register(this);

        groupWindowMillis = builder.groupWindowMillis;
    }

    @Override
    public void insertAt(Object item, int index) {
        final int last = items.size();
        final Object lastItem = getLastItem();
        // When the new item lands after the current last item, that item's holder gets its tail
        // shown if the two are grouped, because the group now continues past it.
        if(index == last || index == last + 1) {
            if(isSameGroup(lastItem, item)) {
                showTail(getLastViewHolder());
            }
        }

        items.add(index, item);
        // The position comes from indexOf, which returns the first equal element in the list.
        adapter.notifyItemInserted(items.indexOf(item));
    }

    @Override
    public boolean isAtBottom() {
        // Example: with 10 items the test is last visible + 1 >= 9, so a last fully visible
        // position of 8 already counts as the bottom.
        return layoutManager != null
                && layoutManager.findLastCompletelyVisibleItemPosition() + 1 >= getItemCount() - 1;
    }

    public void append(Object item) {
        final Object lastItem = getLastItem();
        // Same tail rule as insertAt: the previous last holder shows its tail when the new item
        // extends its group.
        if(isSameGroup(lastItem, item)) {
            showTail(getLastViewHolder());
        }

        items.add(item);
        adapter.notifyItemInserted(items.indexOf(item));
    }

    public void moveToFront(Object item) {
        items.remove(item);
        // No adapter notification is sent here, unlike the other list changes.
        items.add(0, item);
    }

    public void attachTo(RecyclerView view) {
        view.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = items.get(position);
        return viewHolderFactory.getViewType(item);
    }

    @Nullable
    public Object getLastItem() {
        // Returns null for an empty list, because getItemAt rejects position -1.
        return getItemAt(items.size() - 1);
    }

    @Nullable
    RecyclerView.ViewHolder getLastViewHolder() {
        RecyclerView.ViewHolder holder = null;
        if(recyclerView != null && !items.isEmpty()) {
            // Null when the last position has no laid-out holder, and the tail helpers then skip
            // it.
            holder = recyclerView.findViewHolderForAdapterPosition(items.size() - 1);
        }
        return holder;
    }

    @Nullable
    public Object getItemAt(int position) {
        if(!items.isEmpty() && position < items.size() && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void scrollToBottom() {
        scrollToPosition(getItemCount() - 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
        // The view must use a LinearLayoutManager or a subclass, or this cast throws.
        layoutManager = (LinearLayoutManager) view.getLayoutManager();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        final Object thisItem = items.get(index);
        // The following item decides the tail: a holder shows it when the next item is in the same
        // group, and the last item, whose next is null, always hides it.
        final Object nextItem = getItemAt(index + 1);

        if(isSameGroup(thisItem, nextItem)) {
            // Continuation
            showTail(viewHolder);
        } else {
            // Terminating tail
            hideTail(viewHolder);
        }

        viewHolderFactory.bindViewHolder(viewHolder, viewHolder.getItemViewType(), thisItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = inflaterFactory.createInflater(parent.getContext());
        return viewHolderFactory.createViewHolder(parent, viewType, inflater);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        // References are cleared only when the detaching view is the stored one, so a detach from
        // another view keeps the current attachment.
        if(recyclerView == view) {
            recyclerView = null;
            layoutManager = null;
        }
    }

    public void replace(Object item) {
        // Removing and then appending moves the item to the end, with a notification for each step
        // and grouping rechecked against its new neighbour.
        remove(item);
        append(item);
    }

    @Override
    public void remove(Object item) {
        if(!items.contains(item)) {
            return;
        }
        int position = items.indexOf(item);
        items.remove(position);
        // The holder now at the last position has its tail hidden, since nothing follows it.
        hideTail(getLastViewHolder());
        adapter.notifyItemRemoved(position);
    }

    public void scrollToPosition(final int position) {
        final RecyclerView recycler = recyclerView;
        if(recycler != null) {
            // Deferred with post; recyclerView is read again inside run because a detach may clear
            // it before the task runs.
            recycler.post(new Runnable() {
                @Override
                public void run() {
                    final RecyclerView current = recyclerView;
                    if(current != null) {
                        current.smoothScrollToPosition(position);
                    }
                }
            });
        }
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    @Override
    public void notifyChanged(Object item) {
        if(!items.contains(item)) {
            return;
        }
        final int position = items.indexOf(item);
        adapter.notifyItemChanged(position);
    }

    /**
     * Two FeedMessages group when they share an id and fall within the window. Two Timestamped
     * items that are not FeedMessages group on the window alone, and any other pair or a null does
     * not. Example: same-id messages 30 s apart group under the one-minute default, but not at 90
     * s.
     */
    private boolean isSameGroup(@Nullable Object thisItem, @Nullable Object nextItem) {
        if(thisItem != null && nextItem != null) {
            if(isBothInstance(thisItem, nextItem, FeedMessage.class)) {
                return isSameSender((FeedMessage) thisItem, (FeedMessage) nextItem);
            }

            if(isBothInstance(thisItem, nextItem, Timestamped.class)) {
                // Mixed pairs with a FeedMessage are never grouped.
                if(!isAnyInstance(thisItem, nextItem, FeedMessage.class)) {
                    return withinGroupWindow((Timestamped) thisItem, (Timestamped) nextItem);
                }
            }
        }
        return false;
    }

    private boolean isSameSender(@NonNull FeedMessage thisItem, @NonNull FeedMessage nextItem) {
        return withinGroupWindow(thisItem, nextItem) && thisItem.getId().equals(nextItem.getId());
    }

    private boolean isAnyInstance(@NonNull Object thisItem, @NonNull Object nextItem, Class<?> clazz) {
        return clazz.isInstance(thisItem) || clazz.isInstance(nextItem);
    }

    private boolean isBothInstance(@NonNull Object thisItem, @NonNull Object nextItem, Class<?> clazz) {
        return clazz.isInstance(thisItem) && clazz.isInstance(nextItem);
    }

    private boolean withinGroupWindow(@NonNull Timestamped thisItem, @NonNull Timestamped nextItem) {
        // The gap is next minus this, so a next item older than this one gives a negative gap that
        // always fits the window.
        return nextItem.getTimestamp().getTime() - thisItem.getTimestamp().getTime() <= groupWindowMillis;
    }

    private void hideTail(RecyclerView.ViewHolder viewHolder) {
        if(viewHolder != null && viewHolder instanceof TailAware) {
            ((TailAware) viewHolder).hideTail();
        }
    }

    private void showTail(RecyclerView.ViewHolder viewHolder) {
        if(viewHolder != null && viewHolder instanceof TailAware) {
            ((TailAware) viewHolder).showTail();
        }
    }

    public static class Builder {
        ViewHolderFactory viewHolderFactory;
        InflaterFactory inflaterFactory;
        ObservableAdapter<RecyclerView.ViewHolder> adapter;
        Long groupWindowMillis;

        public Builder withViewHolderFactory(ViewHolderFactory viewHolderFactory) {
            this.viewHolderFactory = viewHolderFactory;
            return this;
        }

        public Builder withInflaterFactory(InflaterFactory inflaterFactory) {
            this.inflaterFactory = inflaterFactory;
            return this;
        }

        public MessageFeedAdapter build() {
            // Only the ViewHolderFactory is required; the other fields receive defaults below.
            Preconditions.checkNotNull(viewHolderFactory,
                    "Please provide a ViewHolderFactory instance to the MessageFeedAdapter.");

            if(inflaterFactory == null) {
                inflaterFactory = new InflaterFactory();
            }

            if(adapter == null) {
                adapter = new ObservableAdapter<>();
            }

            if(groupWindowMillis == null) {
                groupWindowMillis = DateUtils.MINUTE_IN_MILLIS;
            }

            return new MessageFeedAdapter(this);
        }
    }
}
