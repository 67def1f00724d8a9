/*
 * Binds the main toolbar layout. Its root is a RelativeLayout holding an app bar, a toolbar, cart,
 * search and delivery-city controls, and an included search bar. Both inflate overloads end in
 * bind, which walks the ids in a fixed order. bind requires twelve views, accepts eight absent
 * ones, and wraps the included search bar in its own SearchBarBinding before building the holder.
 * The first missing required view ends binding with a NullPointerException carrying its resource
 * name. The root is cast to RelativeLayout only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances are created only by bind, because the constructor is private. After a successful bind,
 * every field not marked Nullable refers to a view from the root's tree.
 */
public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout abLinearLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The Nullable fields (backButton, cardQuantityCart, doBack, pinImage, quantityText, textBadge,
   * textBadgeMax and titleContainer) come from lookups that bind never checks. Each one is null
   * when the inflated layout lacks that id, so callers must test before use.
   */
  @Nullable
  public final ImageButton backButton;

  @Nullable
  public final MaterialCardView cardQuantityCart;

  @NonNull
  public final ImageButton cartButton;

  @NonNull
  public final TextView cityDeliveryText;

  @NonNull
  public final ConstraintLayout constraintSearcher;

  @NonNull
  public final ConstraintLayout deliveryCityContainer;

  @Nullable
  public final ImageButton doBack;

  @NonNull
  public final MaterialToolbar homeToolbar;

  @NonNull
  public final ImageView imageView6;

  /**
   * Holds a nested binding rather than the raw included view. SearchBarBinding.bind builds it from
   * the view found under the layoutSearcher id.
   */
  @NonNull
  public final SearchBarBinding layoutSearcher;

  @Nullable
  public final ImageView pinImage;

  @NonNull
  public final ImageView principalHomeImage;

  @Nullable
  public final TextView quantityText;

  @NonNull
  public final ImageButton searchNew;

  @Nullable
  public final TextView textBadge;

  @Nullable
  public final TextView textBadgeMax;

  @Nullable
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView toolbarTitleText;

  private MainToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout abLinearLayout, @NonNull AppBarLayout appBarLayout,
      @Nullable ImageButton backButton, @Nullable MaterialCardView cardQuantityCart,
      @NonNull ImageButton cartButton, @NonNull TextView cityDeliveryText,
      @NonNull ConstraintLayout constraintSearcher,
      @NonNull ConstraintLayout deliveryCityContainer, @Nullable ImageButton doBack,
      @NonNull MaterialToolbar homeToolbar, @NonNull ImageView imageView6,
      @NonNull SearchBarBinding layoutSearcher, @Nullable ImageView pinImage,
      @NonNull ImageView principalHomeImage, @Nullable TextView quantityText,
      @NonNull ImageButton searchNew, @Nullable TextView textBadge,
      @Nullable TextView textBadgeMax, @Nullable ConstraintLayout titleContainer,
      @NonNull TextView toolbarTitleText) {
    this.rootView = rootView;
    this.abLinearLayout = abLinearLayout;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.cardQuantityCart = cardQuantityCart;
    this.cartButton = cartButton;
    this.cityDeliveryText = cityDeliveryText;
    this.constraintSearcher = constraintSearcher;
    this.deliveryCityContainer = deliveryCityContainer;
    this.doBack = doBack;
    this.homeToolbar = homeToolbar;
    this.imageView6 = imageView6;
    this.layoutSearcher = layoutSearcher;
    this.pinImage = pinImage;
    this.principalHomeImage = principalHomeImage;
    this.quantityText = quantityText;
    this.searchNew = searchNew;
    this.textBadge = textBadge;
    this.textBadgeMax = textBadgeMax;
    this.titleContainer = titleContainer;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is not attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; parent only supplies layout params. Attaching is done by
    // hand below, so attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so if binding fails the toolbar has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written, and the first required view found missing is the one
    // reported. If both cartButton and searchNew are absent, only cartButton is named.
    missingId: {
      id = R.id.abLinearLayout;
      FrameLayout abLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (abLinearLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      // Optional: no null check here, so binding continues, and a later error reports the next
      // required id, not this one.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardQuantityCart;
      MaterialCardView cardQuantityCart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cartButton;
      ImageButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.cityDeliveryText;
      TextView cityDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (cityDeliveryText == null) {
        break missingId;
      }

      id = R.id.constraintSearcher;
      ConstraintLayout constraintSearcher = ViewBindings.findChildViewById(rootView, id);
      if (constraintSearcher == null) {
        break missingId;
      }

      id = R.id.deliveryCityContainer;
      ConstraintLayout deliveryCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCityContainer == null) {
        break missingId;
      }

      id = R.id.doBack;
      ImageButton doBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.homeToolbar;
      MaterialToolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.layoutSearcher;
      // Found as a plain View, since it is the root of an included layout. The null check must
      // come first, because the view is handed on only after it has been found.
      View layoutSearcher = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearcher == null) {
        break missingId;
      }
      // The nested binding replaces the raw view in the holder. From here on, callers reach the
      // search bar only through binding_layoutSearcher.
      SearchBarBinding binding_layoutSearcher = SearchBarBinding.bind(layoutSearcher);

      id = R.id.pinImage;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.principalHomeImage;
      ImageView principalHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (principalHomeImage == null) {
        break missingId;
      }

      id = R.id.quantityText;
      // Optional, as are textBadge, textBadgeMax and titleContainer below. A null from any of them
      // is passed on to the constructor unchanged.
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.searchNew;
      ImageButton searchNew = ViewBindings.findChildViewById(rootView, id);
      if (searchNew == null) {
        break missingId;
      }

      id = R.id.textBadge;
      TextView textBadge = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textBadgeMax;
      TextView textBadgeMax = ViewBindings.findChildViewById(rootView, id);

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbarTitleText;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // The RelativeLayout cast happens here, after all lookups. A root of the wrong type
      // therefore fails only once every required view has been found, and then with
      // ClassCastException.
      return new MainToolbarBinding((RelativeLayout) rootView, abLinearLayout, appBarLayout,
          backButton, cardQuantityCart, cartButton, cityDeliveryText, constraintSearcher,
          deliveryCityContainer, doBack, homeToolbar, imageView6, binding_layoutSearcher, pinImage,
          principalHomeImage, quantityText, searchNew, textBadge, textBadgeMax, titleContainer,
          toolbarTitleText);
    }
    // Converts the stored id into its "package:id/name" form. For example, if homeToolbar is
    // absent, the message ends in ":id/homeToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
