/*
 * A fragment that shows SmallIAMRootView over a full-screen shade, added to the activity's content
 * container and back stack. Its arguments carry the PushData as JSON and the bitmap string passed
 * to the view. Action and dismiss callbacks from the view, and a touch-up on the shade, notify the
 * outer listener and then run removeFragment. onDetach reports a dismissal only when the detach
 * does not come from removeFragment. The commit id is kept in the saved state so the back stack
 * entry can still be popped after recreation.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnoro.mkt.mobile.sdk.JsonHandler;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

public class SmallMessageFragmentX extends Fragment implements BaseRootView.InAppActionListener, InAppFragmentInterface {

    public static final Object TAG_SHADE = SmallMessageFragmentX.class.getName() + ".TAG_SHADE";
    public static final String ARG_PUSH_DATA = "push_data";
    public static final String ARG_BMP_PARCEL = "bmp_parcel";
    private static final String TAG = SmallMessageFragmentX.class.getSimpleName();
    private static final String STATE_COMMIT_ID = "commit_id";

    private SmallIAMRootView root;
    private PushData pushData;
    private BaseRootView.InAppActionListener inAppActionListener;
    /**
     * This holds the id returned by commit, used to pop the back stack up to and including this
     * fragment's entry.
     */
    private int commitId;
    /**
     * This flag stays true while removeFragment runs, so onDetach does not report a second
     * dismissal.
     */
    private boolean removeInProgress = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        JsonHandler jsonHandler = new JsonHandler();
        if (savedInstanceState != null) {
            // The value is restored from the saved state, falling back to the current value, which
            // is 0 on a new instance.
            commitId = savedInstanceState.getInt(STATE_COMMIT_ID, commitId);
        }

        // Shade view.
        RelativeLayout shade = new ShadeView(getContext());
        shade.setTag(TAG_SHADE);
        // Making the shade clickable lets it consume touches so they do not reach the views behind
        // it.
        shade.setClickable(true);
        shade.setFocusable(true);
        shade.setFocusableInTouchMode(true);
        RelativeLayout.LayoutParams slo = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        shade.setLayoutParams(slo);

        // Create our IAM root UI element.
        pushData = jsonHandler.fromJson(getArguments().getString(ARG_PUSH_DATA), PushData.class);
        String bmpParcel = getArguments().getString(ARG_BMP_PARCEL);
        // Below API 23 no banner is built, so only the shade is shown, and tapping it dismisses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            root = new SmallIAMRootView(getContext(), pushData, bmpParcel);
            root.setInAppActionListener(this);
        } else {
            Log.w(SmallMessageFragmentX.class.getSimpleName(),
                    "Unable to create IAM, unexpected platform version " + Build.VERSION.SDK_INT);
        }

        // Content container view.
        if (root != null) {
            shade.addView(root);
        }

        // Click shade to dismiss.
        shade.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SLog.d(TAG, "Shade touch!");
                // This sees only touches that the banner's clickable views did not consume.
                // Returning false lets the shade's own click handling continue.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismissInAppFragment();
                }
                return false;
            }
        });

        return shade;
    }

    @Override
    public void showInAppFragment(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        // This tag must match the lookup in removeFragment.
        commitId = ft.add(android.R.id.content, this, "sas.mobile.message.tag")
                .addToBackStack("In-App Message")
                .commit();
    }

    @Override
    public void dismissInAppFragment() {
        if (inAppActionListener != null)
            inAppActionListener.onInAppMessageDismiss();
        removeFragment();
    }

    @Override
    public void onDetach() {
        // popBackStackImmediate runs the pending removal synchronously, so a detach caused by
        // removeFragment sees the flag set. Any other detach, such as a back press, reports one
        // dismissal.
        if (!removeInProgress) {
            if (inAppActionListener != null)
                inAppActionListener.onInAppMessageDismiss();
        }
        super.onDetach();
    }

    @Override
    public void onInAppMessageAction(BaseRootView root, String event, String link) {
        if (inAppActionListener != null) {
            inAppActionListener.onInAppMessageAction(root, event, link);
        }
        removeFragment();
    }

    @Override
    public void onInAppMessageDismiss() {
        if (inAppActionListener != null) {
            inAppActionListener.onInAppMessageDismiss();
        }
        removeFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_COMMIT_ID, commitId);
    }

    @Override
    public void setInAppActionListener(BaseRootView.InAppActionListener l) {
        inAppActionListener = l;
    }

    private void removeFragment() {
        removeInProgress = true;
        // If no fragment has this tag, nothing is removed and a warning is logged.
        Fragment fragment = getFragmentManager().findFragmentByTag("sas.mobile.message.tag");
        if (fragment != null) {
            SLog.d(TAG, "Removing fragment.");
            getFragmentManager().beginTransaction().remove(fragment).commit();
            // The pop is inclusive, so this fragment's entry and any entries added after it are
            // removed from the back stack.
            getFragmentManager().popBackStackImmediate(commitId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            SLog.w(TAG, "Fragment not found.");
        }
        removeInProgress = false;
    }

}
