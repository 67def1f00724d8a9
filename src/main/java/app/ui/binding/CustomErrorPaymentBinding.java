/*
 * Binds the fragment_custom_error_payment layout to typed fields: an alert image, title and
 * message texts, a separator view and an action button of the app's CustomButton type. inflate
 * builds the tree detached, adds it to parent only when asked, and calls bind. bind checks the
 * five ids in order and throws NullPointerException naming the first absent one; on success it
 * casts the root to ConstraintLayout.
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
import com.veldedex.coppelapp.helpers.CustomButton;

public final class CustomErrorPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View viewSeparator1;

  private CustomErrorPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton actionButton, @NonNull ImageView alertImage,
      @NonNull TextView messageTextView, @NonNull TextView titleTextView,
      @NonNull View viewSeparator1) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.alertImage = alertImage;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
    this.viewSeparator1 = viewSeparator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomErrorPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. When it is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_custom_error_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomErrorPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionButton;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.alertImage;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewSeparator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      return new CustomErrorPaymentBinding((ConstraintLayout) rootView, actionButton, alertImage,
          messageTextView, titleTextView, viewSeparator1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
