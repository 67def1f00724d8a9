/*
 * Gives typed access to the image view and two text views of the fragment_affiliate_error layout,
 * all under a ConstraintLayout root. inflate builds the tree, adds it to parent only when asked,
 * and passes it to bind. bind finds each child by id and either builds the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class AffiliateErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private AffiliateErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorImage,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffiliateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the returned view as the layout's own
    // root rather than parent, so bind searches the right tree; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_affiliate_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one found missing.
    int id;
    // Each failed lookup breaks out of this block to the shared throw below; falling through to
    // the return means all three views were found.
    missingId: {
      id = R.id.imageView4;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new AffiliateErrorBinding((ConstraintLayout) rootView, errorImage, titleText,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
