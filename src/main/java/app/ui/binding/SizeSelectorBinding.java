/*
 * Gives typed access to a size selector view, binding its LinearLayout root along with a nested
 * LinearLayout and a TextView. bind reuses the root itself as containerLayout and looks up the
 * other two by ID. It throws with the missing ID's name if either is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class SizeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Same object as rootLayout; bind casts the root once, before any lookup, and passes that
   * reference for both.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout sizeSubContainer;

  @NonNull
  public final TextView sizeText;

  private SizeSelectorBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout sizeSubContainer,
      @NonNull TextView sizeText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.sizeSubContainer = sizeSubContainer;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SizeSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.sizeSubContainer;
      LinearLayout sizeSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (sizeSubContainer == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      return new SizeSelectorBinding((LinearLayout) rootView, containerLayout, sizeSubContainer,
          sizeText);
    }
    // Reached only through break, with id set to sizeSubContainer or sizeText, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
