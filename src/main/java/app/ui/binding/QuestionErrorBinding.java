/*
 * Binds the question-error fragment layout, a MaterialCardView root with a single back-home
 * button. inflate builds it from fragment_question_error, and bind looks up that one button,
 * throwing with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class QuestionErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button backHomeButton;

  /**
   * Both arguments come from bind after the null check, so neither is null here.
   */
  private QuestionErrorBinding(@NonNull MaterialCardView rootView, @NonNull Button backHomeButton) {
    this.rootView = rootView;
    this.backHomeButton = backHomeButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_question_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backHomeButton;
      Button backHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (backHomeButton == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type fails this cast with
      // ClassCastException.
      return new QuestionErrorBinding((MaterialCardView) rootView, backHomeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
