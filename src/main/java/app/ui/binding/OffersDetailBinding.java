/*
 * Binds the activity_offers_detail layout and exposes its two FragmentContainerView children,
 * fragmentOfferDetail and fragmentToolbar, as fields. The one-argument inflate delegates to the
 * three-argument form with no parent and no attaching. That form inflates the layout and hands the
 * root to bind, which throws if either child is missing and otherwise returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class OffersDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding holds the container views only, not any fragment placed inside them.
   */
  @NonNull
  public final FragmentContainerView fragmentOfferDetail;

  @NonNull
  public final FragmentContainerView fragmentToolbar;

  private OffersDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentOfferDetail,
      @NonNull FragmentContainerView fragmentToolbar) {
    this.rootView = rootView;
    this.fragmentOfferDetail = fragmentOfferDetail;
    this.fragmentToolbar = fragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and false keeps the null
    // parent from ever reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means attaching happens only through the explicit addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_offers_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // fragmentOfferDetail is checked first, so if both containers are missing the exception names
    // fragmentOfferDetail.
    missingId: {
      id = R.id.fragmentOfferDetail;
      FragmentContainerView fragmentOfferDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfferDetail == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      FragmentContainerView fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OffersDetailBinding((ConstraintLayout) rootView, fragmentOfferDetail,
          fragmentToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
