/*
 * Runs the app's launch path under Robolectric and reports where it lands. The backend and TCP
 * server from the stubs package start first. The launcher intent is then built into an activity. A
 * polling loop idles the main looper, takes each intent the current activity started and builds
 * that activity in turn. Once 5000 ms pass with no new start, collect walks the final screen's
 * view tree, and then the latest dialog's if it is still showing.
 */
package com.soldebex.app.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's start as its host does it: Robolectric creates LocationApplication from the manifest, the
 * backend stand-in answers, the launcher activity starts and every screen it starts follows, until nothing
 * moves for a while; then the texts of the screen it ends on are printed.
 * mvn -B -ntp -o test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Both servers are up before the first activity exists, so requests made while it is
        // created get answers.
        stubs.backend.Backend.start();
        stubs.tcp.TcpServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The package manager resolves this intent from the manifest's launcher entry; run loads
        // the class its component names.
        Activity current = run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // quietSince is reset whenever a new activity starts, so the loop ends only after 5000 ms
        // with no start. With 50 ms sleeps that is about 100 polls after the last start.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 5000) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // once. Only the current activity's starts are read; a start made by an earlier screen
            // is left alone.
            Intent next = shadowOf(current).getNextStartedActivity();
            // An intent without a component has no class name for run to load, so it is skipped.
            if (next != null && next.getComponent() != null) {
                System.out.println("-> " + next.getComponent().getClassName());
                // The previous activity is not finished or destroyed; it stays as it was.
                current = run(next);
                quietSince = System.currentTimeMillis();
            }
            // The real sleep gives background threads time to post their answers for the next
            // idle.
            Thread.sleep(50);
        }
        System.out.println("Screen: " + current.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        // Only the most recent dialog is looked at, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        texts.forEach(t -> System.out.println("  " + t));
    }

    /**
     * Loads the activity class named by the intent's component and drives it through setup:
     * create, start, resume and becoming visible. A class absent from the test classpath throws
     * ClassNotFoundException.
     */
    private static Activity run(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Depth-first walk in child order that records texts of shown views only; a view that is not
     * shown is skipped with its whole subtree. An EditText gives its text in brackets, or its hint
     * in brackets when the text is empty, so an empty field with hint H appears as [H]. Other
     * TextViews, buttons included, add their plain text only when it is non-empty.
     */
    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.add(edit.getText().length() > 0 ? "[" + edit.getText() + "]" : "[" + edit.getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
