/*
 * Binds an inflated card-entry form to typed references: number, expiration, name and CVV inputs
 * with their TextInputLayout wrappers, plus images, titles and an info message. Only bind exists
 * here, so the caller inflates the layout and passes in its root. bind checks sixteen child IDs in
 * alphabetical field order. Once all are found, it builds the instance through the private
 * constructor, which sets each final field once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

public final class PaymentCardFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView checkOutTitle;

  /**
   * The TextInputLayout shows hints and errors through its own methods, while the text lives in
   * this inner TextInputEditText, so a caller needs both references.
   */
  @NonNull
  public final TextInputEditText cvvEditText;

  @NonNull
  public final TextInputLayout cvvLayout;

  /**
   * Typed as MaskedEditText from an external library, so the layout must declare that class at
   * this ID. A plain EditText there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaskedEditText expirationEditText;

  @NonNull
  public final TextInputLayout expirationLayout;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final TextView infoMsgTextView;

  @NonNull
  public final ImageView masterImage;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final LinearLayout noInventoryItemsLayout;

  @NonNull
  public final MaskedEditText numberEditText;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final ImageView visaImage;

  private PaymentCardFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraButton, @NonNull TextView cardTitle,
      @NonNull TextView checkOutTitle, @NonNull TextInputEditText cvvEditText,
      @NonNull TextInputLayout cvvLayout, @NonNull MaskedEditText expirationEditText,
      @NonNull TextInputLayout expirationLayout, @NonNull ImageView infoImg,
      @NonNull TextView infoMsgTextView, @NonNull ImageView masterImage,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameLayout,
      @NonNull LinearLayout noInventoryItemsLayout, @NonNull MaskedEditText numberEditText,
      @NonNull TextInputLayout numberLayout, @NonNull ImageView visaImage) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.cardTitle = cardTitle;
    this.checkOutTitle = checkOutTitle;
    this.cvvEditText = cvvEditText;
    this.cvvLayout = cvvLayout;
    this.expirationEditText = expirationEditText;
    this.expirationLayout = expirationLayout;
    this.infoImg = infoImg;
    this.infoMsgTextView = infoMsgTextView;
    this.masterImage = masterImage;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.noInventoryItemsLayout = noInventoryItemsLayout;
    this.numberEditText = numberEditText;
    this.numberLayout = numberLayout;
    this.visaImage = visaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cameraButton;
      // Each lookup searches the root's descendants, not the root itself. It returns null when no
      // view has the ID, and that null triggers the break.
      ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.checkOutTitle;
      TextView checkOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkOutTitle == null) {
        break missingId;
      }

      id = R.id.cvvEditText;
      // The generic lookup is cast to the declared local type. So a view with this ID but a
      // different class throws ClassCastException here rather than producing the missing-ID
      // message.
      TextInputEditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      id = R.id.cvvLayout;
      TextInputLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.expirationEditText;
      MaskedEditText expirationEditText = ViewBindings.findChildViewById(rootView, id);
      if (expirationEditText == null) {
        break missingId;
      }

      id = R.id.expirationLayout;
      TextInputLayout expirationLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationLayout == null) {
        break missingId;
      }

      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.infoMsgTextView;
      TextView infoMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoMsgTextView == null) {
        break missingId;
      }

      id = R.id.masterImage;
      ImageView masterImage = ViewBindings.findChildViewById(rootView, id);
      if (masterImage == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.noInventoryItemsLayout;
      LinearLayout noInventoryItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInventoryItemsLayout == null) {
        break missingId;
      }

      id = R.id.numberEditText;
      MaskedEditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.visaImage;
      ImageView visaImage = ViewBindings.findChildViewById(rootView, id);
      if (visaImage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several parameters share
      // a type, such as the four TextInputLayouts, the three ImageViews and the three TextViews,
      // so swapping two of them still compiles but binds the wrong view to a field.
      return new PaymentCardFormBinding((ConstraintLayout) rootView, cameraButton, cardTitle,
          checkOutTitle, cvvEditText, cvvLayout, expirationEditText, expirationLayout, infoImg,
          infoMsgTextView, masterImage, nameEditText, nameLayout, noInventoryItemsLayout,
          numberEditText, numberLayout, visaImage);
    }
    // id holds the last ID attempted. For a form lacking only visaImage, the first fifteen lookups
    // succeed, the sixteenth breaks, and the message names the visaImage resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
