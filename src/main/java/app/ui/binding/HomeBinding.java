/*
 * Ties the home screen's coordinator root to thirty-three child views: frames, view stubs,
 * fragment hosts, a scroll view, a text view, a chat button, a web view and one ad view. inflate
 * creates the tree from the home layout and passes it to bind. bind fetches each child by ID in a
 * fixed order. Thirty lookups are required and make bind throw on the first one absent. Three are
 * stored unchecked, so their fields may be null. The binding only keeps references and changes no
 * view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd;

/** ViewBinding for fragment_home.xml */
public final class HomeBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the inflated root to it; getRoot hands back
     * this same object.
     */
    @NonNull private final CoordinatorLayout rootView;
    /**
     * May be null: bind stores the lookup for this ID without a check or break, so callers must
     * test it before use.
     */
    @Nullable public final SASCollectorAd campaignBanner;
    @NonNull public final FrameLayout abLayout;
    /**
     * The ViewStub fields keep the stubs themselves. Once a stub is inflated it leaves the
     * hierarchy and its content takes its place, so the field still points at the detached stub.
     * Keep the view that inflate() returns to reach the content.
     */
    @NonNull public final ViewStub accountBannerStub;
    @NonNull public final ViewStub addCreditCardStub;
    @NonNull public final TextView bandText;
    @NonNull public final FrameLayout bestSellerCarouselFrame;
    @NonNull public final FloatingActionButton chatButton;
    @NonNull public final ViewStub creditBannerStub;
    /**
     * FragmentContainerView fields are only hosts; the binding does not add or find fragments in
     * them.
     */
    @NonNull public final FragmentContainerView dailyOfferFragment;
    @NonNull public final FrameLayout deliveriesFrame;
    @NonNull public final ViewStub departmentsHomeStub;
    @NonNull public final ViewStub departmentsTopHomeStub;
    @NonNull public final FrameLayout extraFrame;
    @NonNull public final FragmentContainerView fifthBanner;
    @NonNull public final ViewStub financialServicesStub;
    @NonNull public final FragmentContainerView firstBanner;
    @NonNull public final FragmentContainerView fourthBanner;
    /**
     * Only the scroll view itself is bound; the frames and stubs are found by ID anywhere under
     * the root, whatever their nesting.
     */
    @NonNull public final NestedScrollView homeScrollView;
    @NonNull public final FrameLayout homeStories;
    @NonNull public final ViewStub loansBannerStub;
    @NonNull public final ViewStub loginCardStub;
    @NonNull public final FrameLayout mostSearchedCarouselFrame;
    /**
     * Like campaignBanner, both predict frames come straight from unchecked lookups, so either may
     * be null.
     */
    @Nullable public final FrameLayout predictHomeFrame;
    @Nullable public final FrameLayout predictRecommendedFrame;
    @NonNull public final FrameLayout productFrame;
    @NonNull public final FrameLayout purchaseFrame;
    @NonNull public final FrameLayout recommendedAnalyticsFrame;
    @NonNull public final FrameLayout recommendedFrame;
    @NonNull public final FragmentContainerView secondBanner;
    @NonNull public final FrameLayout sellerFrame;
    @NonNull public final FragmentContainerView sliderCarouselFragment;
    @NonNull public final FragmentContainerView thirdBanner;
    /**
     * Required like the other non-null fields; a layout without this web view makes bind throw.
     */
    @NonNull public final WebView webViewCounter;

    /**
     * Private, and the parameter order matches bind's single call one to one. Adding a view means
     * changing the field, parameter, assignment, lookup and call together. Many parameters share a
     * type (fourteen FrameLayout-typed, eight ViewStub, seven FragmentContainerView), so swapping
     * two, such as firstBanner and fourthBanner, still compiles but links the wrong views.
     */
    private HomeBinding(@NonNull CoordinatorLayout rootView,
            @Nullable SASCollectorAd campaignBanner,
            @NonNull FrameLayout abLayout,
            @NonNull ViewStub accountBannerStub,
            @NonNull ViewStub addCreditCardStub,
            @NonNull TextView bandText,
            @NonNull FrameLayout bestSellerCarouselFrame,
            @NonNull FloatingActionButton chatButton,
            @NonNull ViewStub creditBannerStub,
            @NonNull FragmentContainerView dailyOfferFragment,
            @NonNull FrameLayout deliveriesFrame,
            @NonNull ViewStub departmentsHomeStub,
            @NonNull ViewStub departmentsTopHomeStub,
            @NonNull FrameLayout extraFrame,
            @NonNull FragmentContainerView fifthBanner,
            @NonNull ViewStub financialServicesStub,
            @NonNull FragmentContainerView firstBanner,
            @NonNull FragmentContainerView fourthBanner,
            @NonNull NestedScrollView homeScrollView,
            @NonNull FrameLayout homeStories,
            @NonNull ViewStub loansBannerStub,
            @NonNull ViewStub loginCardStub,
            @NonNull FrameLayout mostSearchedCarouselFrame,
            @Nullable FrameLayout predictHomeFrame,
            @Nullable FrameLayout predictRecommendedFrame,
            @NonNull FrameLayout productFrame,
            @NonNull FrameLayout purchaseFrame,
            @NonNull FrameLayout recommendedAnalyticsFrame,
            @NonNull FrameLayout recommendedFrame,
            @NonNull FragmentContainerView secondBanner,
            @NonNull FrameLayout sellerFrame,
            @NonNull FragmentContainerView sliderCarouselFragment,
            @NonNull FragmentContainerView thirdBanner,
            @NonNull WebView webViewCounter) {
        this.rootView = rootView;
        this.campaignBanner = campaignBanner;
        this.abLayout = abLayout;
        this.accountBannerStub = accountBannerStub;
        this.addCreditCardStub = addCreditCardStub;
        this.bandText = bandText;
        this.bestSellerCarouselFrame = bestSellerCarouselFrame;
        this.chatButton = chatButton;
        this.creditBannerStub = creditBannerStub;
        this.dailyOfferFragment = dailyOfferFragment;
        this.deliveriesFrame = deliveriesFrame;
        this.departmentsHomeStub = departmentsHomeStub;
        this.departmentsTopHomeStub = departmentsTopHomeStub;
        this.extraFrame = extraFrame;
        this.fifthBanner = fifthBanner;
        this.financialServicesStub = financialServicesStub;
        this.firstBanner = firstBanner;
        this.fourthBanner = fourthBanner;
        this.homeScrollView = homeScrollView;
        this.homeStories = homeStories;
        this.loansBannerStub = loansBannerStub;
        this.loginCardStub = loginCardStub;
        this.mostSearchedCarouselFrame = mostSearchedCarouselFrame;
        this.predictHomeFrame = predictHomeFrame;
        this.predictRecommendedFrame = predictRecommendedFrame;
        this.productFrame = productFrame;
        this.purchaseFrame = purchaseFrame;
        this.recommendedAnalyticsFrame = recommendedAnalyticsFrame;
        this.recommendedFrame = recommendedFrame;
        this.secondBanner = secondBanner;
        this.sellerFrame = sellerFrame;
        this.sliderCarouselFragment = sliderCarouselFragment;
        this.thirdBanner = thirdBanner;
        this.webViewCounter = webViewCounter;
    }

    @NonNull @Override public CoordinatorLayout getRoot() { return rootView; }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so layout params match the parent.
        // Attaching happens next and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest required lookup so the throw after the block can name it.
        int id;
        missingId: {
        // An unchecked lookup: the ID does not go into id and no break follows, so a missing ad
        // view never raises the exception and the field is null.
        SASCollectorAd campaignBanner = ViewBindings.findChildViewById(rootView, R.id.CI360BannerCampana);
        // Required lookups each set id, fetch, then break on null. The first gap decides the
        // message: if bandText and chatButton are both absent, only bandText is reported, because
        // the later lookups never run.
        id = R.id.abLinearLayout;
        FrameLayout abLayout = ViewBindings.findChildViewById(rootView, id);
        if (abLayout == null) break missingId;
        id = R.id.accountBannerViewStub;
        ViewStub accountBannerStub = ViewBindings.findChildViewById(rootView, id);
        if (accountBannerStub == null) break missingId;
        id = R.id.addCreditCardViewStub;
        ViewStub addCreditCardStub = ViewBindings.findChildViewById(rootView, id);
        if (addCreditCardStub == null) break missingId;
        id = R.id.bandText;
        TextView bandText = ViewBindings.findChildViewById(rootView, id);
        if (bandText == null) break missingId;
        // Field and ID names differ in several places: bestSellerCarouselFrame uses
        // bestSellerCarouselAnalyticsFrame, abLayout uses abLinearLayout, financialServicesStub
        // uses financialServices. Trace a view to the layout by its R.id name, not the field name.
        id = R.id.bestSellerCarouselAnalyticsFrame;
        FrameLayout bestSellerCarouselFrame = ViewBindings.findChildViewById(rootView, id);
        if (bestSellerCarouselFrame == null) break missingId;
        id = R.id.chatButton;
        FloatingActionButton chatButton = ViewBindings.findChildViewById(rootView, id);
        if (chatButton == null) break missingId;
        id = R.id.creditBannerViewStub;
        ViewStub creditBannerStub = ViewBindings.findChildViewById(rootView, id);
        if (creditBannerStub == null) break missingId;
        id = R.id.dailyOfferFragment;
        FragmentContainerView dailyOfferFragment = ViewBindings.findChildViewById(rootView, id);
        if (dailyOfferFragment == null) break missingId;
        id = R.id.deliveriesFrame;
        FrameLayout deliveriesFrame = ViewBindings.findChildViewById(rootView, id);
        if (deliveriesFrame == null) break missingId;
        id = R.id.departmentsHomeViewStub;
        ViewStub departmentsHomeStub = ViewBindings.findChildViewById(rootView, id);
        if (departmentsHomeStub == null) break missingId;
        id = R.id.departmentsTopHomeViewStub;
        ViewStub departmentsTopHomeStub = ViewBindings.findChildViewById(rootView, id);
        if (departmentsTopHomeStub == null) break missingId;
        id = R.id.extraFrame;
        FrameLayout extraFrame = ViewBindings.findChildViewById(rootView, id);
        if (extraFrame == null) break missingId;
        id = R.id.fifthBanner;
        FragmentContainerView fifthBanner = ViewBindings.findChildViewById(rootView, id);
        if (fifthBanner == null) break missingId;
        id = R.id.financialServices;
        ViewStub financialServicesStub = ViewBindings.findChildViewById(rootView, id);
        if (financialServicesStub == null) break missingId;
        id = R.id.firstBanner;
        FragmentContainerView firstBanner = ViewBindings.findChildViewById(rootView, id);
        if (firstBanner == null) break missingId;
        // The ID is spelled fourthbanner in lower case while the field is fourthBanner; the R.id
        // name must match the layout exactly.
        id = R.id.fourthbanner;
        FragmentContainerView fourthBanner = ViewBindings.findChildViewById(rootView, id);
        if (fourthBanner == null) break missingId;
        id = R.id.homeScrollView;
        NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
        if (homeScrollView == null) break missingId;
        id = R.id.homeStories;
        FrameLayout homeStories = ViewBindings.findChildViewById(rootView, id);
        if (homeStories == null) break missingId;
        id = R.id.loansBannerViewStub;
        ViewStub loansBannerStub = ViewBindings.findChildViewById(rootView, id);
        if (loansBannerStub == null) break missingId;
        id = R.id.loginCardViewStub;
        ViewStub loginCardStub = ViewBindings.findChildViewById(rootView, id);
        if (loginCardStub == null) break missingId;
        id = R.id.mostSearchedCarouselAnalyticsFrame;
        FrameLayout mostSearchedCarouselFrame = ViewBindings.findChildViewById(rootView, id);
        if (mostSearchedCarouselFrame == null) break missingId;
        // These two lookups leave id alone and have no break, so a missing predict frame yields
        // null. id is set again before productFrame, so a later failure still reports a required
        // ID.
        FrameLayout predictHomeFrame = ViewBindings.findChildViewById(rootView, R.id.predictHomeFrame);
        FrameLayout predictRecommendedFrame = ViewBindings.findChildViewById(rootView, R.id.predictRecommendedFrame);
        id = R.id.productFrame;
        FrameLayout productFrame = ViewBindings.findChildViewById(rootView, id);
        if (productFrame == null) break missingId;
        id = R.id.purchaseFrame;
        FrameLayout purchaseFrame = ViewBindings.findChildViewById(rootView, id);
        if (purchaseFrame == null) break missingId;
        id = R.id.recommendedAnalyticsFrame;
        FrameLayout recommendedAnalyticsFrame = ViewBindings.findChildViewById(rootView, id);
        if (recommendedAnalyticsFrame == null) break missingId;
        id = R.id.recommendedFrame;
        FrameLayout recommendedFrame = ViewBindings.findChildViewById(rootView, id);
        if (recommendedFrame == null) break missingId;
        id = R.id.secondBanner;
        FragmentContainerView secondBanner = ViewBindings.findChildViewById(rootView, id);
        if (secondBanner == null) break missingId;
        id = R.id.sellerFrame;
        FrameLayout sellerFrame = ViewBindings.findChildViewById(rootView, id);
        if (sellerFrame == null) break missingId;
        id = R.id.sliderCarouselViewFragmentContainer;
        FragmentContainerView sliderCarouselFragment = ViewBindings.findChildViewById(rootView, id);
        if (sliderCarouselFragment == null) break missingId;
        id = R.id.thirdBanner;
        FragmentContainerView thirdBanner = ViewBindings.findChildViewById(rootView, id);
        if (thirdBanner == null) break missingId;
        id = R.id.webViewCounter;
        WebView webViewCounter = ViewBindings.findChildViewById(rootView, id);
        if (webViewCounter == null) break missingId;
        // The cast needs a CoordinatorLayout root; any other root type fails here with
        // ClassCastException, not with the missing-view exception.
        return new HomeBinding((CoordinatorLayout) rootView, campaignBanner, abLayout, accountBannerStub, addCreditCardStub, bandText, bestSellerCarouselFrame, chatButton, creditBannerStub, dailyOfferFragment, deliveriesFrame, departmentsHomeStub, departmentsTopHomeStub, extraFrame, fifthBanner, financialServicesStub, firstBanner, fourthBanner, homeScrollView, homeStories, loansBannerStub, loginCardStub, mostSearchedCarouselFrame, predictHomeFrame, predictRecommendedFrame, productFrame, purchaseFrame, recommendedAnalyticsFrame, recommendedFrame, secondBanner, sellerFrame, sliderCarouselFragment, thirdBanner, webViewCounter);
    }
        // Reached only through a break; getResourceName expands the int ID into its full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
