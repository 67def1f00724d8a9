/*
 * Binds the landing campaign layout, whose root is a NestedScrollView, to typed fields for its
 * carousels, banner and category lists, texts, card, image and web view. inflate builds the tree
 * and passes its root to bind. bind looks up every required child in alphabetical order of the id
 * names and jumps out at the first miss, so the id held at that moment is the one reported. The
 * scrollView field is never looked up: it is the root itself, so scrollView and getRoot() return
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.carouselview.CarouselView;
import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentLandingCampaignBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names differ from layout ids. This list is found under bannersCarousel, and the
   * FrameLayout containers below are found under bestSellerCarousel, campaignCarousel and
   * dailyOffer.
   */
  @NonNull
  public final RecyclerView bannersRecycler;

  @NonNull
  public final FrameLayout bestSellerContainer;

  @NonNull
  public final FrameLayout campaignContainer;

  @NonNull
  public final CarouselView carousel;

  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final FrameLayout dailyOfferContainer;

  @NonNull
  public final TextView landingBody;

  @NonNull
  public final FrameLayout landingGrid;

  @NonNull
  public final MaterialCardView landingInformation;

  @NonNull
  public final TextView landingTitle;

  @NonNull
  public final ImageView lateralBackground;

  /**
   * Public while rootView is private, so callers can reach the root both through this field and
   * through getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final WebView webViewCounter;

  private FragmentLandingCampaignBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView bannersRecycler, @NonNull FrameLayout bestSellerContainer,
      @NonNull FrameLayout campaignContainer, @NonNull CarouselView carousel,
      @NonNull RecyclerView categoriesRecycler, @NonNull FrameLayout dailyOfferContainer,
      @NonNull TextView landingBody, @NonNull FrameLayout landingGrid,
      @NonNull MaterialCardView landingInformation, @NonNull TextView landingTitle,
      @NonNull ImageView lateralBackground, @NonNull NestedScrollView scrollView,
      @NonNull WebView webViewCounter) {
    this.rootView = rootView;
    this.bannersRecycler = bannersRecycler;
    this.bestSellerContainer = bestSellerContainer;
    this.campaignContainer = campaignContainer;
    this.carousel = carousel;
    this.categoriesRecycler = categoriesRecycler;
    this.dailyOfferContainer = dailyOfferContainer;
    this.landingBody = landingBody;
    this.landingGrid = landingGrid;
    this.landingInformation = landingInformation;
    this.landingTitle = landingTitle;
    this.lateralBackground = lateralBackground;
    this.scrollView = scrollView;
    this.webViewCounter = webViewCounter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root is returned detached and gets no layout
    // params from a parent. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the layout's own root. A true value
    // would return the parent, which bind could not use as the NestedScrollView root.
    View root = inflater.inflate(R.layout.fragment_landing_campaign, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingCampaignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bannersCarousel;
      RecyclerView bannersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bannersRecycler == null) {
        break missingId;
      }

      id = R.id.bestSellerCarousel;
      FrameLayout bestSellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerContainer == null) {
        break missingId;
      }

      id = R.id.campaignCarousel;
      FrameLayout campaignContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignContainer == null) {
        break missingId;
      }

      id = R.id.carouselView;
      // The assignment casts the found view to CarouselView. A view of another class under
      // carouselView throws ClassCastException instead of reaching the missing-view branch.
      CarouselView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.categoriesRecycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.dailyOffer;
      FrameLayout dailyOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyOfferContainer == null) {
        break missingId;
      }

      id = R.id.landingBody;
      TextView landingBody = ViewBindings.findChildViewById(rootView, id);
      if (landingBody == null) {
        break missingId;
      }

      id = R.id.landingGrid;
      FrameLayout landingGrid = ViewBindings.findChildViewById(rootView, id);
      if (landingGrid == null) {
        break missingId;
      }

      id = R.id.landingInformation;
      MaterialCardView landingInformation = ViewBindings.findChildViewById(rootView, id);
      if (landingInformation == null) {
        break missingId;
      }

      id = R.id.landingTitle;
      TextView landingTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingTitle == null) {
        break missingId;
      }

      id = R.id.lateralBackground;
      ImageView lateralBackground = ViewBindings.findChildViewById(rootView, id);
      if (lateralBackground == null) {
        break missingId;
      }

      // id still holds lateralBackground's id at this point. It is reassigned before the next
      // break can read it.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.webViewCounter;
      WebView webViewCounter = ViewBindings.findChildViewById(rootView, id);
      if (webViewCounter == null) {
        break missingId;
      }

      return new FragmentLandingCampaignBinding((NestedScrollView) rootView, bannersRecycler,
          bestSellerContainer, campaignContainer, carousel, categoriesRecycler,
          dailyOfferContainer, landingBody, landingGrid, landingInformation, landingTitle,
          lateralBackground, scrollView, webViewCounter);
    }
    // Worked example: if both landingTitle and webViewCounter are absent, bind breaks at
    // landingTitle first. Only the landingTitle id name then follows "Missing required view with
    // ID: " in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
