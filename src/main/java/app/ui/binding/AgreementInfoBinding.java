/*
 * Holds typed references to the views of the fragment_agreement_info layout. inflate builds the
 * view tree and hands its root to bind, which looks up a scroll container, two cards, a button and
 * a text view below that root and stores them alongside it. Callers get the whole tree from
 * getRoot and reach the child views through the public final fields, which do not change after
 * construction. bind throws NullPointerException naming the first id it cannot find, so a layout
 * that drops or renames one of these ids fails when binding rather than at a later use of the
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class AgreementInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buttonCard;

  @NonNull
  public final NestedScrollView containerScrollView;

  @NonNull
  public final Button doAgreementButton;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final TextView textCallus;

  private AgreementInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buttonCard, @NonNull NestedScrollView containerScrollView,
      @NonNull Button doAgreementButton, @NonNull MaterialCardView infoCard,
      @NonNull TextView textCallus) {
    this.rootView = rootView;
    this.buttonCard = buttonCard;
    this.containerScrollView = containerScrollView;
    this.doAgreementButton = doAgreementButton;
    this.infoCard = infoCard;
    this.textCallus = textCallus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the layout root itself.
    // parent is still passed so the root's layout parameters come from it. Attaching is done below
    // with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_agreement_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonCard;
      MaterialCardView buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.containerScrollView;
      NestedScrollView containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.doAgreementButton;
      Button doAgreementButton = ViewBindings.findChildViewById(rootView, id);
      if (doAgreementButton == null) {
        break missingId;
      }

      id = R.id.infoCard;
      MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.textCallus;
      TextView textCallus = ViewBindings.findChildViewById(rootView, id);
      if (textCallus == null) {
        break missingId;
      }

      return new AgreementInfoBinding((ConstraintLayout) rootView, buttonCard, containerScrollView,
          doAgreementButton, infoCard, textCallus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
