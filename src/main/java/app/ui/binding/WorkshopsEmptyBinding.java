/*
 * Gives typed access to the fragment_workshops_empty layout: an ImageView and two TextViews under
 * a ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up the three
 * children by ID and returns a binding only when all are present; otherwise it throws, naming the
 * first missing one.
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

public final class WorkshopsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buyImageView;

  @NonNull
  public final TextView emptySubTitleText;

  @NonNull
  public final TextView emptyTitleText;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private WorkshopsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buyImageView, @NonNull TextView emptySubTitleText,
      @NonNull TextView emptyTitleText) {
    this.rootView = rootView;
    this.buyImageView = buyImageView;
    this.emptySubTitleText = emptySubTitleText;
    this.emptyTitleText = emptyTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkshopsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached. addView then attaches
    // it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workshops_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkshopsEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is buyImageView, emptySubTitleText, then emptyTitleText. If both texts are
    // missing, the message names emptySubTitleText because it is checked first.
    missingId: {
      id = R.id.buyImageView;
      ImageView buyImageView = ViewBindings.findChildViewById(rootView, id);
      if (buyImageView == null) {
        break missingId;
      }

      id = R.id.emptySubTitleText;
      TextView emptySubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptySubTitleText == null) {
        break missingId;
      }

      id = R.id.emptyTitleText;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new WorkshopsEmptyBinding((ConstraintLayout) rootView, buyImageView, emptySubTitleText,
          emptyTitleText);
    }
    // getResourceName turns the int in id into its package:type/entry form, so the exception text
    // names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
