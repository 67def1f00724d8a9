/*
 * Binds the wallet main layout: a LinearLayout root holding a TabLayout and a VeldedexViewPager.
 * inflate builds the tree, attaches it only on request, then defers to bind. bind requires both
 * children, checking tabLayout first, and throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.home.view.VeldedexViewPager;
import com.google.android.material.tabs.TabLayout;

public final class WalletMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final VeldedexViewPager viewPager;

  private WalletMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull VeldedexViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, so the view is added
    // only once, by the addView call below.
    View root = inflater.inflate(R.layout.fragment_wallet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // With tabLayout absent the search stops here and the pager is never looked up, so the error
      // names tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.walletMainViewPager;
      // The field viewPager is bound to the id walletMainViewPager, and a view found there must be
      // a VeldedexViewPager.
      VeldedexViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.walletMainViewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Both children exist at this point; the root cast to LinearLayout is the last check and
      // throws ClassCastException for a root of another type.
      return new WalletMainBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
