package com.example.timeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, with Robolectric as Android's host, and prints what the clock
 * screen shows for a few seconds: mvn -q test -Dtest=StartApp. The test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        System.out.println(launcherClass.getSimpleName() + " started: " + activity.getTitle());
        for (int second = 0; second < 3; second++) {
            StringBuilder screen = new StringBuilder();
            for (int id : new int[]{R.id.time_tv, R.id.date_tv, R.id.week_tv, R.id.city_tv}) {
                screen.append(((TextView) activity.findViewById(id)).getText()).append("   ");
            }
            System.out.println(screen);
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
