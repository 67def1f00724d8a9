/*
 * Checks the orders part of home's account section and the order detail. Selecting the second tab
 * lists the signed-in client's orders. The first row must read as delivered, and clicking it
 * records an intent for OrdersActivity. The test then builds that activity itself and checks its
 * detail fragment. Nested RecyclerViews are each measured and laid out before their rows are read,
 * because their view holders exist only after layout.
 */
package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.orders.view.OrdersActivity;
import com.veldedex.coppelapp.orders.view.fragments.OrdersDetailFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** My account's orders tab lists the client's orders with their status; choosing one opens its detail with its items. */
    @Test
    public void orders() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        HomeActivity home = Client.myAccount();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Tab index 1 is the orders tab; selecting it loads the purchases list, which is read
        // after settling.
        tabs.selectTab(tabs.getTabAt(1));
        TestHost.settle();
        RecyclerView list = home.findViewById(R.id.purchasesRecycler);
        // ana's washer, and any order another test placed for her
        assertTrue(list.getAdapter().getItemCount() >= 1);

        list.measure(0, 0);
        // Lays the list out so the view holder at position 0 exists; without this
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 must be the delivered order, so any order added by other tests must sort after it.
        assertEquals("Entregado", ((TextView) row.findViewById(R.id.statusTitleText)).getText().toString());
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The row click only records the intent under Robolectric; the detail screen is built from
        // it below.
        assertEquals(OrdersActivity.class.getName(), next.getComponent().getClassName());

        OrdersActivity detail = Robolectric.buildActivity(OrdersActivity.class, next).setup().get();
        TestHost.settle();
        // The detail is shown as OrdersDetailFragment in the contenido container.
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.contenido) instanceof OrdersDetailFragment);
        RecyclerView groups = detail.findViewById(R.id.ordersDetailRecycler);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        // The first group row holds its own RecyclerView of products, which must also be laid out
        // before its first item can be read.
        RecyclerView items = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.typeProductsRecycler);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        assertEquals("Lavadora 19 kg Carga Superior", ((TextView) items.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.pProductDescriptionText)).getText().toString());
    }
}
