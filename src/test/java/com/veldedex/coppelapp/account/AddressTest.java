/*
 * Drives the address screens under Robolectric. myAddresses reaches the address list from home's
 * account menu, list lays out the RecyclerView so its cards can be read, and card and type read
 * and fill views for the tests. Each test signs a client in, opens the list, acts on it and then
 * checks one of three things: the cards, the fragment shown, or the result handed back to the
 * caller. Every action whose outcome is asserted is followed by TestHost.settle. The backend is
 * started once for the whole class.
 */
package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.address.domain.model.AnalyticsData;
import com.veldedex.coppelapp.address.domain.model.ContactData;
import com.veldedex.coppelapp.address.domain.model.DataIntentForResult;
import com.veldedex.coppelapp.address.presentation.AddressActivity;
import com.veldedex.coppelapp.address.presentation.AddressSelectedContract;
import com.veldedex.coppelapp.address.presentation.address_details.AddressManageFragment;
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
        // Runs once before any test in the class; every test below works against the backend
        // started here.
        TestHost.startBackend();
    }

    /** My account's "addresses" menu opens the list of the client's addresses. */
    static AddressActivity myAddresses() throws Exception {
        // Starts from home opened on its account section. Under Robolectric, clicking the
        // addresses menu only records the intent it starts. The test therefore builds
        // AddressActivity from that recorded intent itself.
        HomeActivity home = Client.myAccount();
        home.findViewById(R.id.addressLayout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Checks that the menu targets AddressActivity before building it, so a wrong target fails
        // here and not inside a later lookup.
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
        TestHost.settle();
        return addresses;
    }

    static RecyclerView list(AddressActivity addresses) {
        RecyclerView list = addresses.findViewById(R.id.addressListRecycler);
        // RecyclerView creates view holders only for positions it has laid out, so
        // findViewHolderForAdapterPosition returns null without this step. The 1080 by 4000 pixel
        // size leaves room for every card up to that height to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The card the list shows for the address with that name, or null. */
    static View card(AddressActivity addresses, String nickName) {
        RecyclerView list = list(addresses);
        // Walks each adapter position and compares the addressName text exactly. Each card is read
        // through its view holder, which exists only for cards inside the laid-out height.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            if (nickName.equals(((TextView) card.findViewById(R.id.addressName)).getText().toString())) return card;
        }
        // Null means no card carries that name; addEditDeleteAddress relies on this to confirm the
        // deletion.
        return null;
    }

    /**
     * Sets the text directly, with no focus or key events, on the view found by id in the whole
     * activity. The field must therefore belong to the fragment on screen at that moment.
     */
    static void type(AddressActivity addresses, int id, String text) {
        ((EditText) addresses.findViewById(id)).setText(text);
    }

    @Test
    public void addressList() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        AddressActivity addresses = myAddresses();
        // This client's data holds an address named Casa, so the list must show its card.
        assertNotNull(card(addresses, "Casa"));
    }

    /** A new address through the form (zip code look-up, neighbourhood picked), then edited, then deleted. */
    @Test
    public void addEditDeleteAddress() throws Exception {
        TestHost.signIn("marta.ruiz@mail.example", "Colab789");
        // after signing in the app opens home, which stores the client's profile that the address form sends
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        TestHost.settle();
        AddressActivity addresses = myAddresses();
        // Counts the cards before adding, so the checks below compare against before + 1 and
        // before whatever addresses the client already has.
        int before = list(addresses).getAdapter().getItemCount();

        addresses.findViewById(R.id.addNewAddressFAB).performClick();
        TestHost.settle();
        // The floating button swaps the list for AddressManageFragment in the addressFragment
        // container, where the fields typed below live.
        assertTrue(addresses.getSupportFragmentManager().findFragmentById(R.id.addressFragment) instanceof AddressManageFragment);
        type(addresses, R.id.addressNickName, "Oficina");
        type(addresses, R.id.addressPhone, "6671112233");
        type(addresses, R.id.addressZipCode, "80000");
        TestHost.settle();
        // Typing the zip code is what fills the state. After settling, 80000 must give Sinaloa,
        // which shows the look-up has answered before its neighbourhoods are used.
        assertEquals("Sinaloa", ((TextView) addresses.findViewById(R.id.addressState)).getText().toString());
        AutoCompleteTextView neighborhood = addresses.findViewById(R.id.addressNeighborhood);
        // the user taps the first neighbourhood of the drop-down: its text goes into the field, then the field's listener runs
        ListView rows = new ListView(addresses);
        // The item listener needs an AdapterView. A plain ListView sharing the field's adapter
        // supplies one whose position 0 is the drop-down's first row.
        rows.setAdapter(neighborhood.getAdapter());
        // Passing false keeps setText from filtering and reopening the drop-down.
        neighborhood.setText(neighborhood.getAdapter().getItem(0).toString(), false);
        // Passes no row view and id 0, so only the parent and position 0 carry the choice.
        neighborhood.getOnItemClickListener().onItemClick(rows, null, 0, 0);
        type(addresses, R.id.addressStreet, "Calle Hidalgo");
        type(addresses, R.id.addressExtNumber, "45");
        type(addresses, R.id.addressBetweenStreets, "Rosales y Morelos");
        type(addresses, R.id.addressReferences, "Edificio azul");
        addresses.findViewById(R.id.saveAddress).performClick();
        TestHost.settle();
        assertEquals(before + 1, list(addresses).getAdapter().getItemCount());
        View card = card(addresses, "Oficina");
        // The card's description is expected to begin with street, exterior number and the picked
        // neighbourhood, so "Centro" confirms the drop-down pick reached the saved address.
        assertTrue(((TextView) card.findViewById(R.id.addressDescription)).getText().toString().startsWith("Calle Hidalgo 45 Centro "));

        card.findViewById(R.id.editAddressButton).performClick();
        TestHost.settle();
        // Edit reopens the same form filled with the saved values; the street proves the right
        // address was loaded.
        assertEquals("Calle Hidalgo", ((TextView) addresses.findViewById(R.id.addressStreet)).getText().toString());
        type(addresses, R.id.addressStreet, "Calle Morelos");
        addresses.findViewById(R.id.saveAddress).performClick();
        TestHost.settle();
        card = card(addresses, "Oficina");
        // Only street and number are checked after editing; the new street shows the edit replaced
        // the old one and did not add a card.
        assertTrue(((TextView) card.findViewById(R.id.addressDescription)).getText().toString().startsWith("Calle Morelos 45 "));

        card.findViewById(R.id.deleteAddressButton).performClick();
        TestHost.settle();
        // Deleting brings the count back to its value before the add, and the named card is gone.
        assertEquals(before, list(addresses).getAdapter().getItemCount());
        assertNull(card(addresses, "Oficina"));
    }

    /** The checkout opens the list to choose the delivery address: the chosen one goes back to it. */
    @Test
    public void chooseAddress() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        // The intent comes from the contract the checkout uses, so the activity starts just as a
        // caller would start it.
        Intent intent = new AddressSelectedContract().createIntent(ApplicationProvider.getApplicationContext(),
                new DataIntentForResult(ApplicationProvider.getApplicationContext(), new AnalyticsData(), false, true, false, "", true, false));
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        TestHost.settle();
        View casa = card(addresses, "Casa");
        // principalText is visible on the Casa card, marking it as the client's main address.
        assertEquals(View.VISIBLE, casa.findViewById(R.id.principalText).getVisibility());
        casa.findViewById(R.id.addressRadioBtn).performClick();
        // A radio click finishes the activity straight away with RESULT_OK, so no settle is needed
        // before these checks.
        assertTrue(addresses.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        // parseResult turns the result intent back into ContactData, the same round trip the
        // caller makes; nickname and street prove the chosen address was sent back.
        ContactData chosen = new AddressSelectedContract().parseResult(Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("Casa", chosen.getNickName());
        assertEquals("Calle Rosales", chosen.getStreet());
    }
}
