/*
 * Checks the cart's saved tab against the backend: how many products it lists, moving one to the
 * cart, and deleting one. savedTab signs in, builds the checkout and selects tab index 1 before
 * returning its list. row lays the list out so that a row exists to click. After each action the
 * count is compared both on screen and through the backend queries in savedOnBackend and
 * cartLines.
 */
package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.checkout.view.CheckoutActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** Save for later (SaveForLaterFragment, the cart's "saved" tab): the client's saved products. */
@RunWith(RobolectricTestRunner.class)
public class SaveForLaterTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** The saved tab of the cart. */
    static RecyclerView savedTab(String email, String password) throws Exception {
        TestHost.signIn(email, password);
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CheckoutActivity.class)).setup().get();
        TestHost.settle();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        TestHost.settle();
        return activity.findViewById(R.id.recyclerSaveForLater);
    }

    /** A row of the list, laid out as on a screen. */
    static View row(RecyclerView list, int position) {
        // The list gets an exact width of 1080 and a height of up to 20000, then a layout at its
        // measured height. Without a layout pass, findViewHolderForAdapterPosition returns null
        // and there is no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int savedOnBackend() throws Exception {
        return TestHost.backend("findForlater", "{}").getAsJsonArray("products").size();
    }

    static int cartLines() throws Exception {
        return TestHost.backend("getCart", "{}").getAsJsonArray("orderItem").size();
    }

    @Test
    public void listSavedProducts() throws Exception {
        RecyclerView saved = savedTab("ana.lopez@mail.example", "Secreta123");
        // The first account has exactly one saved product, and no test in this class changes it.
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    @Test
    public void moveSavedProductToCart() throws Exception {
        // a client whose saved products only this class changes
        RecyclerView saved = savedTab("pedro.gomez@mail.example", "Prestamo321");
        // Both changing tests share one account and may run in either order. Each one compares
        // against the count it read first rather than a fixed number.
        int count = saved.getAdapter().getItemCount();
        assertTrue(count > 0);
        // The cart is read before the move, so it can be checked to grow by exactly one line.
        int inCart = cartLines();
        row(saved, 0).findViewById(R.id.addToCartImageButton).performClick();
        TestHost.settle();
        assertEquals(count - 1, saved.getAdapter().getItemCount());
        assertEquals(count - 1, savedOnBackend());
        assertEquals(inCart + 1, cartLines());
    }

    @Test
    public void removeSavedProduct() throws Exception {
        RecyclerView saved = savedTab("pedro.gomez@mail.example", "Prestamo321");
        int count = saved.getAdapter().getItemCount();
        assertTrue(count > 0);
        row(saved, 0).findViewById(R.id.saveForLaterPopupMenu).performClick();
        // The popup opened by the click is reached through Robolectric's latest popup menu, and
        // its delete item is run directly.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        TestHost.settle();
        assertEquals(count - 1, saved.getAdapter().getItemCount());
        assertEquals(count - 1, savedOnBackend());
    }
}
