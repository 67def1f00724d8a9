package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.address.presentation.AddressActivity;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** My account's "addresses" menu opens the list of the client's addresses. */
    @Test
    public void addressList() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        HomeActivity home = Client.myAccount();
        home.findViewById(R.id.addressLayout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
        TestHost.settle();
        RecyclerView list = addresses.findViewById(R.id.addressListRecycler);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
