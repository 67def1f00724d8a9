package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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

/** Save for later (SaveForLaterFragment, the cart's "saved" tab): the client's saved products. */
@RunWith(RobolectricTestRunner.class)
public class SaveForLaterTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void listSavedProducts() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CheckoutActivity.class)).setup().get();
        TestHost.settle();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        TestHost.settle();
        RecyclerView saved = activity.findViewById(R.id.recyclerSaveForLater);
        assertEquals(1, saved.getAdapter().getItemCount());
    }
}
