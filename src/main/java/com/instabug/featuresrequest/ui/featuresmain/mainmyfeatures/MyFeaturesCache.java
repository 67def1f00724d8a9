package com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures;

import java.util.ArrayList;
import java.util.List;

import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.featuresrequest.ui.base.BaseFeaturesListDao;

/**
 * Process-wide single cache for the user's own feature requests. It is kept apart from
 * AllFeaturesCache so the two lists never mix.
 */
public class MyFeaturesCache extends BaseFeaturesListDao {

    // Static instance to hold the single instance of the class later on..
    private static volatile MyFeaturesCache instance;

    // List of features to be cached in memory for quick access
    private List<FeatureRequest> items;

    /**
     * Private constructor to prevent direct instantiation of the class from outside
     */
    private MyFeaturesCache() {
        // Throws if a second instance is created, e.g. through reflection
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }

        // Initialize the list
        this.items = new ArrayList<>();
    }

    /**
     * This static method provides the ability to get the single instance of this class
     * Thread-safe
     *
     * @return The single instance of this class
     */
    public static MyFeaturesCache getInstance() {
        // Double-checked locking. The inner null check under the lock ensures only one thread
        // constructs the instance. A second construction would throw. The volatile field makes the
        // constructed object visible to other threads.
        if (instance == null) {
            synchronized (MyFeaturesCache.class) {
                if (instance == null) {
                    instance = new MyFeaturesCache();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the feature item at the specified position in the list
     *
     * @param index the position of the feature item to return from the list
     * @return the feature item at the specified position in this list
     */
    @Override
    protected FeatureRequest getFeatureByIndex(int index) {
        // Valid indexes are 0 to getFeaturesCount() - 1.
        return items.get(index);
    }

    /**
     * Clears all cached items
     */
    @Override
    protected void destroy() {
        items.clear();
    }

    /**
     * Adds the given feature items to the list
     *
     * @param items The feature items
     */
    @Override
    protected void addFeatures(List<FeatureRequest> items) {
        // Appends rather than replaces; destroy() must come first for a fresh load. A null list
        // throws NullPointerException.
        this.items.addAll(items);
    }

    /**
     * Returns all cached items
     *
     * @return List of all cached feature request items
     */
    @Override
    public List<FeatureRequest> getFeatures() {
        // Returns the live list, so edits by callers change the cache.
        return items;
    }

    @Override
    protected int getFeaturesCount() {
        return items.size();
    }
}
