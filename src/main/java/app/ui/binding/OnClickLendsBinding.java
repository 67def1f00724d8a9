/*
 * Binds the fragment_on_click_lends layout, which holds two sub-layouts. containerLends is wrapped
 * in a LoanDialogBinding and containerLoadings in a LoadingLayoutBinding, each built from the
 * child view found under the root. inflate creates the tree detached and then calls bind, which
 * looks up the two children in that order and stops at the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class OnClickLendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoanDialogBinding containerLends;

  @NonNull
  public final LoadingLayoutBinding containerLoadings;

  /**
   * The same object as the root returned by getRoot; bind fills it in rather than finding it by
   * id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private OnClickLendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoanDialogBinding containerLends, @NonNull LoadingLayoutBinding containerLoadings,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.containerLends = containerLends;
    this.containerLoadings = containerLoadings;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnClickLendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_on_click_lends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnClickLendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerLends;
      View containerLends = ViewBindings.findChildViewById(rootView, id);
      if (containerLends == null) {
        break missingId;
      }
      LoanDialogBinding binding_containerLends = LoanDialogBinding.bind(containerLends);

      id = R.id.containerLoadings;
      View containerLoadings = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadings == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_containerLoadings = LoadingLayoutBinding.bind(containerLoadings);

      // No lookup happens here: the root view passed in is reused. This step cannot report a
      // missing id and fails only with ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new OnClickLendsBinding((ConstraintLayout) rootView, binding_containerLends,
          binding_containerLoadings, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
