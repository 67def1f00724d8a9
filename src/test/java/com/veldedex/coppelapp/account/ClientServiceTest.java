/*
 * Checks three contact channels on the customer service screen, clicked in order on one instance.
 * Phone assistance records a dial intent carrying the app's phone number. Frequently asked
 * questions adds a dialog fragment tagged WebDialogFragment. Rating the app records a market link
 * for the app's own package. Started activities are only recorded under Robolectric, so each is
 * read back with getNextStartedActivity.
 */
package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.ServicioCliente.ClientServiceActivity;
import com.veldedex.coppelapp.TestHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientServiceTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void contactChannels() throws Exception {
        ClientServiceActivity screen =
                Robolectric.buildActivity(ClientServiceActivity.class, new Intent()).setup().get();
        TestHost.settle();

        screen.findViewById(R.id.ly_asistencia_telefonica).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in without placing the call; the
        // data string must be "tel:" plus the phone number string resource.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + screen.getString(R.string.veldedex_phone_number), dial.getDataString());

        screen.findViewById(R.id.ly_preguntas_frecuentes).performClick();
        TestHost.settle();
        // Looked up after settling, because the fragment is added through a transaction.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("WebDialogFragment"));

        screen.findViewById(R.id.ly_valorar_app).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        // The link is built from getPackageName, so the check holds for any application id the
        // build uses.
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
    }
}
