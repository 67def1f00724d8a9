/*
 * Binds one recommendation item layout: a LinearLayout root with a background image, a
 * ConstraintLayout container, an image and a name text. inflate builds the view from its layout
 * resource and hands the root to bind. bind requires all four descendants, throwing a
 * NullPointerException that names the first one it cannot find, then casts the root and constructs
 * the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ItemFinancialRecommendationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView financialBackgroundImage;

  @NonNull
  public final ConstraintLayout financialContainer;

  @NonNull
  public final ImageView financialImage;

  @NonNull
  public final TextView financialName;

  private ItemFinancialRecommendationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView financialBackgroundImage,
      @NonNull ConstraintLayout financialContainer, @NonNull ImageView financialImage,
      @NonNull TextView financialName) {
    this.rootView = rootView;
    this.financialBackgroundImage = financialBackgroundImage;
    this.financialContainer = financialContainer;
    this.financialImage = financialImage;
    this.financialName = financialName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order. For example, if financialContainer and financialName are both
   * absent, financialContainer is reported and financialName is never searched for. A view with a
   * matching ID but a different class throws ClassCastException at its assignment.
   */
  @NonNull
  public static ItemFinancialRecommendationsBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported below.
    int id;
    missingId: {
      ImageView financialBackgroundImage = ViewBindings.findChildViewById(rootView, R.id.financialBackgroundImage);
      if (financialBackgroundImage == null) {
        id = R.id.financialBackgroundImage;
        break missingId;
      }
      ConstraintLayout financialContainer = ViewBindings.findChildViewById(rootView, R.id.financialContainer);
      if (financialContainer == null) {
        id = R.id.financialContainer;
        break missingId;
      }
      ImageView financialImage = ViewBindings.findChildViewById(rootView, R.id.financialImage);
      if (financialImage == null) {
        id = R.id.financialImage;
        break missingId;
      }
      TextView financialName = ViewBindings.findChildViewById(rootView, R.id.financialName);
      if (financialName == null) {
        id = R.id.financialName;
        break missingId;
      }
      // The LinearLayout cast happens only after every child is found. A wrong root type therefore
      // fails with ClassCastException, not the missing-ID message.
      return new ItemFinancialRecommendationsBinding((LinearLayout) rootView, financialBackgroundImage, financialContainer, financialImage, financialName);
    }
    // id is assigned on every break path, so it is set here. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passing parent with attachToRoot false lets it provide layout parameters without attaching.
   * The root is added manually only when attachToParent is true, which then requires a non-null
   * parent. bind runs after that add.
   */
  @NonNull
  public static ItemFinancialRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_financial_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
