/*
 * Binds an already inflated layout whose ConstraintLayout root is exposed both through getRoot and
 * through the public container field, together with a button, two images, a separator and a text.
 * Only bind is provided, so the caller must inflate the view first. bind casts the root up front,
 * then checks five ids in order and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class StoreItemBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so any change made through container affects the view that
   * getRoot returns.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final Button storeButton;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final ImageView storeNextImage;

  @NonNull
  public final View storeSeparator;

  @NonNull
  public final TextView storeText;

  private StoreItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @NonNull Button storeButton,
      @NonNull ImageView storeImage, @NonNull ImageView storeNextImage,
      @NonNull View storeSeparator, @NonNull TextView storeText) {
    this.rootView = rootView;
    this.container = container;
    this.storeButton = storeButton;
    this.storeImage = storeImage;
    this.storeNextImage = storeNextImage;
    this.storeSeparator = storeSeparator;
    this.storeText = storeText;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBinding bind(@NonNull View rootView) {
    // The root view also serves as the container.
    androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

    int id;
    // The order is storeButton, storeImage, storeNextImage, storeSeparator, storeText. The first
    // absent view is reported and the rest are skipped.
    missingId: {
      id = R.id.storeButton;
      Button storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      id = R.id.storeImage;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.storeNextImage;
      ImageView storeNextImage = ViewBindings.findChildViewById(rootView, id);
      if (storeNextImage == null) {
        break missingId;
      }

      id = R.id.storeSeparator;
      View storeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (storeSeparator == null) {
        break missingId;
      }

      id = R.id.storeText;
      TextView storeText = ViewBindings.findChildViewById(rootView, id);
      if (storeText == null) {
        break missingId;
      }

      // rootView is cast again here and yields the same object already held in container, so both
      // fields of the instance refer to one view.
      return new StoreItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          container, storeButton, storeImage, storeNextImage, storeSeparator, storeText);
    }
    // Only a break reaches here. A layout missing storeText leaves id at R.id.storeText after four
    // successful lookups, so the message ends with id/storeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
