/*
 * Binds the keep-state dialog layout, which holds a begin button, a checkbox, a questions text and
 * a back icon. inflate creates the tree without attaching it, adds it to parent only on request,
 * and returns bind's result. bind finds the four children in a fixed order and throws with the
 * name of the first one it cannot find, so a constructed instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class KeepStateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button beginButton;

  @NonNull
  public final CheckBox beginCheckBox;

  @NonNull
  public final TextView haveQuestionsText;

  @NonNull
  public final ImageView iconBackImage;

  private KeepStateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button beginButton,
      @NonNull CheckBox beginCheckBox, @NonNull TextView haveQuestionsText,
      @NonNull ImageView iconBackImage) {
    this.rootView = rootView;
    this.beginButton = beginButton;
    this.beginCheckBox = beginCheckBox;
    this.haveQuestionsText = haveQuestionsText;
    this.iconBackImage = iconBackImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeepStateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters match it; attachment is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_keep_state_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeepStateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // With beginButton present and both beginCheckBox and iconBackImage absent, the break fires
      // at beginCheckBox and the message names that id alone.
      id = R.id.beginButton;
      Button beginButton = ViewBindings.findChildViewById(rootView, R.id.beginButton);
      if (beginButton == null) {
        break missingId;
      }

      id = R.id.beginCheckBox;
      CheckBox beginCheckBox = ViewBindings.findChildViewById(rootView, R.id.beginCheckBox);
      if (beginCheckBox == null) {
        break missingId;
      }

      id = R.id.haveQuestionsText;
      TextView haveQuestionsText = ViewBindings.findChildViewById(rootView, R.id.haveQuestionsText);
      if (haveQuestionsText == null) {
        break missingId;
      }

      id = R.id.iconBackImage;
      ImageView iconBackImage = ViewBindings.findChildViewById(rootView, R.id.iconBackImage);
      if (iconBackImage == null) {
        break missingId;
      }

      // The root is cast only after all four views are found, so a root of another type is
      // reported as ClassCastException, not as a missing view.
      return new KeepStateDialogBinding((ConstraintLayout) rootView, beginButton, beginCheckBox,
          haveQuestionsText, iconBackImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
