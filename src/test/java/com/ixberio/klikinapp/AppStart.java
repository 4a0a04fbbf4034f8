/*
 * Drives the app from its splash screen and prints what each screen shows. start applies the
 * comma-separated steps one by one: a step names a view id, optionally with "=value", or else an
 * options-menu title. After the launch and after each step, follow lets queued work run, prints
 * the activity's class, title, texts and any showing dialog, then moves into any activity that was
 * started.
 */
package com.ixberio.klikinapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberio.klikinapp.views.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start under Robolectric, its host here: prints each screen; -Dsteps acts (README). */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private Activity mActivity;

    @Test
    public void start() throws Exception {
        mActivity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        follow();
        for (String step : System.getProperty("steps", "").split(",")) {
            // With no steps property the split yields one empty string, which ends the loop at
            // once.
            if (step.isEmpty()) break;
            // For example "searchView=shop" splits into searchView and shop, while "loginButton"
            // and "loginButton=" both leave only loginButton, since split drops trailing empty
            // strings.
            String[] parts = (step + "=").split("=");
            View view = mActivity.findViewById(mActivity.getResources().getIdentifier(parts[0], "id", mActivity.getPackageName()));
            System.out.println("> " + step);
            // A SearchView takes the value as a submitted query, and a RecyclerView's value is the
            // 1-based row to click, so 1 is its first child. Another view gets the value as its
            // text, or is clicked when there is no value.
            if (view instanceof SearchView) ((SearchView) view).setQuery(parts.length > 1 ? parts[1] : "", true);
            else if (view instanceof RecyclerView) ((ViewGroup) view).getChildAt(Integer.parseInt(parts[1]) - 1).performClick();
            else if (view != null && parts.length > 1) ((TextView) view).setText(parts[1]);
            else if (view != null) view.performClick();
            else {
                // No view has that id, so the step is read as an options-menu title: the menu is
                // built fresh and the intent of the item with that title is started.
                Menu menu = new PopupMenu(mActivity, null).getMenu();
                mActivity.onCreateOptionsMenu(menu);
                for (int i = 0; i < menu.size(); i++)
                    if (menu.getItem(i).getTitle().toString().equals(step)) mActivity.startActivity(menu.getItem(i).getIntent());
            }
            follow();
        }
    }

    private void follow() throws Exception {
        // Forty rounds of 50 ms give background work at least two seconds to post to the main
        // thread before the screen is printed.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + mActivity.getClass().getSimpleName() + " " + mActivity.getTitle() + screen(mActivity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("   dialog: " + shadowOf(dialog).getMessage());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Recursing follows a chain of screens opened one after another, printing each in turn.
        if (next != null) {
            mActivity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            follow();
        }
    }

    /** The texts that a screen shows; an empty field's hint in brackets. */
    static String screen(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /**
     * Walks the tree depth first; only TextViews that are shown add text, so hidden views add
     * nothing.
     */
    private static String texts(View view) {
        String texts = view instanceof TextView && view.isShown() ? " | " + (((TextView) view).length() > 0
                ? ((TextView) view).getText() : "[" + ((TextView) view).getHint() + "]") : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts += texts(((ViewGroup) view).getChildAt(i));
        return texts;
    }
}
