/*
 * Binds the activity_maintenance layout, rooted in a LinearLayout, to thirteen child views: three
 * texts, two images, a RecyclerView, four MaterialButton views and three ImageButton views. The
 * one-argument inflate forwards to the three-argument one with no parent and no attach. The
 * three-argument inflate builds the tree, adds it to parent when asked, and calls bind. bind looks
 * up the children one by one and throws NullPointerException naming the first absent id, so a
 * binding exists only when every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.button.MaterialButton;

public final class MaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton attentionButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * facebookButton and facebookImage are two distinct views, bound from face_book_button and
   * facebook_image respectively.
   */
  @NonNull
  public final MaterialButton facebookButton;

  @NonNull
  public final ImageButton facebookImage;

  @NonNull
  public final ImageButton instagramImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RecyclerView maintenanceRecycler;

  @NonNull
  public final MaterialButton phoneNumberButton;

  @NonNull
  public final ImageView principalImage;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from the tvTittleRecyclerView id, whose spelling differs from this field's name, so a
   * search by the field name will not find the id.
   */
  @NonNull
  public final TextView tvTitleRecyclerView;

  @NonNull
  public final MaterialButton whatsAppButton;

  @NonNull
  public final ImageButton youtubeImage;

  private MaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton attentionButton, @NonNull TextView descriptionText,
      @NonNull MaterialButton facebookButton, @NonNull ImageButton facebookImage,
      @NonNull ImageButton instagramImage, @NonNull ImageView logoImage,
      @NonNull RecyclerView maintenanceRecycler, @NonNull MaterialButton phoneNumberButton,
      @NonNull ImageView principalImage, @NonNull TextView titleText,
      @NonNull TextView tvTitleRecyclerView, @NonNull MaterialButton whatsAppButton,
      @NonNull ImageButton youtubeImage) {
    this.rootView = rootView;
    this.attentionButton = attentionButton;
    this.descriptionText = descriptionText;
    this.facebookButton = facebookButton;
    this.facebookImage = facebookImage;
    this.instagramImage = instagramImage;
    this.logoImage = logoImage;
    this.maintenanceRecycler = maintenanceRecycler;
    this.phoneNumberButton = phoneNumberButton;
    this.principalImage = principalImage;
    this.titleText = titleText;
    this.tvTitleRecyclerView = tvTitleRecyclerView;
    this.whatsAppButton = whatsAppButton;
    this.youtubeImage = youtubeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout parameters from a parent, and false keeps the
   * addView branch from running on null.
   */
  @NonNull
  public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for the root's layout parameters; the tree is attached by addView
    // below when requested.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one found missing.
    int id;
    // The thirteen lookups follow the constructor's parameter order, which is alphabetical by id,
    // and the first null lookup ends the block.
    missingId: {
      id = R.id.attention_button;
      MaterialButton attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.face_book_button;
      MaterialButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.facebook_image;
      ImageButton facebookImage = ViewBindings.findChildViewById(rootView, id);
      if (facebookImage == null) {
        break missingId;
      }

      id = R.id.instagram_image;
      ImageButton instagramImage = ViewBindings.findChildViewById(rootView, id);
      if (instagramImage == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // If both myMaintenanceRecycler and title_text are missing, this break fires first, so the
      // message names myMaintenanceRecycler.
      id = R.id.myMaintenanceRecycler;
      RecyclerView maintenanceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceRecycler == null) {
        break missingId;
      }

      id = R.id.phone_number_button;
      MaterialButton phoneNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberButton == null) {
        break missingId;
      }

      id = R.id.principal_image;
      ImageView principalImage = ViewBindings.findChildViewById(rootView, id);
      if (principalImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTittleRecyclerView;
      TextView tvTitleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecyclerView == null) {
        break missingId;
      }

      id = R.id.whats_app_button;
      MaterialButton whatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppButton == null) {
        break missingId;
      }

      id = R.id.youtube_image;
      ImageButton youtubeImage = ViewBindings.findChildViewById(rootView, id);
      if (youtubeImage == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (four MaterialButton, three ImageButton,
      // three TextView), so reordering them would compile but would bind the wrong views to the
      // fields.
      return new MaintenanceBinding((LinearLayout) rootView, attentionButton, descriptionText,
          facebookButton, facebookImage, instagramImage, logoImage, maintenanceRecycler,
          phoneNumberButton, principalImage, titleText, tvTitleRecyclerView, whatsAppButton,
          youtubeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
