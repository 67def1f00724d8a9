/*
 * Collects typed references for a home screen layout rooted in a ConstraintLayout. It holds two
 * recyclers, a login card and button, a nested scroll view, a requirements container and text, and
 * five included sections. inflate builds the screen from its layout resource and delegates to
 * bind. bind looks up twelve ids in a fixed order and wraps each included section's view in that
 * section's own binding at once, so those fields hold nested bindings rather than raw views. The
 * first id that finds nothing ends the search with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class HomeVeldedexPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A nested binding over the view found at affiliatesCardButton, not the view itself. The card's
   * children are reached through it.
   */
  @NonNull
  public final MaterialCardBinding affiliatesCardButton;

  @NonNull
  public final BannerCardBinding bannerLayout;

  @NonNull
  public final RecyclerView benefitsRecycler;

  @NonNull
  public final MaterialCardView buttonLoginCard;

  @NonNull
  public final RecyclerView categoriesVeldedexPayRecycler;

  @NonNull
  public final LinearLayout containerRequirements;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SingleCardBinding questionCardButton;

  @NonNull
  public final RequirementsBinding requirementsLayout;

  /**
   * Wraps the view found at requirementsModalLayout in the section card binding. It and
   * requirementsLayout come from separate ids and separate bind calls.
   */
  @NonNull
  public final SectionCardBinding requirementsModalLayout;

  @NonNull
  public final TextView requirementsText;

  private HomeVeldedexPayBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialCardBinding affiliatesCardButton, @NonNull BannerCardBinding bannerLayout,
      @NonNull RecyclerView benefitsRecycler, @NonNull MaterialCardView buttonLoginCard,
      @NonNull RecyclerView categoriesVeldedexPayRecycler,
      @NonNull LinearLayout containerRequirements, @NonNull Button loginButton,
      @NonNull NestedScrollView nestedScrollView, @NonNull SingleCardBinding questionCardButton,
      @NonNull RequirementsBinding requirementsLayout,
      @NonNull SectionCardBinding requirementsModalLayout, @NonNull TextView requirementsText) {
    this.root = root;
    this.affiliatesCardButton = affiliatesCardButton;
    this.bannerLayout = bannerLayout;
    this.benefitsRecycler = benefitsRecycler;
    this.buttonLoginCard = buttonLoginCard;
    this.categoriesVeldedexPayRecycler = categoriesVeldedexPayRecycler;
    this.containerRequirements = containerRequirements;
    this.loginButton = loginButton;
    this.nestedScrollView = nestedScrollView;
    this.questionCardButton = questionCardButton;
    this.requirementsLayout = requirementsLayout;
    this.requirementsModalLayout = requirementsModalLayout;
    this.requirementsText = requirementsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeVeldedexPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplied only for layout params. If attachToParent is true,
    // the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_veldedex_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVeldedexPayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and id always holds the one being searched. A break therefore
    // leaves the first missing id for the message after the block.
    missingId: {
      id = R.id.affiliatesCardButton;
      View affiliatesCardButton = ViewBindings.findChildViewById(rootView, id);
      if (affiliatesCardButton == null) {
        break missingId;
      }
      // The include is bound immediately, so anything thrown by the nested bind happens before
      // bannerLayout and the later ids are searched.
      MaterialCardBinding binding_affiliatesCardButton = MaterialCardBinding.bind(affiliatesCardButton);

      id = R.id.bannerLayout;
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      BannerCardBinding binding_bannerLayout = BannerCardBinding.bind(bannerLayout);

      id = R.id.benefitsRecycler;
      RecyclerView benefitsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecycler == null) {
        break missingId;
      }

      id = R.id.buttonLoginCard;
      MaterialCardView buttonLoginCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginCard == null) {
        break missingId;
      }

      id = R.id.categoriesVeldedexPayRecycler;
      RecyclerView categoriesVeldedexPayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesVeldedexPayRecycler == null) {
        break missingId;
      }

      id = R.id.containerRequirements;
      LinearLayout containerRequirements = ViewBindings.findChildViewById(rootView, id);
      if (containerRequirements == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.questionCardButton;
      View questionCardButton = ViewBindings.findChildViewById(rootView, id);
      if (questionCardButton == null) {
        break missingId;
      }
      // Same pattern as the other includes: the view is found as a plain View and then wrapped,
      // and the raw view is not kept.
      SingleCardBinding binding_questionCardButton = SingleCardBinding.bind(questionCardButton);

      id = R.id.requirementsLayout;
      View requirementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLayout == null) {
        break missingId;
      }
      RequirementsBinding binding_requirementsLayout = RequirementsBinding.bind(requirementsLayout);

      id = R.id.requirementsModalLayout;
      View requirementsModalLayout = ViewBindings.findChildViewById(rootView, id);
      if (requirementsModalLayout == null) {
        break missingId;
      }
      SectionCardBinding binding_requirementsModalLayout = SectionCardBinding.bind(requirementsModalLayout);

      id = R.id.requirementsText;
      TextView requirementsText = ViewBindings.findChildViewById(rootView, id);
      if (requirementsText == null) {
        break missingId;
      }

      // Only the five wrappers reach the constructor, not their raw views. They go alongside the
      // seven plain views and the root cast to ConstraintLayout.
      return new HomeVeldedexPayBinding((ConstraintLayout) rootView, binding_affiliatesCardButton,
          binding_bannerLayout, benefitsRecycler, buttonLoginCard, categoriesVeldedexPayRecycler,
          containerRequirements, loginButton, nestedScrollView, binding_questionCardButton,
          binding_requirementsLayout, binding_requirementsModalLayout, requirementsText);
    }
    // For example, if loginButton is absent after the first six lookups succeed, id still equals
    // R.id.loginButton and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
