/*
 * Wraps an already inflated view whose root is a LinearLayout and exposes its image and message
 * children. There is no inflate method, so the caller supplies the view and calls bind directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class InfoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoMessage;

  private InfoMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoImage,
      @NonNull TextView infoMessage) {
    this.rootView = rootView;
    this.infoImage = infoImage;
    this.infoMessage = infoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs differ from the field names: infoImage comes from infoImg and infoMessage from
      // infoMsgTextView, so searching the layout for a field name will not find its ID.
      id = R.id.infoImg;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.infoMsgTextView;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InfoMessageBinding((LinearLayout) rootView, infoImage, infoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
