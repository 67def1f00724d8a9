/*
 * Provides typed fields for the phones fragment layout: a caption text, a cancel button of the
 * app's CustomButton type, a close image button and a recycler. inflate creates the layout without
 * attaching and passes the root to bind, which looks up four children in order before casting the
 * root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.CustomButton;

public final class PhonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id callToTextView; the other fields share their names with their ids.
   */
  @NonNull
  public final TextView callToText;

  /**
   * Held as CustomButton, so the view with id cancelButton must be that class or a subclass, or
   * the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final ImageButton closeDialogButton;

  @NonNull
  public final RecyclerView phonesRecycler;

  private PhonesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView callToText,
      @NonNull CustomButton cancelButton, @NonNull ImageButton closeDialogButton,
      @NonNull RecyclerView phonesRecycler) {
    this.rootView = rootView;
    this.callToText = callToText;
    this.cancelButton = cancelButton;
    this.closeDialogButton = closeDialogButton;
    this.phonesRecycler = phonesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, which bind needs;
    // addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.callToTextView;
      TextView callToText = ViewBindings.findChildViewById(rootView, id);
      if (callToText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      CustomButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeDialogButton;
      ImageButton closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      // Example: if only phonesRecycler is missing, three lookups succeed, id is left at
      // R.id.phonesRecycler, and the error names that id.
      id = R.id.phonesRecycler;
      RecyclerView phonesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (phonesRecycler == null) {
        break missingId;
      }

      return new PhonesBinding((ConstraintLayout) rootView, callToText, cancelButton,
          closeDialogButton, phonesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
