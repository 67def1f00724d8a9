/*
 * Binds the requirements screen layout: a ConstraintLayout root holding a request button and two
 * requirement text views. inflate builds fragment_consult_requirements and passes its root to
 * bind. bind resolves the three children by ID and fails on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ConsultRequirementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button requestCreditButton;

  @NonNull
  public final TextView requirementAccountText;

  @NonNull
  public final TextView requirementPunctualityText;

  private ConsultRequirementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button requestCreditButton, @NonNull TextView requirementAccountText,
      @NonNull TextView requirementPunctualityText) {
    this.rootView = rootView;
    this.requestCreditButton = requestCreditButton;
    this.requirementAccountText = requirementAccountText;
    this.requirementPunctualityText = requirementPunctualityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters. Attaching happens
    // separately so that bind gets the inflated root, and passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_consult_requirements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultRequirementsBinding bind(@NonNull View rootView) {
    int id;
    // After a break out of this block, id still holds the ID whose lookup returned null.
    // requestCreditButton is checked first, so it is the one reported if all three views are
    // missing.
    missingId: {
      id = R.id.requestCreditButton;
      Button requestCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (requestCreditButton == null) {
        break missingId;
      }

      id = R.id.requirementAccountText;
      TextView requirementAccountText = ViewBindings.findChildViewById(rootView, id);
      if (requirementAccountText == null) {
        break missingId;
      }

      id = R.id.requirementPunctualityText;
      TextView requirementPunctualityText = ViewBindings.findChildViewById(rootView, id);
      if (requirementPunctualityText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ConsultRequirementsBinding((ConstraintLayout) rootView, requestCreditButton,
          requirementAccountText, requirementPunctualityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
