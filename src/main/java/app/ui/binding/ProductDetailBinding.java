/*
 * Holds typed references to the views of the fragment_product_detail layout, whose root is a
 * LinearLayout, so screen code can reach them without repeated lookups. inflate builds the view
 * tree unattached, adds it to the parent if asked, and hands the root to bind. bind looks up each
 * id in field order. A required view that is absent stops the lookup with a NullPointerException
 * naming it, while @Nullable views are stored as found, possibly null. Two included sub-layouts
 * are wrapped in their own DeliveryStoreBinding and StoreItemBinding, and every field is final
 * once the private constructor has run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * Instances are made only through bind, since the constructor is private; inflate also reaches it
 * through bind.
 */
public final class ProductDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addToCartFrame;

  @NonNull
  public final FrameLayout alsoBoughtFrame;

  @Nullable
  public final View attributesDivider;

  @NonNull
  public final FrameLayout attributesFrame;

  @NonNull
  public final ConstraintLayout benefitsContainer;

  @NonNull
  public final TextView benefitsDetailText;

  @Nullable
  public final View benefitsDivider;

  @NonNull
  public final TextView benefitsText;

  @NonNull
  public final FrameLayout buyboxFrame;

  /**
   * The five CardView fields from here on are all optional lookups, so the layout can lack any of
   * them and bind still succeeds.
   */
  @Nullable
  public final CardView cardProduct;

  @Nullable
  public final CardView cardProductAttributes;

  @Nullable
  public final CardView cardProductBenefits;

  @Nullable
  public final CardView cardProductPrices;

  @Nullable
  public final CardView cardProductSizes;

  @Nullable
  public final View carouselDivider;

  @NonNull
  public final FrameLayout carouselFrame;

  @Nullable
  public final View comboDivider;

  @NonNull
  public final FrameLayout comboFrame;

  @NonNull
  public final ImageView creditImage;

  /**
   * The only optional TextView. Its neighbours creditImage and creditText are required, so their
   * presence says nothing about this one.
   */
  @Nullable
  public final TextView creditQuoteText;

  @NonNull
  public final TextView creditText;

  /**
   * Not a raw view but a nested binding, built by DeliveryStoreBinding.bind from the view found
   * under the deliveryLayout id. Reach the included layout's children through its fields.
   */
  @NonNull
  public final DeliveryStoreBinding deliveryLayout;

  @NonNull
  public final LinearLayout deliveryView;

  @NonNull
  public final TextView discountPercentText;

  @NonNull
  public final TextView discountText;

  @Nullable
  public final View imageDivider;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView policyImage;

  @NonNull
  public final TextView policyText;

  /**
   * Typed as plain View yet required: bind breaks out if it is missing. The divider fields of the
   * same type are optional, so the null check in bind, not the declared type, decides what is
   * required.
   */
  @NonNull
  public final View priceSeparator;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productFirstRibbonText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView productSecondRibbonText;

  @NonNull
  public final TextView productSkuText;

  @Nullable
  public final View quantityDivider;

  @NonNull
  public final FrameLayout relatedFrame;

  @NonNull
  public final ImageView returnImage;

  @NonNull
  public final TextView returnText;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final TextView rewardLabel;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView rewardWarningText;

  @NonNull
  public final ImageView secureImage;

  @NonNull
  public final TextView secureText;

  @NonNull
  public final ImageView sellerIconImage;

  @NonNull
  public final TextView sellerText;

  @NonNull
  public final FrameLayout sizeFrame;

  /**
   * A nested StoreItemBinding, built the same way as deliveryLayout from the view found under the
   * storeLayout id.
   */
  @NonNull
  public final StoreItemBinding storeLayout;

  @NonNull
  public final LinearLayout storeView;

  @NonNull
  public final TextView taxWarningText;

  @NonNull
  public final ImageView warrantyImage;

  @NonNull
  public final TextView warrantyText;

  /**
   * Only bind calls this. Many parameters share a type with their neighbours (TextView, ImageView,
   * FrameLayout, View), so the argument list in bind must follow this exact order. Swapping two
   * arguments of the same type still compiles and silently binds the wrong view.
   */
  private ProductDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout addToCartFrame,
      @NonNull FrameLayout alsoBoughtFrame, @Nullable View attributesDivider,
      @NonNull FrameLayout attributesFrame, @NonNull ConstraintLayout benefitsContainer,
      @NonNull TextView benefitsDetailText, @Nullable View benefitsDivider,
      @NonNull TextView benefitsText, @NonNull FrameLayout buyboxFrame,
      @Nullable CardView cardProduct, @Nullable CardView cardProductAttributes,
      @Nullable CardView cardProductBenefits, @Nullable CardView cardProductPrices,
      @Nullable CardView cardProductSizes, @Nullable View carouselDivider,
      @NonNull FrameLayout carouselFrame, @Nullable View comboDivider,
      @NonNull FrameLayout comboFrame, @NonNull ImageView creditImage,
      @Nullable TextView creditQuoteText, @NonNull TextView creditText,
      @NonNull DeliveryStoreBinding deliveryLayout, @NonNull LinearLayout deliveryView,
      @NonNull TextView discountPercentText, @NonNull TextView discountText,
      @Nullable View imageDivider, @NonNull FrameLayout imageFrame,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView policyImage,
      @NonNull TextView policyText, @NonNull View priceSeparator, @NonNull TextView priceText,
      @NonNull TextView productFirstRibbonText, @NonNull TextView productNameText,
      @NonNull TextView productSecondRibbonText, @NonNull TextView productSkuText,
      @Nullable View quantityDivider, @NonNull FrameLayout relatedFrame,
      @NonNull ImageView returnImage, @NonNull TextView returnText, @NonNull ImageView rewardImage,
      @NonNull TextView rewardLabel, @NonNull TextView rewardText,
      @NonNull TextView rewardWarningText,
      @NonNull ImageView secureImage, @NonNull TextView secureText,
      @NonNull ImageView sellerIconImage, @NonNull TextView sellerText,
      @NonNull FrameLayout sizeFrame, @NonNull StoreItemBinding storeLayout,
      @NonNull LinearLayout storeView, @NonNull TextView taxWarningText,
      @NonNull ImageView warrantyImage, @NonNull TextView warrantyText) {
    // Plain assignments with no validation; the non-null guarantee on required fields comes
    // entirely from the checks in bind.
    this.rootView = rootView;
    this.addToCartFrame = addToCartFrame;
    this.alsoBoughtFrame = alsoBoughtFrame;
    this.attributesDivider = attributesDivider;
    this.attributesFrame = attributesFrame;
    this.benefitsContainer = benefitsContainer;
    this.benefitsDetailText = benefitsDetailText;
    this.benefitsDivider = benefitsDivider;
    this.benefitsText = benefitsText;
    this.buyboxFrame = buyboxFrame;
    this.cardProduct = cardProduct;
    this.cardProductAttributes = cardProductAttributes;
    this.cardProductBenefits = cardProductBenefits;
    this.cardProductPrices = cardProductPrices;
    this.cardProductSizes = cardProductSizes;
    this.carouselDivider = carouselDivider;
    this.carouselFrame = carouselFrame;
    this.comboDivider = comboDivider;
    this.comboFrame = comboFrame;
    this.creditImage = creditImage;
    this.creditQuoteText = creditQuoteText;
    this.creditText = creditText;
    this.deliveryLayout = deliveryLayout;
    this.deliveryView = deliveryView;
    this.discountPercentText = discountPercentText;
    this.discountText = discountText;
    this.imageDivider = imageDivider;
    this.imageFrame = imageFrame;
    this.nestedScrollView = nestedScrollView;
    this.policyImage = policyImage;
    this.policyText = policyText;
    this.priceSeparator = priceSeparator;
    this.priceText = priceText;
    this.productFirstRibbonText = productFirstRibbonText;
    this.productNameText = productNameText;
    this.productSecondRibbonText = productSecondRibbonText;
    this.productSkuText = productSkuText;
    this.quantityDivider = quantityDivider;
    this.relatedFrame = relatedFrame;
    this.returnImage = returnImage;
    this.returnText = returnText;
    this.rewardImage = rewardImage;
    this.rewardLabel = rewardLabel;
    this.rewardText = rewardText;
    this.rewardWarningText = rewardWarningText;
    this.secureImage = secureImage;
    this.secureText = secureText;
    this.sellerIconImage = sellerIconImage;
    this.sellerText = sellerText;
    this.sizeFrame = sizeFrame;
    this.storeLayout = storeLayout;
    this.storeView = storeView;
    this.taxWarningText = taxWarningText;
    this.warrantyImage = warrantyImage;
    this.warrantyText = warrantyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received as rootView.
    return rootView;
  }

  /**
   * Convenience entry point that fixes the layout resource. getRoot on the result is the inflated
   * view whether or not it was attached.
   */
  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // while still using the parent, if any, for layout params. Adding the view afterwards keeps
    // that return value. With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the tree under
   * rootView. Lookups run in field order, so when several required views are missing the exception
   * names the first: with both priceText and warrantyText absent, the message names priceText, and
   * warrantyText is never looked up.
   */
  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set;
    // optional views may be null.
    int id;
    // The return at the end of the block is its only exit other than a break. Reaching the code
    // after the block therefore always means a required lookup came back null.
    missingId: {
      id = R.id.addToCartFrame;
      FrameLayout addToCartFrame = ViewBindings.findChildViewById(rootView, id);
      if (addToCartFrame == null) {
        // First check: if addToCartFrame is missing, nothing else is looked up and the message
        // names addToCartFrame.
        break missingId;
      }

      id = R.id.alsoBoughtFrame;
      FrameLayout alsoBoughtFrame = ViewBindings.findChildViewById(rootView, id);
      if (alsoBoughtFrame == null) {
        break missingId;
      }

      // Optional lookup with no break after it. The next line reassigns id before any check, so
      // the error message can never name an optional view such as this one.
      id = R.id.attributesDivider;
      View attributesDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.attributesFrame;
      FrameLayout attributesFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributesFrame == null) {
        break missingId;
      }

      id = R.id.benefitsContainer;
      ConstraintLayout benefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitsContainer == null) {
        break missingId;
      }

      id = R.id.benefitsDetailText;
      TextView benefitsDetailText = ViewBindings.findChildViewById(rootView, id);
      if (benefitsDetailText == null) {
        break missingId;
      }

      // Another optional lookup; benefitsContainer, benefitsDetailText and benefitsText around it
      // are all required.
      id = R.id.benefitsDivider;
      View benefitsDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.benefitsText;
      TextView benefitsText = ViewBindings.findChildViewById(rootView, id);
      if (benefitsText == null) {
        break missingId;
      }

      id = R.id.buyboxFrame;
      FrameLayout buyboxFrame = ViewBindings.findChildViewById(rootView, id);
      if (buyboxFrame == null) {
        break missingId;
      }

      id = R.id.cardProduct;
      CardView cardProduct = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardProductAttributes;
      CardView cardProductAttributes = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardProductBenefits;
      CardView cardProductBenefits = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardProductPrices;
      CardView cardProductPrices = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardProductSizes;
      CardView cardProductSizes = ViewBindings.findChildViewById(rootView, id);

      id = R.id.carouselDivider;
      View carouselDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.carouselFrame;
      FrameLayout carouselFrame = ViewBindings.findChildViewById(rootView, id);
      if (carouselFrame == null) {
        break missingId;
      }

      id = R.id.comboDivider;
      View comboDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.comboFrame;
      FrameLayout comboFrame = ViewBindings.findChildViewById(rootView, id);
      if (comboFrame == null) {
        break missingId;
      }

      id = R.id.creditImage;
      ImageView creditImage = ViewBindings.findChildViewById(rootView, id);
      if (creditImage == null) {
        break missingId;
      }

      id = R.id.creditQuoteText;
      TextView creditQuoteText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.creditText;
      TextView creditText = ViewBindings.findChildViewById(rootView, id);
      if (creditText == null) {
        break missingId;
      }

      // The included layout's root is found like any required view, but only as a plain View,
      // because it is just handed on to the nested binding.
      id = R.id.deliveryLayout;
      View deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining checks. If a later required view is
      // missing, this binding is dropped along with everything else found so far, and nothing is
      // returned.
      DeliveryStoreBinding binding_deliveryLayout = DeliveryStoreBinding.bind(deliveryLayout);

      id = R.id.deliveryView;
      LinearLayout deliveryView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryView == null) {
        break missingId;
      }

      id = R.id.discountPercentText;
      TextView discountPercentText = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentText == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.imageDivider;
      View imageDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.policyImage;
      ImageView policyImage = ViewBindings.findChildViewById(rootView, id);
      if (policyImage == null) {
        break missingId;
      }

      id = R.id.policyText;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.priceSeparator;
      View priceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (priceSeparator == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.productFirstRibbonText;
      TextView productFirstRibbonText = ViewBindings.findChildViewById(rootView, id);
      if (productFirstRibbonText == null) {
        break missingId;
      }

      id = R.id.productNameText;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.productSecondRibbonText;
      TextView productSecondRibbonText = ViewBindings.findChildViewById(rootView, id);
      if (productSecondRibbonText == null) {
        break missingId;
      }

      id = R.id.productSkuText;
      TextView productSkuText = ViewBindings.findChildViewById(rootView, id);
      if (productSkuText == null) {
        break missingId;
      }

      // Last optional lookup; every lookup after this one, through warrantyText, is required.
      id = R.id.quantityDivider;
      View quantityDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.relatedFrame;
      FrameLayout relatedFrame = ViewBindings.findChildViewById(rootView, id);
      if (relatedFrame == null) {
        break missingId;
      }

      id = R.id.returnImage;
      ImageView returnImage = ViewBindings.findChildViewById(rootView, id);
      if (returnImage == null) {
        break missingId;
      }

      id = R.id.returnText;
      TextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      id = R.id.rewardImage;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.rewardLabel;
      TextView rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.rewardWarningText;
      TextView rewardWarningText = ViewBindings.findChildViewById(rootView, id);
      if (rewardWarningText == null) {
        break missingId;
      }

      id = R.id.secureImage;
      ImageView secureImage = ViewBindings.findChildViewById(rootView, id);
      if (secureImage == null) {
        break missingId;
      }

      id = R.id.secureText;
      TextView secureText = ViewBindings.findChildViewById(rootView, id);
      if (secureText == null) {
        break missingId;
      }

      id = R.id.sellerIconImage;
      ImageView sellerIconImage = ViewBindings.findChildViewById(rootView, id);
      if (sellerIconImage == null) {
        break missingId;
      }

      id = R.id.sellerText;
      TextView sellerText = ViewBindings.findChildViewById(rootView, id);
      if (sellerText == null) {
        break missingId;
      }

      id = R.id.sizeFrame;
      FrameLayout sizeFrame = ViewBindings.findChildViewById(rootView, id);
      if (sizeFrame == null) {
        break missingId;
      }

      id = R.id.storeLayout;
      View storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }
      // Same pattern as deliveryLayout: the nested binding is made as soon as its root is found,
      // ahead of storeView and the later checks.
      StoreItemBinding binding_storeLayout = StoreItemBinding.bind(storeLayout);

      id = R.id.storeView;
      LinearLayout storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      id = R.id.taxWarningText;
      TextView taxWarningText = ViewBindings.findChildViewById(rootView, id);
      if (taxWarningText == null) {
        break missingId;
      }

      id = R.id.warrantyImage;
      ImageView warrantyImage = ViewBindings.findChildViewById(rootView, id);
      if (warrantyImage == null) {
        break missingId;
      }

      id = R.id.warrantyText;
      // Last required lookup; passing it means every required id was found.
      TextView warrantyText = ViewBindings.findChildViewById(rootView, id);
      if (warrantyText == null) {
        break missingId;
      }

      // Reached only after every required check has passed. The cast is unchecked, so rootView
      // itself must be a LinearLayout; otherwise bind throws ClassCastException instead of the
      // missing-view error.
      return new ProductDetailBinding((LinearLayout) rootView, addToCartFrame, alsoBoughtFrame,
          attributesDivider, attributesFrame, benefitsContainer, benefitsDetailText, benefitsDivider,
          benefitsText, buyboxFrame, cardProduct, cardProductAttributes, cardProductBenefits,
          cardProductPrices, cardProductSizes, carouselDivider, carouselFrame, comboDivider,
          comboFrame, creditImage, creditQuoteText, creditText, binding_deliveryLayout, deliveryView,
          discountPercentText, discountText, imageDivider, imageFrame, nestedScrollView,
          policyImage, policyText, priceSeparator, priceText, productFirstRibbonText,
          productNameText, productSecondRibbonText, productSkuText, quantityDivider, relatedFrame,
          returnImage, returnText, rewardImage, rewardLabel, rewardText, rewardWarningText,
          secureImage, secureText, sellerIconImage, sellerText, sizeFrame, binding_storeLayout, storeView,
          taxWarningText, warrantyImage, warrantyText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // The exception thrown is a NullPointerException even though nothing was dereferenced, so
    // callers handling a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
