/*
 * Binds the error bottom sheet layout, rooted at a MaterialCardView, and exposes its icon, two
 * text views and a button under descriptive field names. inflate builds the view tree and passes
 * it to bind. bind looks up the four children in a fixed order and throws, naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class ErrorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by the id imageView3, not by a name matching the field. The two text fields likewise
   * come from textView25 and textView26.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final Button understoodButton;

  private ErrorBottomSheetBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull Button understoodButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.understoodButton = understoodButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching happens separately. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_error_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Order is imageView3, textView25, textView26, understoodButton. The first null jumps to the
    // error path, so views after it are not checked.
    missingId: {
      id = R.id.imageView3;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.understoodButton;
      Button understoodButton = ViewBindings.findChildViewById(rootView, id);
      if (understoodButton == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a layout with a different root type fails here
      // with a ClassCastException.
      return new ErrorBottomSheetBinding((MaterialCardView) rootView, icon, primaryText,
          secondaryText, understoodButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
