/*
 * Binds a layout rooted at a LinearLayout that contains an ImageView and a TextView. inflate
 * creates the view tree from the layout resource and passes the root to bind. bind finds both
 * children by ID and either builds the binding or throws a NullPointerException naming the missing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class UnavailableServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView messageTextView;

  private UnavailableServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorImageView, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.errorImageView = errorImageView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params to the inflated root. When attachToParent is true, the root is
   * added to parent, so parent must then be non-null.
   */
  @NonNull
  public static UnavailableServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unvailable_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnavailableServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // errorImageView is checked before messageTextView, so if both are absent the message names
    // errorImageView.
    missingId: {
      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException once both children are found.
      return new UnavailableServiceBinding((LinearLayout) rootView, errorImageView,
          messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
