/*
 * Opens the digital fingerprint screen with a NIP extra and checks that each digit becomes one
 * cell of the grid and that a countdown runs. With "1234" the grid has four children, and the
 * third, at index 2, shows "3". The countdown text begins with "4:" and the expired text is
 * hidden. After the main looper's clock moves five minutes, the countdown reads 0:00, the
 * ask-for-another-NIP text is visible and the minutes label is gone.
 */
package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.digitalFingerprint.DigitalFingerprintActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitalFingerprintTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** The app opens the screen with the client's new NIP (ana's is 1234 in the data set). */
    @Test
    public void nipCellsAndCountdown() throws Exception {
        Intent intent = new Intent().putExtra("nip", "1234");
        DigitalFingerprintActivity screen =
                Robolectric.buildActivity(DigitalFingerprintActivity.class, intent).setup().get();
        TestHost.settle();
        GridLayout cells = screen.findViewById(R.id.gridContainer);
        assertEquals(4, cells.getChildCount());
        assertEquals("3", ((TextView) cells.getChildAt(2)).getText().toString());
        TextView countdown = screen.findViewById(R.id.textViewCountDownDigitalFingerprint);
        // Only the first two characters are compared, since the seconds shown depend on when the
        // timer ticked.
        assertEquals("4:", countdown.getText().toString().substring(0, 2));
        View expired = screen.findViewById(R.id.textViewAskForAnotherNipTimeExpired);
        assertEquals(View.GONE, expired.getVisibility());

        // idleFor advances the paused main looper's clock by five minutes and runs every tick
        // posted in that span, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("0:00", countdown.getText().toString());
        assertEquals(View.VISIBLE, expired.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.textViewMinutes).getVisibility());
    }
}
