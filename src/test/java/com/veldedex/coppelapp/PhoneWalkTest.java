/*
 * Walks the app on a phone-sized screen, from the launch intent through home's four other tabs,
 * the login screen, the search dialog and three screens that home opens. Each step uses tap, a
 * real touch sent through the window, rather than performClick, so a control that is covered or
 * out of sight does not open its target. Each screen reached goes through usable, which adds that
 * screen's layout faults to the shared list faults and writes its picture. Faults are gathered
 * rather than asserted at once, so one run reports every screen, and a single assertion at the end
 * expects none.
 */
package com.veldedex.coppelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens within a few touches of the start, on a phone of 360 by 740 dp, each opened by a touch
 * on what a user sees: no control or text that a screen shows is of no size, off the window (outside
 * a scrolling view) or covered for a touch. A PNG of each screen goes to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest {

    /**
     * Runs once before the class; TestHost.startBackend returns at once when the backend already
     * listens, so several test classes can each call it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void screensWithinThreeTouchesOfTheStart() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The latest dialog may be null, or one from before that is no longer showing, so both are
        // checked before the dialog is treated as the splash's modified-device question.
        Dialog modified = ShadowDialog.getLatestDialog();
        if (modified != null && modified.isShowing()) {
            // The dialog is checked and pictured while it still shows, before the tap that answers
            // it.
            usable(modified.getWindow().getDecorView(), "modified-device");
            tap(modified.findViewById(R.id.modifiedDeviceButton));
        }
        // Cast to FragmentActivity because the search dialog is looked up later in its support
        // fragment manager.
        FragmentActivity home = (FragmentActivity) open(shadowOf(splash).getNextStartedActivity());
        usable(home, "home");
        // Empties the queue of started activities, so each getNextStartedActivity below returns
        // the one that the preceding touch started.
        shadowOf(app).clearNextStartedActivities();

        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        // Each tab's touch must move the bottom navigation's selection to that tab; the assertion
        // message is the tab's resource entry name.
        for (int tab : new int[] {R.id.categoriesMenuItem, R.id.myCreditMenuItem, R.id.moreServicesMenuItem, R.id.myAccountMenuItem}) {
            tap(home.findViewById(tab));
            assertEquals(home.getResources().getResourceEntryName(tab), tab, tabs.getSelectedItemId());
            usable(home, home.getResources().getResourceEntryName(tab));
        }
        // The account tab, touched last in the loop, is still selected here; its login button must
        // open a screen.
        tap(home.findViewById(R.id.loginButton));
        usable(open(shadowOf(app).getNextStartedActivity()), "login");
        // Back to the home tab, whose search field, cart and product card are touched next; tap
        // fails on any of them that is not shown.
        tap(home.findViewById(R.id.homeMenuItem));

        tap(home.findViewById(R.id.searchNew));
        // A null here means the touch opened no dialog under that tag.
        DialogFragment search = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("searchDialog");
        assertNotNull("the search dialog", search);
        usable(search.requireDialog().getWindow().getDecorView(), "search");
        // Dismissed, then settled, so the dismissal has run on the main looper before the next
        // touches.
        search.dismiss();
        TestHost.settle();

        // Each of these must start an activity; its picture is named after the resource entry, for
        // example phone-cartButton.png.
        for (int id : new int[] {R.id.cartButton, R.id.deliveryCityContainer, R.id.productCard}) {
            tap(home.findViewById(id));
            usable(open(shadowOf(app).getNextStartedActivity()), home.getResources().getResourceEntryName(id));
        }
        // Comparing with the empty string makes a failure print every fault, one per line.
        assertEquals("", String.join("\n", faults));
    }

    static Activity open(Intent intent) throws Exception {
        assertNotNull("a touch opens a screen", intent);
        // setup runs create, start and resume, so the screen is laid out before settle lets its
        // backend calls come back.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestHost.settle();
        return activity;
    }

    /** A touch on the middle of the view, scrolled into sight as a user would, as the screen's window gets it. */
    static void tap(View view) throws Exception {
        // A view that is hidden or has no size can take no touch, so the tap fails here with the
        // view's description.
        assertTrue(view + " shown", view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // With immediate set, scrolling ancestors bring the view's whole rectangle into sight; the
        // settle lets that scroll apply before the position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        TestHost.settle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates: a view at (20, 600) of 100 by 40 px gives
        // (70, 620).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Sent to the root view, so each ViewGroup hit-tests the point as for a finger; a view
        // lying over the target takes the touch instead. Down and up 50 ms apart make a click, not
        // a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestHost.settle();
    }

    /**
     * JUnit makes a new instance for each test method, so the list starts empty in each test.
     */
    final List<String> faults = new ArrayList<>();

    void usable(Activity activity, String screen) throws Exception {
        usable(activity.getWindow().getDecorView(), screen);
    }

    /** Notes the screen's faults, and writes its picture. */
    void usable(View root, String screen) throws Exception {
        List<String> found = new ArrayList<>();
        faults(root, root, found);
        // Grouped by screen, so the final message shows which screen each fault belongs to.
        if (!found.isEmpty()) faults.add(screen + ": " + found);
        File screens = new File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
        AppStart.screenshot(root, new File(screens, "phone-" + screen + ".png"));
    }

    /** Shown controls and texts that are of no size, off the window outside a scrolling view, or that a touch on them misses. */
    static void faults(View root, View view, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree; children are checked
        // before the view itself.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) faults(root, ((ViewGroup) view).getChildAt(i), out);
        }
        boolean control = view.isClickable() || view instanceof EditText;
        // Only controls (clickable views or edit fields) and text views with some text are
        // checked; an empty TextView is not.
        if (!control && !(view instanceof TextView && ((TextView) view).getText().length() > 0)) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            out.add(name(view) + " has no size");
        } else if (!inScroll(view) && (at[0] >= root.getWidth() || at[1] >= root.getHeight() || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0)) {
            out.add(name(view) + " is off the window");
        } else if (control && !inScroll(view)) {
            // Only controls are hit-tested, at their centre. A hit on a descendant of the control
            // counts as the control, and a null hit, where no clickable view is at that point, is
            // no fault.
            View hit = touched(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
            if (hit != null && hit != view && !within(hit, view)) out.add(name(view) + " is covered by " + name(hit));
        }
    }

    /** The view that takes a touch at (x, y) of the window: front children first, as ViewGroup hands it on. */
    static View touched(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open: a point on the right or bottom edge is outside.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            List<View> front = new ArrayList<>();
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) front.add(((ViewGroup) view).getChildAt(i));
            // Children are listed last-drawn first, then sorted by Z, highest first; the sort is
            // stable, so views of equal Z keep the drawn-last-first order.
            front.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (View child : front) {
                View hit = touched(child, x, y);
                if (hit != null) return hit;
            }
        }
        // A group whose children take nothing keeps the touch only when it is clickable itself;
        // null lets the parent try the siblings behind.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    static boolean within(View view, View ancestor) {
        // Walks up the parents until one is not a View, which ends the chain at the window's root.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) if (p == ancestor) return true;
        return false;
    }

    static boolean inScroll(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            // Any of these scrolling containers among the ancestors counts, however far up it is.
            if (p instanceof android.widget.ScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof androidx.recyclerview.widget.RecyclerView || p instanceof android.widget.AbsListView
                    || p instanceof androidx.viewpager.widget.ViewPager || p instanceof android.widget.HorizontalScrollView) return true;
        }
        return false;
    }

    static String name(View view) {
        String name = view.getClass().getSimpleName();
        // Ids with a zero top byte come from View.generateViewId and name no resource, so those
        // keep the class name; resource ids carry a package byte.
        if (view.getId() != View.NO_ID && view.getId() >>> 24 != 0) name = view.getResources().getResourceEntryName(view.getId());
        // Text views add their text, as in TextView 'Entrar'.
        return view instanceof TextView && ((TextView) view).getText().length() > 0 ? name + " '" + ((TextView) view).getText() + "'" : name;
    }
}
