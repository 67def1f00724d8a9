/*
 * Binds the required-update screen, inflated from activity_update_app_required with a ScrollView
 * root, to typed fields for its app bar, logo, texts, card, image and update button. The
 * one-argument inflate forwards to the three-argument form. That form inflates the layout,
 * optionally adds it to a parent, and passes the new root to bind. bind looks up the nine children
 * by ID in a fixed order and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.AppBarLayout;

public final class UpdateAppBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appNotUpdatedTxt;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final CardView updateAppCard;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final ImageView updateImg;

  @NonNull
  public final TextView updateTitleTxt;

  private UpdateAppBinding(@NonNull ScrollView rootLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView appNotUpdatedTxt, @NonNull TextView contentTxt,
      @NonNull ImageView logoImage, @NonNull RelativeLayout logoLayout,
      @NonNull CardView updateAppCard, @NonNull Button updateBtn, @NonNull ImageView updateImg,
      @NonNull TextView updateTitleTxt) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.appNotUpdatedTxt = appNotUpdatedTxt;
    this.contentTxt = contentTxt;
    this.logoImage = logoImage;
    this.logoLayout = logoLayout;
    this.updateAppCard = updateAppCard;
    this.updateBtn = updateBtn;
    this.updateImg = updateImg;
    this.updateTitleTxt = updateTitleTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootLayout;
  }

  /**
   * With a null parent the inflater has no container to derive the root's layout parameters from,
   * and nothing is attached.
   */
  @NonNull
  public static UpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself, because inflating with true would
   * return the parent rather than the ScrollView that bind expects. A true attachToParent with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static UpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_app_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appNotUpdatedTxt;
      TextView appNotUpdatedTxt = ViewBindings.findChildViewById(rootView, id);
      if (appNotUpdatedTxt == null) {
        break missingId;
      }

      id = R.id.contentTxt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logoLayout;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.updateAppCard;
      CardView updateAppCard = ViewBindings.findChildViewById(rootView, id);
      if (updateAppCard == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.updateImg;
      ImageView updateImg = ViewBindings.findChildViewById(rootView, id);
      if (updateImg == null) {
        break missingId;
      }

      id = R.id.updateTitleTxt;
      TextView updateTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (updateTitleTxt == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nine children are found, so a root of another type
      // fails here with ClassCastException.
      return new UpdateAppBinding((ScrollView) rootView, appBarLayout, appNotUpdatedTxt, contentTxt,
          logoImage, logoLayout, updateAppCard, updateBtn, updateImg, updateTitleTxt);
    }
    // If, say, updateBtn is missing, the six lookups before it have succeeded, id holds
    // R.id.updateBtn, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
