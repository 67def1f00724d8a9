/*
 * Gives typed references to the views of the more-services screen: three lists, title texts and
 * several card containers. inflate builds the layout unattached, optionally adds it to the parent,
 * and calls bind. bind resolves each id under the root and creates the instance only once every
 * required view exists. The three promotion views are fetched without a check and may be null,
 * while every other field is non-null once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class MoreServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moreServicesRecycler;

  @NonNull
  public final RecyclerView otherServicesRecycler;

  @NonNull
  public final TextView personalInformationTitleText;

  /**
   * Optional: null when the inflated tree lacks this list, so callers must check before setting an
   * adapter.
   */
  @Nullable
  public final RecyclerView promotionRecycler;

  @Nullable
  public final TextView promotionText;

  @Nullable
  public final MaterialCardView promotionsContainer;

  @NonNull
  public final LinearLayout servicesLayout;

  @NonNull
  public final MaterialCardView toolsContainer;

  @NonNull
  public final LinearLayout toolsLinear;

  @NonNull
  public final TextView toolsText;

  @NonNull
  public final MaterialCardView userProfileContainer;

  @NonNull
  public final TextView versionNewText;

  private MoreServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moreServicesRecycler, @NonNull RecyclerView otherServicesRecycler,
      @NonNull TextView personalInformationTitleText, @Nullable RecyclerView promotionRecycler,
      @Nullable TextView promotionText, @Nullable MaterialCardView promotionsContainer,
      @NonNull LinearLayout servicesLayout, @NonNull MaterialCardView toolsContainer,
      @NonNull LinearLayout toolsLinear, @NonNull TextView toolsText,
      @NonNull MaterialCardView userProfileContainer, @NonNull TextView versionNewText) {
    this.rootView = rootView;
    this.moreServicesRecycler = moreServicesRecycler;
    this.otherServicesRecycler = otherServicesRecycler;
    this.personalInformationTitleText = personalInformationTitleText;
    this.promotionRecycler = promotionRecycler;
    this.promotionText = promotionText;
    this.promotionsContainer = promotionsContainer;
    this.servicesLayout = servicesLayout;
    this.toolsContainer = toolsContainer;
    this.toolsLinear = toolsLinear;
    this.toolsText = toolsText;
    this.userProfileContainer = userProfileContainer;
    this.versionNewText = versionNewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root by hand if requested, so the binding's
   * root is the layout's own root either way. parent must be non-null when attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static MoreServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_services_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreServicesBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so that after a break out of the labelled block the
    // error message names the view that was missing.
    int id;
    missingId: {
      id = R.id.moreServicesRecycler;
      RecyclerView moreServicesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moreServicesRecycler == null) {
        break missingId;
      }

      id = R.id.otherServicesRecycler;
      RecyclerView otherServicesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (otherServicesRecycler == null) {
        break missingId;
      }

      id = R.id.personalInformationTitleText;
      TextView personalInformationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationTitleText == null) {
        break missingId;
      }

      // The three promotion lookups skip the null check, so their absence does not stop bind. id
      // still moves on, so a later failure is reported under its own id.
      id = R.id.promotionRecycler;
      RecyclerView promotionRecycler = ViewBindings.findChildViewById(rootView, id);

      id = R.id.promotionText;
      TextView promotionText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.promotionsContainer;
      MaterialCardView promotionsContainer = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume here in field order. For example, if both servicesLayout and
      // toolsText were missing, the exception would name only servicesLayout.
      id = R.id.servicesLayout;
      LinearLayout servicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesLayout == null) {
        break missingId;
      }

      id = R.id.toolsContainer;
      MaterialCardView toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      id = R.id.toolsLinear;
      LinearLayout toolsLinear = ViewBindings.findChildViewById(rootView, id);
      if (toolsLinear == null) {
        break missingId;
      }

      id = R.id.toolsText;
      TextView toolsText = ViewBindings.findChildViewById(rootView, id);
      if (toolsText == null) {
        break missingId;
      }

      id = R.id.userProfileContainer;
      MaterialCardView userProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfileContainer == null) {
        break missingId;
      }

      id = R.id.versionNewText;
      TextView versionNewText = ViewBindings.findChildViewById(rootView, id);
      if (versionNewText == null) {
        break missingId;
      }

      // Reached only after all nine required lookups succeeded. The cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new MoreServicesBinding((ConstraintLayout) rootView, moreServicesRecycler,
          otherServicesRecycler, personalInformationTitleText, promotionRecycler, promotionText,
          promotionsContainer, servicesLayout, toolsContainer, toolsLinear, toolsText,
          userProfileContainer, versionNewText);
    }
    // Converts the failing id into its package:id/name form, such as package:id/versionNewText,
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
