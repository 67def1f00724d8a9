/*
 * Turns an already inflated banner layout, rooted at a RelativeLayout, into typed references to
 * its ad collector view and its first image; bind is the only entry point, as no inflate method is
 * provided.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd;

public final class BannerAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SASCollectorAd CI360BannerCampana;

  @NonNull
  public final ImageView firstBannerImage;

  private BannerAdBinding(@NonNull RelativeLayout rootView, @NonNull SASCollectorAd CI360BannerCampana,
      @NonNull ImageView firstBannerImage) {
    this.rootView = rootView;
    this.CI360BannerCampana = CI360BannerCampana;
    this.firstBannerImage = firstBannerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The two lookups run in order, ad view first and image second; if both are absent, only the ad
   * view's id is reported, because the first break skips the second lookup.
   */
  @NonNull
  public static BannerAdBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.CI360BannerCampana;
      SASCollectorAd CI360BannerCampana = ViewBindings.findChildViewById(rootView, id);
      if (CI360BannerCampana == null) {
        break missingId;
      }

      id = R.id.firstBannerImage;
      ImageView firstBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (firstBannerImage == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type passes both lookups and then
      // fails with ClassCastException.
      return new BannerAdBinding((RelativeLayout) rootView, CI360BannerCampana, firstBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
