/*
 * Binds a ConstraintLayout root holding an image and a text view. inflate builds the tree from its
 * layout resource, adds it to parent when asked, and passes it to bind. bind finds both children
 * by id and either returns the binding or throws NullPointerException naming the first missing id.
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

public final class SeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView seeMoreText;

  private SeeMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView moreImage,
      @NonNull TextView seeMoreText) {
    this.rootView = rootView;
    this.moreImage = moreImage;
    this.seeMoreText = seeMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout params without attaching the view.
   * The view is added only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static SeeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.imageMore;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.seeMoreTextView;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      // The root cast comes last, after both lookups succeed. A root of any other type throws
      // ClassCastException here.
      return new SeeMoreBinding((ConstraintLayout) rootView, moreImage, seeMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
