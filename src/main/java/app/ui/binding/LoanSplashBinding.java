/*
 * Binds a splash layout whose root is a ScrollView containing a howWork text, a next button, a
 * ViewPager and a LinearLayout named selectedItemLayout. inflate builds the layout detached and
 * passes it to bind, which resolves the four children by ID. The root is kept as a ScrollView,
 * which getRoot returns directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldedex.coppelapp.R;

public final class LoanSplashBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView howWork;

  @NonNull
  public final Button nextButton;

  /**
   * This is the older androidx.viewpager ViewPager, not ViewPager2.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout selectedItemLayout;

  private LoanSplashBinding(@NonNull ScrollView rootView, @NonNull TextView howWork,
      @NonNull Button nextButton, @NonNull ViewPager pager,
      @NonNull LinearLayout selectedItemLayout) {
    this.rootView = rootView;
    this.howWork = howWork;
    this.nextButton = nextButton;
    this.pager = pager;
    this.selectedItemLayout = selectedItemLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prestamo_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order howWork, nextButton, pager, selectedItemLayout; the first null
   * decides which ID the exception reports, even if later views are missing too.
   */
  @NonNull
  public static LoanSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.howWork;
      TextView howWork = ViewBindings.findChildViewById(rootView, id);
      if (howWork == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.selectedItemLayout;
      LinearLayout selectedItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemLayout == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; a root of another type fails here with
      // ClassCastException.
      return new LoanSplashBinding((ScrollView) rootView, howWork, nextButton, pager,
          selectedItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
