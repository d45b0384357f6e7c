package com.obnetra.filmigaane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obnetra.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start here: Robolectric is the Android host. Starts the API stand-in server, launches the
 * activity the manifest names MAIN/LAUNCHER as a launcher does, runs the main looper past the splash delay
 * and follows every activity the app starts by itself. For each screen reached it prints the class and its
 * visible texts and saves its picture under target/screens/.
 * Run: mvn -B test -Dtest=StartApp   (optional: -Dstart.tap=login_tv_skip,No,back taps views by id
 * name, dialog buttons by text and Back, in turn, as a user would)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int screenNo;
    /** The activities shown, with the intents that started them: the task's back stack. */
    private final List<Activity> stack = new ArrayList<Activity>();
    private final List<Intent> intents = new ArrayList<Intent>();

    @Test
    public void start() throws Exception {
        ApiStandIn.start();
        // the device: a phone with Google Play services
        android.content.pm.PackageInfo playServices = new android.content.pm.PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity current = follow(launch);
        String taps = System.getProperty("start.tap", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty() || current == null) {
                continue;
            }
            if (tap.trim().equals("back")) {
                System.out.println("== tap back");
                current = back(current);
                continue;
            }
            View view = dialogButton(tap.trim());
            if (view == null) {
                int id = current.getResources().getIdentifier(tap.trim(), "id", current.getPackageName());
                view = current.findViewById(id);
            }
            System.out.println("== tap " + tap + (view == null ? " (not on this screen)" : ""));
            if (view != null) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    List<String> texts = new ArrayList<String>();
                    collectTexts(dialog.getWindow().getDecorView(), texts);
                    System.out.println("   dialog: " + texts);
                }
                Activity next = followStarted(current);
                if (next != null) {
                    current = next;
                }
            }
        }
    }

    /** Presses Back; a finished activity hands its result to the one below it, which shows again. */
    private Activity back(Activity activity) throws Exception {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        if (!activity.isFinishing() || stack.size() < 2) {
            return activity;
        }
        int top = stack.size() - 1;
        Intent started = intents.remove(top);
        stack.remove(top);
        Activity below = stack.get(top - 1);
        shadowOf(below).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        idleAndPrint(below);
        Activity next = followStarted(below);
        return next != null ? next : below;
    }

    /** The button of the showing dialog whose text is the given one, as a user would tap it. */
    private static View dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL}) {
            Button button = null;
            if (dialog instanceof android.app.AlertDialog) {
                button = ((android.app.AlertDialog) dialog).getButton(which);
            } else if (dialog instanceof android.support.v7.app.AlertDialog) {
                button = ((android.support.v7.app.AlertDialog) dialog).getButton(which);
            }
            if (button != null && text.contentEquals(button.getText())) {
                return button;
            }
        }
        return null;
    }

    /** Starts the activity of the intent, shows it, then follows what it starts by itself. */
    private Activity follow(Intent intent) throws Exception {
        Activity activity = show(intent);
        Activity next = followStarted(activity);
        return next != null ? next : activity;
    }

    private Activity followStarted(Activity from) throws Exception {
        Activity last = null;
        Activity activity = from;
        while (true) {
            Intent next = waitForStart(activity);
            if (next == null || next.getComponent() == null) {
                return last;
            }
            activity = show(next);
            last = activity;
        }
    }

    /** Runs the main looper (and the app's own threads) until the activity starts another one, up to 10 s. */
    private Intent waitForStart(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).isFinishing()) {
                stack.remove(i);
                intents.remove(i);
            }
        }
        stack.add(activity);
        intents.add(intent);
        idleAndPrint(activity);
        return activity;
    }

    private void idleAndPrint(Activity activity) throws Exception {
        Class<?> type = activity.getClass();
        // let network answers and posted work arrive; the device's clock runs (Picasso delivers images in timed batches)
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collectTexts(decor, texts);
        screenNo++;
        System.out.println("== screen " + screenNo + ": " + type.getName());
        System.out.println("   texts: " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File out = new File(dir, String.format("%02d-%s.png", screenNo, type.getSimpleName()));
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } finally {
                os.close();
            }
            System.out.println("   picture: " + out.getPath());
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
