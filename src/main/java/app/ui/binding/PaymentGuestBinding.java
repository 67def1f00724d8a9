/*
 * Binds fragment_payment_guest, a screen whose ConstraintLayout root holds a scroll container, a
 * login card with its button, a create-account area, and an expandable requirements section with a
 * list and its toggle button. inflate creates the view tree and passes it to bind, which resolves
 * fourteen required children by id in a fixed order. The first child it cannot find stops the
 * search and is named in a NullPointerException. Otherwise a binding is returned whose fields all
 * refer to views inside that one tree, and it keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PaymentGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerCreateAccount;

  @NonNull
  public final NestedScrollView containerScrollView;

  @NonNull
  public final TextView createAccountText;

  @NonNull
  public final ImageButton expandButtonRequirement1;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final MaterialCardView loginCard;

  @NonNull
  public final RecyclerView recyclerRequirements;

  /**
   * Comes from the net.cachapa expandablelayout library; bind only checks that it exists and does
   * not open or close it.
   */
  @NonNull
  public final ExpandableLayout requirementsExpandable;

  /**
   * Typed as plain View, so bind accepts any view class placed under the separator id.
   */
  @NonNull
  public final View separator;

  /**
   * Also a plain View, looked up by its own id apart from separator, so both ids must exist in the
   * layout.
   */
  @NonNull
  public final View separatorLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRequirements1;

  /**
   * Private: only bind calls it, after all fourteen lookups succeeded, so no argument reaches it
   * as null.
   */
  private PaymentGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerCreateAccount,
      @NonNull NestedScrollView containerScrollView, @NonNull TextView createAccountText,
      @NonNull ImageButton expandButtonRequirement1, @NonNull ImageView image,
      @NonNull Button loginButton, @NonNull MaterialCardView loginCard,
      @NonNull RecyclerView recyclerRequirements, @NonNull ExpandableLayout requirementsExpandable,
      @NonNull View separator, @NonNull View separatorLayout, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView titleRequirements1) {
    this.rootView = rootView;
    this.containerCreateAccount = containerCreateAccount;
    this.containerScrollView = containerScrollView;
    this.createAccountText = createAccountText;
    this.expandButtonRequirement1 = expandButtonRequirement1;
    this.image = image;
    this.loginButton = loginButton;
    this.loginCard = loginCard;
    this.recyclerRequirements = recyclerRequirements;
    this.requirementsExpandable = requirementsExpandable;
    this.separator = separator;
    this.separatorLayout = separatorLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.titleRequirements1 = titleRequirements1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; the root is added to parent
    // below when attachToParent is true, and the returned binding is the same either way.
    View root = inflater.inflate(R.layout.fragment_payment_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentGuestBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // Any break leaves this block and lands on the error path; finishing the block means reaching
    // the return, so the code after it runs only for a missing view.
    missingId: {
      // Order matters for reporting: with containerScrollView and title both missing, the message
      // names containerScrollView because lookups halt at the first miss.
      id = R.id.containerCreateAccount;
      ConstraintLayout containerCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerCreateAccount == null) {
        break missingId;
      }

      id = R.id.containerScrollView;
      NestedScrollView containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.createAccountText;
      TextView createAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.expandButtonRequirement1;
      ImageButton expandButtonRequirement1 = ViewBindings.findChildViewById(rootView, id);
      if (expandButtonRequirement1 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginCard;
      MaterialCardView loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.recyclerRequirements;
      // The RecyclerView is stored as found, with no adapter or layout manager set here.
      RecyclerView recyclerRequirements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRequirements == null) {
        break missingId;
      }

      id = R.id.requirementsExpandable;
      ExpandableLayout requirementsExpandable = ViewBindings.findChildViewById(rootView, id);
      if (requirementsExpandable == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorLayout;
      View separatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (separatorLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleRequirements1;
      TextView titleRequirements1 = ViewBindings.findChildViewById(rootView, id);
      if (titleRequirements1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the fragment layout's top view is not a
      // ConstraintLayout.
      return new PaymentGuestBinding((ConstraintLayout) rootView, containerCreateAccount,
          containerScrollView, createAccountText, expandButtonRequirement1, image, loginButton,
          loginCard, recyclerRequirements, requirementsExpandable, separator, separatorLayout,
          subtitle, title, titleRequirements1);
    }
    // The name has the form package:id/entry, for example package:id/loginButton when that button
    // was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
