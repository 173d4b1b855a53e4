package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.equipment.zyprotection.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the launcher sends a user who is not logged in to LoginActivity; logging
 * in with an account of the stand-in's data opens the main tabs, work table first. Prints what the
 * screens show and writes a picture of the work table to target/start-worktable.png.
 * Another account: -Dlogin.tel=... -Dlogin.password=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void startLogsInAndShowsTheWorkTable() throws Exception {
        // Android stops a launch that finishes in onCreate there, so only create runs.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(launcher.isFinishing());
        Activity login = TestApp.next(launcher);
        assertTrue(login instanceof LoginActivity);
        System.out.println("LoginActivity shows: " + TestApp.shown(login));

        ((EditText) login.findViewById(R.id.et_phone)).setText(TestApp.TEL);
        ((EditText) login.findViewById(R.id.et_password)).setText(TestApp.PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        TestApp.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) TestApp.next(login);
        TextView alerts = main.findViewById(R.id.txt_alert);
        TestApp.await(() -> alerts.getText().length() > 0);
        TestApp.settle();

        View root = main.getWindow().getDecorView();
        System.out.println("MainActivity shows: " + TestApp.shown(main));
        TextView title = main.findViewById(R.id.homepageTitleText_ft);
        assertEquals(util.CustomerSpUtils.getUnitBranchName(), title.getText().toString());

        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start-worktable.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the work table: " + file.getAbsolutePath());
    }
}
