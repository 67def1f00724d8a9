package com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.instabug.featuresrequest.ui.base.FeaturesListBo;
import com.instabug.featuresrequest.ui.base.featureslist.FeaturesListFragment;
import com.instabug.featuresrequest.ui.base.featureslist.FeaturesListPresenter;

/**
 * Lists only the user's own feature requests and is backed by the shared MyFeaturesCache
 * singleton.
 */
public class MyFeaturesFragment extends FeaturesListFragment {

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param sortByTopVoted Flag to determine if this list should be sorted by the top voted
     *                       features
     */
    public static MyFeaturesFragment newInstance(boolean sortByTopVoted) {
        Bundle bundle = new Bundle();

        bundle.putBoolean("sort_by_top_voted", sortByTopVoted);
        // True here and false in AllFeaturesFragment. That, plus the cache used, is what separates
        // the two lists.
        bundle.putBoolean("my_posts", true);

        MyFeaturesFragment fragment = new MyFeaturesFragment();

        // Passed as arguments so the values are kept when the system recreates the fragment.
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * All instances share one MyFeaturesCache.
     */
    @NonNull
    @Override
    public FeaturesListPresenter getPresenter() {
        // Create a presenter instance to load and cache the user's own feature requests
        return new MainMyFeaturesPresenter(this,
                new FeaturesListBo(MyFeaturesCache.getInstance()));
    }
}
