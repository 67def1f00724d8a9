package com.instabug.featuresrequest.ui.featuresmain.mainallfeatures;

import java.util.ArrayList;
import java.util.List;

import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.featuresrequest.ui.base.BaseFeaturesListDao;

/**
 * Process-wide single cache for all feature requests. Every caller shares the same list, so
 * changes made by one caller are seen by all others.
 */
public class AllFeaturesCache extends BaseFeaturesListDao {

    // Static instance to hold the single instance of the class later on..
    private static volatile AllFeaturesCache instance;

    // List of features to be cached in memory for quick access
    private List<FeatureRequest> items;

    /**
     * Private constructor to prevent direct instantiation of the class from outside
     */
    private AllFeaturesCache() {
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
    public static AllFeaturesCache getInstance() {
        // Double-checked locking. The outer check avoids locking once the instance exists. The
        // inner check stops two threads that both saw null from each constructing one, since the
        // second would hit the constructor's throw. The field is volatile so other threads see a
        // fully built object.
        if (instance == null) {
            synchronized (AllFeaturesCache.class) {
                if (instance == null) {
                    instance = new AllFeaturesCache();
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
        // Index must be from 0 to getFeaturesCount() - 1, otherwise IndexOutOfBoundsException.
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
        // Appends after existing items; call destroy() first to replace them. A null list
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
        // This is the backing list itself, not a copy.
        return items;
    }

    @Override
    protected int getFeaturesCount() {
        return items.size();
    }
}
