/*
 * Exposes the five required views of the fragment_category_dialog layout as typed, non-null
 * fields. inflate inflates that layout, optionally adds it to a parent and passes the root to
 * bind; bind can also be called on a root inflated elsewhere. bind checks each child by id in a
 * fixed order and builds the instance only if all are present; otherwise it throws, naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CategoryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier takes part in the layout's constraints without drawing anything, yet bind still
   * requires it to exist under its id.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final FragmentContainerView fragmentMain;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textName;

  private CategoryDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTop,
      @NonNull FragmentContainerView fragmentMain, @NonNull ImageView imageBack,
      @NonNull ImageView imageClose, @NonNull TextView textName) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.fragmentMain = fragmentMain;
    this.imageBack = imageBack;
    this.imageClose = imageClose;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.barrierTop;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.fragmentMain;
      FragmentContainerView fragmentMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMain == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Because of the order above, if imageBack and
      // textName are both absent, the error names imageBack.
      return new CategoryDialogBinding((ConstraintLayout) rootView, barrierTop, fragmentMain,
          imageBack, imageClose, textName);
    }
    // id still holds the lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
