package com.instabug.featuresrequest.ui.featuresmain.mainallfeatures;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.instabug.featuresrequest.ui.base.FeaturesListBo;
import com.instabug.featuresrequest.ui.base.featureslist.FeaturesListFragment;
import com.instabug.featuresrequest.ui.base.featureslist.FeaturesListPresenter;

/**
 * Lists every feature request and is backed by the shared AllFeaturesCache singleton.
 */
public class AllFeaturesFragment extends FeaturesListFragment {

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param sortByTopVoted Flag to determine if this list should be sorted by the top voted
     *                       features
     */
    public static AllFeaturesFragment newInstance(boolean sortByTopVoted) {
        Bundle bundle = new Bundle();

        bundle.putBoolean("sort_by_top_voted", sortByTopVoted);
        // This flag and the cache passed in createPresenter are the only differences from
        // MyFeaturesFragment.
        bundle.putBoolean("my_posts", false);

        AllFeaturesFragment fragment = new AllFeaturesFragment();

        // Bundle arguments survive fragment recreation, unlike constructor parameters.
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Every presenter built here gets the same cache instance.
     */
    @NonNull
    @Override
    public FeaturesListPresenter getPresenter() {
        // Create a presenter instance to load and cache all feature requests
        return new MainAllFeaturesPresenter(this,
                new FeaturesListBo(AllFeaturesCache.getInstance()));
    }
}
