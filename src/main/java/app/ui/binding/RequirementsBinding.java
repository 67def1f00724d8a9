/*
 * Binds a requirements card, a MaterialCardView holding six requirement text views. The layout is
 * inflated elsewhere; bind resolves the six texts in a fixed order, casts the root only once all
 * are found, and returns an immutable holder whose getRoot yields the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class RequirementsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountRequirementText;

  @NonNull
  public final TextView activeRequirementText;

  @NonNull
  public final TextView clientDigitalRequirementText;

  @NonNull
  public final TextView financialRequirementText;

  @NonNull
  public final TextView requirementEmployeeText;

  @NonNull
  public final TextView requirementLoginText;

  private RequirementsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView accountRequirementText, @NonNull TextView activeRequirementText,
      @NonNull TextView clientDigitalRequirementText, @NonNull TextView financialRequirementText,
      @NonNull TextView requirementEmployeeText, @NonNull TextView requirementLoginText) {
    // Assignment only; every argument comes from bind, which never passes null because each lookup
    // is checked first.
    this.rootView = rootView;
    this.accountRequirementText = accountRequirementText;
    this.activeRequirementText = activeRequirementText;
    this.clientDigitalRequirementText = clientDigitalRequirementText;
    this.financialRequirementText = financialRequirementText;
    this.requirementEmployeeText = requirementEmployeeText;
    this.requirementLoginText = requirementLoginText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RequirementsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: with both
      // accountRequirementText and requirementLoginText missing, only the first is named.
      id = R.id.accountRequirementText;
      TextView accountRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (accountRequirementText == null) {
        break missingId;
      }

      id = R.id.activeRequirementText;
      TextView activeRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (activeRequirementText == null) {
        break missingId;
      }

      id = R.id.clientDigitalRequirementText;
      TextView clientDigitalRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (clientDigitalRequirementText == null) {
        break missingId;
      }

      id = R.id.financialRequirementText;
      TextView financialRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (financialRequirementText == null) {
        break missingId;
      }

      id = R.id.requirementEmployeeText;
      TextView requirementEmployeeText = ViewBindings.findChildViewById(rootView, id);
      if (requirementEmployeeText == null) {
        break missingId;
      }

      id = R.id.requirementLoginText;
      TextView requirementLoginText = ViewBindings.findChildViewById(rootView, id);
      if (requirementLoginText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every @NonNull field really is
      // non-null.
      return new RequirementsBinding((MaterialCardView) rootView, accountRequirementText,
          activeRequirementText, clientDigitalRequirementText, financialRequirementText,
          requirementEmployeeText, requirementLoginText);
    }
    // Runs only after a break; id still holds the last id tried, and getResourceName renders it as
    // package:id/entry, for example ending in id/financialRequirementText if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
