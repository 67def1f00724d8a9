/*
 * Gives typed access to a card layout rooted at a MaterialCardView with fourteen descendants. They
 * are eight TextViews, two CustomButtons, an ImageButton, a Guideline, a RecyclerView and an
 * ExpandableLayout. inflate creates the view tree from the layout resource and passes the root to
 * bind. bind looks up each descendant by ID in alphabetical order and either builds the binding or
 * throws a NullPointerException naming the first one missing. Every field is final and set once by
 * the private constructor, so the references never change after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.CustomButton;
import com.google.android.material.card.MaterialCardView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class WorkshopBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final CustomButton callButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView emailTitleText;

  @NonNull
  public final ImageButton expandButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CustomButton howArrivedButton;

  @NonNull
  public final TextView nameWorkshopText;

  @NonNull
  public final RecyclerView phonesRecycler;

  /**
   * scheduleText, scheduleTextView and scheduleTitleText are three distinct IDs, each mapped to
   * the field of the same spelling. Similar names here do not mean shared views.
   */
  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final TextView scheduleTextView;

  @NonNull
  public final TextView scheduleTitleText;

  @NonNull
  public final ExpandableLayout workshopDataExpandable;

  /**
   * Eight parameters share the TextView type and two share CustomButton. Swapping arguments in
   * bind's constructor call still compiles but binds the wrong views, so the call must keep this
   * parameter order.
   */
  private WorkshopBinding(@NonNull MaterialCardView rootView, @NonNull TextView addressText,
      @NonNull CustomButton callButton, @NonNull TextView distanceText,
      @NonNull TextView emailTextView, @NonNull TextView emailTitleText,
      @NonNull ImageButton expandButton, @NonNull Guideline guideline,
      @NonNull CustomButton howArrivedButton, @NonNull TextView nameWorkshopText,
      @NonNull RecyclerView phonesRecycler, @NonNull TextView scheduleText,
      @NonNull TextView scheduleTextView, @NonNull TextView scheduleTitleText,
      @NonNull ExpandableLayout workshopDataExpandable) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.callButton = callButton;
    this.distanceText = distanceText;
    this.emailTextView = emailTextView;
    this.emailTitleText = emailTitleText;
    this.expandButton = expandButton;
    this.guideline = guideline;
    this.howArrivedButton = howArrivedButton;
    this.nameWorkshopText = nameWorkshopText;
    this.phonesRecycler = phonesRecycler;
    this.scheduleText = scheduleText;
    this.scheduleTextView = scheduleTextView;
    this.scheduleTitleText = scheduleTitleText;
    this.workshopDataExpandable = workshopDataExpandable;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * parent is used only for the root's layout params during inflation. When attachToParent is
   * true, the root is then added to parent, which must be non-null in that case.
   */
  @NonNull
  public static WorkshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_workshops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView. The cast happens only after all fourteen lookups succeed,
   * so a wrong root type surfaces as ClassCastException, not as a missing-view error.
   */
  @NonNull
  public static WorkshopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // Each break leaves id on the failed lookup. For example, if phonesRecycler and
    // workshopDataExpandable are both absent, the break at phonesRecycler fires first and the
    // message names that ID.
    missingId: {
      id = R.id.addressText;
      // findChildViewById is generic, and its result is cast to the declared type at assignment. A
      // view of a different class under an expected ID fails with ClassCastException here instead
      // of a null-based error.
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.callButton;
      CustomButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.emailTitleText;
      TextView emailTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleText == null) {
        break missingId;
      }

      id = R.id.expandButton;
      ImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.howArrivedButton;
      CustomButton howArrivedButton = ViewBindings.findChildViewById(rootView, id);
      if (howArrivedButton == null) {
        break missingId;
      }

      id = R.id.nameWorkshopText;
      TextView nameWorkshopText = ViewBindings.findChildViewById(rootView, id);
      if (nameWorkshopText == null) {
        break missingId;
      }

      id = R.id.phonesRecycler;
      RecyclerView phonesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (phonesRecycler == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.scheduleTextView;
      TextView scheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTextView == null) {
        break missingId;
      }

      id = R.id.scheduleTitleText;
      TextView scheduleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleText == null) {
        break missingId;
      }

      id = R.id.workshopDataExpandable;
      // Checked last, because workshopDataExpandable sorts last; it is reported only when all
      // thirteen earlier lookups succeeded.
      ExpandableLayout workshopDataExpandable = ViewBindings.findChildViewById(rootView, id);
      if (workshopDataExpandable == null) {
        break missingId;
      }

      return new WorkshopBinding((MaterialCardView) rootView, addressText, callButton, distanceText,
          emailTextView, emailTitleText, expandButton, guideline, howArrivedButton,
          nameWorkshopText, phonesRecycler, scheduleText, scheduleTextView, scheduleTitleText,
          workshopDataExpandable);
    }
    // Resolves the failing id to its full resource name, so the NullPointerException lets a layout
    // mismatch be traced to one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
