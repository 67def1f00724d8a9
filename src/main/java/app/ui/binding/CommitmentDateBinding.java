/*
 * Gives typed access to the views of a commitment date screen: a ConstraintLayout holding an
 * agreement button, a scroll area, a calendar image, date fields, and hint and total texts.
 * inflate creates the layout from fragment_commitment_date and hands the new root to bind. bind
 * finds nine required descendants by id, casts the root, and fails fast on the first missing view.
 * The resulting object only stores references and exposes them as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class CommitmentDateBinding implements ViewBinding {
  /**
   * Same object as rootLayout; both are the view given to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button agreementButton;

  @NonNull
  public final ScrollView agreementScroll;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final MaterialCardView buttonCard;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout dateSelectionContainer;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView totalAgreementText;

  private CommitmentDateBinding(@NonNull ConstraintLayout root, @NonNull Button agreementButton,
      @NonNull ScrollView agreementScroll, @NonNull View bottomLine,
      @NonNull MaterialCardView buttonCard, @NonNull ImageView calendarImage,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout dateSelectionContainer,
      @NonNull TextView dateText, @NonNull TextView hintText,
      @NonNull TextView totalAgreementText) {
    this.root = root;
    this.agreementButton = agreementButton;
    this.agreementScroll = agreementScroll;
    this.bottomLine = bottomLine;
    this.buttonCard = buttonCard;
    this.calendarImage = calendarImage;
    this.rootLayout = rootLayout;
    this.dateSelectionContainer = dateSelectionContainer;
    this.dateText = dateText;
    this.hintText = hintText;
    this.totalAgreementText = totalAgreementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommitmentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, but parent is still passed so the inflater can
    // build layout params that suit it. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_commitment_date, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommitmentDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Every found view is kept in a local and passed to the constructor only once all lookups
    // succeed. A null result breaks out with id set to the id just searched.
    missingId: {
      id = R.id.agreement_button;
      Button agreementButton = ViewBindings.findChildViewById(rootView, id);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.agreement_scroll;
      ScrollView agreementScroll = ViewBindings.findChildViewById(rootView, id);
      if (agreementScroll == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.button_card;
      MaterialCardView buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.calendar_image;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before date_selection_container and the later ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.date_selection_container;
      ConstraintLayout dateSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectionContainer == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.total_agreement_text;
      TextView totalAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (totalAgreementText == null) {
        break missingId;
      }

      return new CommitmentDateBinding((ConstraintLayout) rootView, agreementButton, agreementScroll,
          bottomLine, buttonCard, calendarImage, rootLayout, dateSelectionContainer, dateText,
          hintText, totalAgreementText);
    }
    // Reached only through a break. For example, a missing hint_text leaves id at R.id.hint_text,
    // and the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
