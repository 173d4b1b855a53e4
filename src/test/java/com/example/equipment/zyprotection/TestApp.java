package com.example.equipment.zyprotection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.equipment.zyprotection.activity.LoginActivity;
import com.lzy.okgo.OkGo;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.video.VideoServer;
import util.CustomerSpUtils;

/**
 * Test support: starts the server stand-in once per JVM and points the app at it (before the app
 * reads its address), logs in through LoginActivity, starts screens as the app starts them, and runs
 * the main looper until the app's server callbacks have arrived.
 */
public final class TestApp {
    public static final String TEL = System.getProperty("login.tel", "13800000000");
    public static final String PASSWORD = System.getProperty("login.password", "123456");

    static {
        try {
            if (System.getProperty("zyprotection.server") == null) {
                System.setProperty("zyprotection.video.port", String.valueOf(VideoServer.start(0)));
                System.setProperty("zyprotection.server", "http://localhost:" + StubServer.start(0));
            }
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestApp() {
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until no request of the app is in flight any more and its replies have been handled
     * (at least 450 ms, and as long as OkGo's calls run, 10 s at most).
     */
    public static void settle() {
        Dispatcher calls = OkGo.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the account into LoginActivity and taps 登录, as a user does. First lets ButterKnife take
     * clicks again: it ignores clicks until the main looper runs the re-enable it posted, which a test
     * that ended right after a click never did; and makes FileProvider look up this test's app
     * folders again (it keeps those of the first test it served, while Robolectric gives each test new ones).
     */
    public static LoginActivity login(String tel, String password) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(tel);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        settle();
        return login;
    }

    /**
     * Logs in with the stand-in's account, then forgets the screens started so far (Robolectric keeps
     * one list of started activities for the whole app).
     */
    public static void login() {
        login(TEL, PASSWORD);
        await(() -> "YES".equals(CustomerSpUtils.getLogin()));
        drain();
    }

    /** Forgets the activities started so far. */
    public static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget it
        }
    }

    /** The main tabs, logged in, with the screens their start asked for forgotten. */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        drain();
        return main;
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View parent, int id) {
        tap(parent.findViewById(id));
    }

    /** The main tabs, work table first, once its counts have come (the start's permission request forgotten). */
    public static MainActivity workTable() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView alerts = main.findViewById(R.id.txt_alert);
        await(() -> alerts.getText().length() > 0);
        settle();
        drain();
        return main;
    }

    /** Taps the view and runs the main looper (ButterKnife takes the next click only after that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the list row (or the nearest view that takes taps) showing a text that starts with the
     * given one, as a finger would, and waits for the replies.
     */
    public static void tap(Activity activity, String text) {
        await(() -> find(activity.getWindow().getDecorView(), text) != null);
        drain();
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView) && !v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        settle();
    }

    /** Taps the text, as above, and starts the screen that the tap started. */
    public static Activity open(Activity from, String text) {
        tap(from, text);
        return next(from);
    }

    /** The first visible TextView whose text starts with the given one, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows the text (scrolled into view), or null. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Starts an activity with the given extras, as Intents.getIntents().Intent does, and waits for its first replies. */
    public static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts the screen shows: every visible TextView's text, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static String shown(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
