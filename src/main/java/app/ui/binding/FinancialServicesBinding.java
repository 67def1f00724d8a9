/*
 * Binds a financial services view with a ConstraintLayout root to typed fields for its title and
 * RecyclerView. bind casts the root first and reuses it as container, then looks up the two
 * children by ID. It throws with the missing ID's resource name when either child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FinancialServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Same object as rootLayout: bind casts the root view once and passes that reference for both
   * fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView financialServicesRecycler;

  @NonNull
  public final TextView financialServicesTitle;

  private FinancialServicesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout container, @NonNull RecyclerView financialServicesRecycler,
      @NonNull TextView financialServicesTitle) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.financialServicesRecycler = financialServicesRecycler;
    this.financialServicesTitle = financialServicesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FinancialServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.financialServicesRecycler;
      RecyclerView financialServicesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (financialServicesRecycler == null) {
        break missingId;
      }

      id = R.id.financialServicesTitle;
      TextView financialServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (financialServicesTitle == null) {
        break missingId;
      }

      return new FinancialServicesBinding((ConstraintLayout) rootView, container,
          financialServicesRecycler, financialServicesTitle);
    }
    // id still holds the ID whose lookup returned null, because each lookup assigns it before its
    // null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
