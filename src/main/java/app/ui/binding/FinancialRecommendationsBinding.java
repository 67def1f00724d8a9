/*
 * Wraps a LinearLayout root that holds a RecyclerView. bind takes an already-inflated root and
 * finds the recycler by id. It either returns the binding or throws NullPointerException naming
 * that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FinancialRecommendationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the private root, exposed publicly under its own name. bind casts
   * the root once for each of the two fields.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recommendationsRecycler;

  private FinancialRecommendationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull RecyclerView recommendationsRecycler) {
    this.rootView = rootView;
    this.layout = layout;
    this.recommendationsRecycler = recommendationsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialRecommendationsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException, not with the missing-view error.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.financialRecommendationsRecycler;
      RecyclerView recommendationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsRecycler == null) {
        break missingId;
      }

      return new FinancialRecommendationsBinding((LinearLayout) rootView, layout,
          recommendationsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
