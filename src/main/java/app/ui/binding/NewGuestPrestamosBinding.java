/*
 * Gives typed access to twenty-three views of the new_guest_prestamos layout. These are a
 * NestedScrollView, a login card with its button, an image, a title and subtitle, five separator
 * views, and three numbered sets of requirement title, expand button, ExpandableLayout and
 * RecyclerView. inflate builds the tree from the layout and passes its root to bind. bind looks up
 * each view by ID in a fixed order and throws on the first one absent. The private constructor
 * receives only views that bind has found, so every public field of a returned binding refers to a
 * view in that tree.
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

public final class NewGuestPrestamosBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView containerScrollView;

  /**
   * The three expand buttons and the three ExpandableLayouts are only referenced here. Nothing in
   * this class links a button to a layout, so any toggling has to be wired by the caller.
   */
  @NonNull
  public final ImageButton expandButtonRequirement1;

  @NonNull
  public final ImageButton expandButtonRequirement2;

  @NonNull
  public final ImageButton expandButtonRequirement3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final MaterialCardView loginCard;

  /**
   * Each field's ID matches its name. recyclerRequirements therefore maps to
   * R.id.recyclerRequirements with no suffix, unlike titleRequirements1 and
   * expandButtonRequirement1; requirementsExpandable follows the same pattern.
   */
  @NonNull
  public final RecyclerView recyclerRequirements;

  @NonNull
  public final RecyclerView recyclerRequirements2;

  @NonNull
  public final RecyclerView recyclerRequirements3;

  @NonNull
  public final ExpandableLayout requirementsExpandable;

  @NonNull
  public final ExpandableLayout requirementsExpandable2;

  @NonNull
  public final ExpandableLayout requirementsExpandable3;

  /**
   * The separators are typed as plain View, so any view class carrying these IDs satisfies the
   * lookup and no narrower cast is made.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separatorLayout;

  @NonNull
  public final View separatorLayout1;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRequirements1;

  @NonNull
  public final TextView titleRequirements2;

  @NonNull
  public final TextView titleRequirements3;

  /**
   * Private, so the only path in is bind, which has already null-checked all twenty-three views.
   */
  private NewGuestPrestamosBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView containerScrollView,
      @NonNull ImageButton expandButtonRequirement1, @NonNull ImageButton expandButtonRequirement2,
      @NonNull ImageButton expandButtonRequirement3, @NonNull ImageView image,
      @NonNull Button loginButton, @NonNull MaterialCardView loginCard,
      @NonNull RecyclerView recyclerRequirements, @NonNull RecyclerView recyclerRequirements2,
      @NonNull RecyclerView recyclerRequirements3,
      @NonNull ExpandableLayout requirementsExpandable,
      @NonNull ExpandableLayout requirementsExpandable2,
      @NonNull ExpandableLayout requirementsExpandable3, @NonNull View separator,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separatorLayout,
      @NonNull View separatorLayout1, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView titleRequirements1, @NonNull TextView titleRequirements2,
      @NonNull TextView titleRequirements3) {
    this.rootView = rootView;
    this.containerScrollView = containerScrollView;
    this.expandButtonRequirement1 = expandButtonRequirement1;
    this.expandButtonRequirement2 = expandButtonRequirement2;
    this.expandButtonRequirement3 = expandButtonRequirement3;
    this.image = image;
    this.loginButton = loginButton;
    this.loginCard = loginCard;
    this.recyclerRequirements = recyclerRequirements;
    this.recyclerRequirements2 = recyclerRequirements2;
    this.recyclerRequirements3 = recyclerRequirements3;
    this.requirementsExpandable = requirementsExpandable;
    this.requirementsExpandable2 = requirementsExpandable2;
    this.requirementsExpandable3 = requirementsExpandable3;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separatorLayout = separatorLayout;
    this.separatorLayout1 = separatorLayout1;
    this.subtitle = subtitle;
    this.title = title;
    this.titleRequirements1 = titleRequirements1;
    this.titleRequirements2 = titleRequirements2;
    this.titleRequirements3 = titleRequirements3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGuestPrestamosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached. addView then attaches
    // it only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.new_guest_prestamos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGuestPrestamosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and the first null ends the block with id holding that
    // view's ID. For example, if only separator2 is missing, the fifteen earlier lookups succeed
    // and the message names separator2.
    missingId: {
      id = R.id.containerScrollView;
      NestedScrollView containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.expandButtonRequirement1;
      ImageButton expandButtonRequirement1 = ViewBindings.findChildViewById(rootView, id);
      if (expandButtonRequirement1 == null) {
        break missingId;
      }

      id = R.id.expandButtonRequirement2;
      ImageButton expandButtonRequirement2 = ViewBindings.findChildViewById(rootView, id);
      if (expandButtonRequirement2 == null) {
        break missingId;
      }

      id = R.id.expandButtonRequirement3;
      ImageButton expandButtonRequirement3 = ViewBindings.findChildViewById(rootView, id);
      if (expandButtonRequirement3 == null) {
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
      RecyclerView recyclerRequirements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRequirements == null) {
        break missingId;
      }

      id = R.id.recyclerRequirements2;
      RecyclerView recyclerRequirements2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRequirements2 == null) {
        break missingId;
      }

      id = R.id.recyclerRequirements3;
      RecyclerView recyclerRequirements3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRequirements3 == null) {
        break missingId;
      }

      id = R.id.requirementsExpandable;
      ExpandableLayout requirementsExpandable = ViewBindings.findChildViewById(rootView, id);
      if (requirementsExpandable == null) {
        break missingId;
      }

      id = R.id.requirementsExpandable2;
      ExpandableLayout requirementsExpandable2 = ViewBindings.findChildViewById(rootView, id);
      if (requirementsExpandable2 == null) {
        break missingId;
      }

      id = R.id.requirementsExpandable3;
      ExpandableLayout requirementsExpandable3 = ViewBindings.findChildViewById(rootView, id);
      if (requirementsExpandable3 == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separatorLayout;
      View separatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (separatorLayout == null) {
        break missingId;
      }

      id = R.id.separatorLayout1;
      View separatorLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorLayout1 == null) {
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

      id = R.id.titleRequirements2;
      TextView titleRequirements2 = ViewBindings.findChildViewById(rootView, id);
      if (titleRequirements2 == null) {
        break missingId;
      }

      id = R.id.titleRequirements3;
      TextView titleRequirements3 = ViewBindings.findChildViewById(rootView, id);
      if (titleRequirements3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order.
      // Swapping two of the same type, such as the three RecyclerViews or the five separator
      // views, would still compile but bind the wrong views to fields.
      return new NewGuestPrestamosBinding((ConstraintLayout) rootView, containerScrollView,
          expandButtonRequirement1, expandButtonRequirement2, expandButtonRequirement3, image,
          loginButton, loginCard, recyclerRequirements, recyclerRequirements2,
          recyclerRequirements3, requirementsExpandable, requirementsExpandable2,
          requirementsExpandable3, separator, separator1, separator2, separatorLayout,
          separatorLayout1, subtitle, title, titleRequirements1, titleRequirements2,
          titleRequirements3);
    }
    // Builds the message from the full package:type/entry resource name of the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
