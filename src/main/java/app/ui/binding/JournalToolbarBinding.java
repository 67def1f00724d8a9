/*
 * Binds a view tree rooted in an AppBarLayout that holds a back button, a MaterialToolbar, two
 * ConstraintLayout containers, a text view, two images and a nested search bar. bind checks eight
 * ids in a fixed order, keeps each found view, and passes the layoutSearcher view to
 * SearchBarBinding.bind so the nested binding is built in the same call. The first absent id ends
 * the walk and is named in a NullPointerException; no partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class JournalToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Bound from R.id.cityDeliveryContainer as a ConstraintLayout, which is a separate lookup from
   * toolbarContainer even though both share that type.
   */
  @NonNull
  public final ConstraintLayout cityDeliveryContainer;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final ImageView dropDownButton;

  @NonNull
  public final MaterialToolbar journalToolbar;

  /**
   * Holds the nested binding built from the view under R.id.layoutSearcher, not that view itself.
   */
  @NonNull
  public final SearchBarBinding layoutSearcher;

  @NonNull
  public final ImageView pinImage;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  private JournalToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout cityDeliveryContainer, @NonNull TextView cityText,
      @NonNull ImageView dropDownButton, @NonNull MaterialToolbar journalToolbar,
      @NonNull SearchBarBinding layoutSearcher, @NonNull ImageView pinImage,
      @NonNull ConstraintLayout toolbarContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cityDeliveryContainer = cityDeliveryContainer;
    this.cityText = cityText;
    this.dropDownButton = dropDownButton;
    this.journalToolbar = journalToolbar;
    this.layoutSearcher = layoutSearcher;
    this.pinImage = pinImage;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalToolbarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.backButton;
      // backButton is checked first and toolbarContainer last; when several ids are absent the
      // exception names the earliest in this order.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cityDeliveryContainer;
      // The ConstraintLayout type is inferred from the assignment, so if this id names another
      // view class the lookup fails with ClassCastException instead of the missing-view message.
      ConstraintLayout cityDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.dropDownButton;
      ImageView dropDownButton = ViewBindings.findChildViewById(rootView, id);
      if (dropDownButton == null) {
        break missingId;
      }

      id = R.id.journalToolbar;
      // Requires a MaterialToolbar; a plain Toolbar under this id would not satisfy the inferred
      // cast.
      MaterialToolbar journalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (journalToolbar == null) {
        break missingId;
      }

      id = R.id.layoutSearcher;
      // Kept as a plain View because it is only needed as the root for the nested bind below.
      View layoutSearcher = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearcher == null) {
        break missingId;
      }
      // Runs before pinImage and toolbarContainer are checked, so any exception from
      // SearchBarBinding.bind surfaces ahead of a missing-id error for those two.
      SearchBarBinding binding_layoutSearcher = SearchBarBinding.bind(layoutSearcher);

      id = R.id.pinImage;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Every child has been found here; the cast to AppBarLayout is the final check on the root.
      return new JournalToolbarBinding((AppBarLayout) rootView, backButton, cityDeliveryContainer,
          cityText, dropDownButton, journalToolbar, binding_layoutSearcher, pinImage,
          toolbarContainer);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
