/*
 * Holds typed references to the views of one combo item: a check box, an image inside a card, a
 * title and three price texts. Only bind is offered, so the caller passes an already inflated view
 * whose root is a ConstraintLayout. bind checks the seven children in a fixed order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class ComboItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox comboCheckBox;

  @NonNull
  public final ImageView comboImage;

  @NonNull
  public final MaterialCardView comboImageCard;

  @NonNull
  public final TextView comboTitleText;

  @NonNull
  public final TextView priceComboDiscountText;

  @NonNull
  public final TextView priceComboText;

  @NonNull
  public final TextView priceComboTitleText;

  /**
   * Private, so instances come only from bind, and every field is known to be non-null.
   */
  private ComboItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox comboCheckBox,
      @NonNull ImageView comboImage, @NonNull MaterialCardView comboImageCard,
      @NonNull TextView comboTitleText, @NonNull TextView priceComboDiscountText,
      @NonNull TextView priceComboText, @NonNull TextView priceComboTitleText) {
    this.rootView = rootView;
    this.comboCheckBox = comboCheckBox;
    this.comboImage = comboImage;
    this.comboImageCard = comboImageCard;
    this.comboTitleText = comboTitleText;
    this.priceComboDiscountText = priceComboDiscountText;
    this.priceComboText = priceComboText;
    this.priceComboTitleText = priceComboTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the error path below; the label shares its name with a
    // later local variable, which Java allows because labels live apart from variables.
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both comboImage and
      // priceComboText are absent the message names only comboImage.
      id = R.id.comboCheckBox;
      CheckBox comboCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (comboCheckBox == null) {
        break missingId;
      }

      id = R.id.comboImage;
      ImageView comboImage = ViewBindings.findChildViewById(rootView, id);
      if (comboImage == null) {
        break missingId;
      }

      id = R.id.comboImageCard;
      MaterialCardView comboImageCard = ViewBindings.findChildViewById(rootView, id);
      if (comboImageCard == null) {
        break missingId;
      }

      id = R.id.comboTitleText;
      TextView comboTitleText = ViewBindings.findChildViewById(rootView, id);
      if (comboTitleText == null) {
        break missingId;
      }

      id = R.id.priceComboDiscountText;
      TextView priceComboDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (priceComboDiscountText == null) {
        break missingId;
      }

      id = R.id.priceComboText;
      TextView priceComboText = ViewBindings.findChildViewById(rootView, id);
      if (priceComboText == null) {
        break missingId;
      }

      id = R.id.priceComboTitleText;
      TextView priceComboTitleText = ViewBindings.findChildViewById(rootView, id);
      if (priceComboTitleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout, even
      // when all children were found.
      return new ComboItemBinding((ConstraintLayout) rootView, comboCheckBox, comboImage,
          comboImageCard, comboTitleText, priceComboDiscountText, priceComboText,
          priceComboTitleText);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
