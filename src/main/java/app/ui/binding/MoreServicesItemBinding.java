/*
 * Binds one row of a more-services list: a ConstraintLayout root holding an image, a separator and
 * a title. inflate produces the row and passes its root to bind. bind uses the root itself as the
 * container field, then requires three children in order and throws with the first missing id.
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

public final class MoreServicesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView principalImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleMoreServices;

  private MoreServicesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView principalImage,
      @NonNull View separatorView, @NonNull TextView titleMoreServices) {
    this.rootView = rootView;
    this.container = container;
    this.principalImage = principalImage;
    this.separatorView = separatorView;
    this.titleMoreServices = titleMoreServices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_services_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreServicesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child is present; no break can happen before id is
      // first assigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.principalImage;
      ImageView principalImage = ViewBindings.findChildViewById(rootView, R.id.principalImage);
      if (principalImage == null) {
        break missingId;
      }

      id = R.id.separatorView;
      // Looked up as a plain View, so a view of any type with this id passes the check.
      View separatorView = ViewBindings.findChildViewById(rootView, R.id.separatorView);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.titleMoreServices;
      TextView titleMoreServices = ViewBindings.findChildViewById(rootView, R.id.titleMoreServices);
      if (titleMoreServices == null) {
        break missingId;
      }

      return new MoreServicesItemBinding((ConstraintLayout) rootView, container, principalImage,
          separatorView, titleMoreServices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
