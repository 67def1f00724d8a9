/*
 * Binds a loading layout, a ConstraintLayout holding a LinearLayout container and a loading text,
 * to typed fields. This works through bind on a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout containerLoadingLayout;

  @NonNull
  public final TextView loadingText;

  private LoadingLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout containerLoadingLayout, @NonNull TextView loadingText) {
    this.root = root;
    this.containerLoadingLayout = containerLoadingLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The container is searched first, then the text. If both are absent, only the container id is
    // reported, since the first null breaks out.
    missingId: {
      id = R.id.containerLoadingLayout;
      LinearLayout containerLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException for any other root type, even
      // after both views were found.
      return new LoadingLayoutBinding((ConstraintLayout) rootView, containerLoadingLayout,
          loadingText);
    }
    // getResourceName turns the numeric id back into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
