/*
 * Binds a slider item layout, exposing its image and two text views under a ConstraintLayout root.
 * Only bind is offered, so callers supply the inflated root. bind finds the three children in
 * order and builds the holder. A missing child ends bind with a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class SliderItemBinding implements ViewBinding {
  /**
   * Named root here instead of rootView; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView sliderImage;

  @NonNull
  public final TextView sliderDescription;

  @NonNull
  public final TextView sliderTitle;

  private SliderItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView sliderImage,
      @NonNull TextView sliderDescription, @NonNull TextView sliderTitle) {
    this.root = root;
    this.sliderImage = sliderImage;
    this.sliderDescription = sliderDescription;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SliderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sliderVeldedexPayImage;
      // Each field is filled from an ID whose name differs from the field name, so renaming a
      // field does not change which view it binds.
      ImageView sliderImage = ViewBindings.findChildViewById(rootView, R.id.sliderVeldedexPayImage);
      if (sliderImage == null) {
        break missingId;
      }

      id = R.id.sliderDescriptionText;
      // The description is checked before the title, so if both are absent only the description ID
      // is reported.
      TextView sliderDescription = ViewBindings.findChildViewById(rootView, R.id.sliderDescriptionText);
      if (sliderDescription == null) {
        break missingId;
      }

      id = R.id.sliderTitleText;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, R.id.sliderTitleText);
      if (sliderTitle == null) {
        break missingId;
      }

      // The root is cast only after the lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SliderItemBinding((ConstraintLayout) rootView, sliderImage, sliderDescription,
          sliderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
