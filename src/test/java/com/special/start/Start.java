/*
 * start() resolves the intent, builds and sets up the activity, and advances the main looper. It
 * then drains and prints every queued activity start. Next it lays out the decor view at a fixed
 * 480x800, prints the view tree through the recursive print, and renders it into a bitmap, which
 * NATIVE graphics mode draws as real pixels. report prints a thrown error's whole cause chain. The
 * activity is taken from the controller before setup, so a view tree is still printed and drawn
 * when setup throws.
 */
package com.special.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program as the host would: the launcher activity (or -Dactivity=class with
 * -Dextras=k=v,...), runs its main looper a few seconds, prints the visible views and any
 * exception, and writes the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("START application " + app.getClass().getName());
        // An empty property selects the manifest's launcher intent; any other value becomes an
        // explicit intent to that class name.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // getLaunchIntentForPackage gives null when no activity declares MAIN/LAUNCHER; the
        // explicit branch never yields null.
        if (intent == null) {
            System.out.println("START no MAIN/LAUNCHER activity in the manifest");
            return;
        }
        // Each comma-separated pair is split at its first '=', so "k=a=b" puts "a=b" under k.
        // Pairs with no '=' or an empty key ("b", "=v", or the single empty string of an unset
        // property) are skipped. All values go in as String extras.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        System.out.println("START activity " + intent.getComponent().getClassName());
        Activity activity = null;
        try {
            // asSubclass throws ClassCastException for a class that is not an Activity; the catch
            // below reports it like any other failure.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            activity = controller.get();
            controller.setup();
            // Runs due tasks and advances the paused main looper's clock by 3 s, so delayed posts
            // such as timeouts within that span also run.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Throwable e) {
            report(e);
        }
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("START started " + next);
        }
        if (activity == null) {
            return;
        }
        System.out.println("START finishing=" + activity.isFinishing());
        View root = activity.getWindow().getDecorView();
        // Forces an exact 480x800 layout, so the printed tree and the picture have a definite size
        // whether or not a layout pass already ran.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must exist, or FileOutputStream throws and the test fails; the
        // stream is closed either way.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START screen written to target/start.png");
    }

    /**
     * For each throwable in the cause chain, prints it and at most its first 8 frames: a 20-frame
     * trace prints 8, a 3-frame trace prints 3.
     */
    private static void report(Throwable e) {
        System.out.println("START exception:");
        for (Throwable t = e; t != null; t = t.getCause()) {
            System.out.println("START   " + t);
            StackTraceElement[] trace = t.getStackTrace();
            for (int i = 0; i < Math.min(8, trace.length); i++) {
                System.out.println("START       at " + trace[i]);
            }
        }
    }

    /**
     * An invisible or gone view is skipped together with its whole subtree; each level of depth
     * adds two spaces of indent.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        // Subclasses such as Button also count as TextView and have their text printed.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println("START " + indent + view.getClass().getName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
