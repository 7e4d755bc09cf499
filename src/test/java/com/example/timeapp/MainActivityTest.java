/*
 * Robolectric tests that drive MainActivity through its views. start records each controller so
 * stop can tear every activity down after the test. longPress returns the settings dialog as the
 * latest one shown, and pressOk clicks its positive button and then drains the main looper. Saved
 * values are read from the setting.xml preferences, and restarts are checked by starting a fresh
 * activity that must load them.
 */
package com.example.timeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.timeapp.view.TimeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();

    private MainActivity start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the activity is resumed
        // with its views attached before the test reads them.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Robolectric gives each test fresh preferences, so any value read here was written during the
     * current test.
     */
    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("setting.xml", Context.MODE_PRIVATE);
    }

    /** Long-presses the view and returns the dialog that is showing then. */
    private static AlertDialog longPress(MainActivity activity, int id) {
        activity.findViewById(id).performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the click posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        for (ActivityController<MainActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void startShowsClockInDefaultsAndRefreshes() throws InterruptedException {
        MainActivity activity = start(null);
        TextView time = activity.findViewById(R.id.time_tv);
        TextView date = activity.findViewById(R.id.date_tv);
        TextView week = activity.findViewById(R.id.week_tv);

        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), date.getText().toString());
        assertTrue(time.getText().toString().matches("([01]\\d|2[0-3]):[0-5]\\d"));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day - 1 indexes the string:
        // Sunday gives 0 and 日, and Wednesday (4) gives 3 and 三.
        assertEquals("星期" + "日一二三四五六".charAt(day - 1), week.getText().toString());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.main_bg_view).getBackground()).getColor());
        assertEquals(Color.WHITE, time.getCurrentTextColor());
        assertSame(Typeface.DEFAULT, time.getTypeface());
        // getTextSize returns pixels, so these are the pixel sizes shown before any size is saved.
        assertEquals(250f, time.getTextSize(), 0);
        assertEquals(80f, date.getTextSize(), 0);
        assertEquals(80f, week.getTextSize(), 0);
        assertEquals(80f, ((TextView) activity.findViewById(R.id.city_tv)).getTextSize(), 0);

        // A transaction hands the fragment a container, which must take its view once.
        TimeFragment hosted = new TimeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hosted).commitNow();
        // The parent must be the content frame itself, which shows the view was put into the given
        // container and not elsewhere.
        assertSame(activity.findViewById(android.R.id.content), hosted.getView().getParent());

        time.setText("");
        // Waits over a second of real time before idle runs any posted refresh, so the blanked
        // text must be rewritten with the current HH:mm.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), time.getText().toString());
    }

    @Test
    public void backgroundTapTogglesActionBar() {
        MainActivity activity = start(null);
        View background = activity.findViewById(R.id.main_bg_view);

        background.performClick();
        // idleFor advances the looper clock by one second so any delayed work from the tap
        // finishes before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bar starts shown, so the first tap hides it and the second shows it again.
        assertFalse(activity.getSupportActionBar().isShowing());
        background.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void seekBarResizesTimeAndCloseSavesIt() {
        MainActivity activity = start(null);
        TextView time = activity.findViewById(R.id.time_tv);
        AlertDialog dialog = longPress(activity, R.id.time_tv);
        SeekBar seekBar = dialog.findViewById(R.id.size_seek_bar);

        assertTrue(dialog.isShowing());
        // 250 px maps to progress 16, and that back to 246 px
        assertEquals(16, seekBar.getProgress());
        // Opening the dialog already applies the mapped size, so the text shrinks before the bar
        // is touched.
        assertEquals(246f, time.getTextSize(), 0);
        // The asserted pairs fit 150 plus 6 times progress: 250 px gives (250 - 150) / 6 = 16.67,
        // cut to 16, and 30 gives 150 + 180 = 330.
        seekBar.setProgress(30);
        assertEquals(330f, time.getTextSize(), 0);
        assertEquals("30", ((TextView) dialog.findViewById(R.id.size_tv)).getText().toString());

        pressOk(dialog);
        assertFalse(dialog.isShowing());
        // 0 is only the default for a missing key, so passing means OK stored 330.
        assertEquals(330f, settings(activity).getFloat("timeViewTextSize", 0), 0);
        // A fresh activity showing 330 proves the size is read back from preferences at start.
        TextView restartedTime = start(null).findViewById(R.id.time_tv);
        assertEquals(330f, restartedTime.getTextSize(), 0);
    }

    @Test
    public void longPressPicksViewSizeMappingAndRows() {
        MainActivity activity = start(null);
        int[][] cases = {
                // view, progress on open, progress set, size then, city row, font row
                {R.id.date_tv, 0, 40, 120, View.GONE, View.VISIBLE},
                {R.id.week_tv, 15, 25, 100, View.GONE, View.GONE},
                {R.id.city_tv, 15, 5, 60, View.VISIBLE, View.GONE},
        };
        // One activity serves all cases, and OK closes each dialog before the next long press.
        for (int[] c : cases) {
            AlertDialog dialog = longPress(activity, c[0]);
            SeekBar seekBar = dialog.findViewById(R.id.size_seek_bar);
            // These views start at 80 px, so the opening progress shows each mapping: date opens
            // at 0 and moves 1 px per step (40 gives 120), while week and city open at 15 and fit
            // 50 plus 2 times progress (25 gives 100, 5 gives 60).
            assertEquals(c[1], seekBar.getProgress());
            seekBar.setProgress(c[2]);
            assertEquals(c[3], ((TextView) activity.findViewById(c[0])).getTextSize(), 0);
            // Only the city dialog shows the city row; the font row shows for date, and for time
            // in the font test, but not for week or city.
            assertEquals(c[4], dialog.findViewById(R.id.city_change_tv).getVisibility());
            assertEquals(c[5], dialog.findViewById(R.id.text_style_select_view).getVisibility());
            pressOk(dialog);
        }
        assertEquals(120f, settings(activity).getFloat("dateViewTextSize", 0), 0);
        assertEquals(100f, settings(activity).getFloat("weekViewTextSize", 0), 0);
        assertEquals(60f, settings(activity).getFloat("cityViewTextSize", 0), 0);
        // Time was never edited here, so OK writes only the key of the view its dialog edited.
        assertFalse(settings(activity).contains("timeViewTextSize"));
    }

    @Test
    public void fontChoiceSwitchesTimeAndDateAndIsKept() {
        MainActivity activity = start(null);
        TextView time = activity.findViewById(R.id.time_tv);
        TextView date = activity.findViewById(R.id.date_tv);
        AlertDialog dialog = longPress(activity, R.id.time_tv);

        // The style applies and is saved on click, before OK.
        dialog.findViewById(R.id.text_style_2).performClick();
        Typeface lcd = time.getTypeface();
        assertNotSame(Typeface.DEFAULT, lcd);
        assertSame(lcd, date.getTypeface());
        assertNotSame(lcd, ((TextView) activity.findViewById(R.id.week_tv)).getTypeface());
        assertEquals(2, settings(activity).getInt("font", 0));
        pressOk(dialog);

        MainActivity restarted = start(null);
        assertNotSame(Typeface.DEFAULT, ((TextView) restarted.findViewById(R.id.time_tv)).getTypeface());
        // Opening from date shows the saved style checked too, so time and date use the one font
        // setting.
        AlertDialog restartedDialog = longPress(restarted, R.id.date_tv);
        RadioGroup styles = restartedDialog.findViewById(R.id.text_style_radio_group);
        assertEquals(R.id.text_style_2, styles.getCheckedRadioButtonId());

        restartedDialog.findViewById(R.id.text_style_1).performClick();
        assertSame(Typeface.DEFAULT, ((TextView) restarted.findViewById(R.id.date_tv)).getTypeface());
        // settings(activity) reads the same app-wide preferences that the restarted activity wrote
        // to.
        assertEquals(1, settings(activity).getInt("font", 0));
    }

    @Test
    public void themeChoiceIsSavedAndRestartsInItsColours() {
        MainActivity activity = start(null);
        // OK on the theme in use changes nothing
        pressOk(longPress(activity, R.id.main_bg_view));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog dialog = longPress(activity, R.id.main_bg_view);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.theme_radio_2).performClick();
        // OK on a different theme saves it, finishes this activity and requests a new
        // MainActivity.
        pressOk(dialog);

        assertEquals(2, settings(activity).getInt("theme", 0));
        assertTrue(activity.isFinishing());
        // Robolectric records the started intent without launching it, so the test starts it
        // itself.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity restarted = start(restart);
        View background = restarted.findViewById(R.id.main_bg_view);
        assertEquals(Color.parseColor("#336699"), ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) restarted.findViewById(R.id.time_tv)).getCurrentTextColor());
    }

    @Test
    public void cityPickerSetsChosenCity() {
        MainActivity activity = start(null);
        AlertDialog textDialog = longPress(activity, R.id.city_tv);
        // The change button closes the text dialog, saves the city size, still 80, and opens the
        // picker.
        textDialog.findViewById(R.id.city_change_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(textDialog.isShowing());
        assertEquals(80f, settings(activity).getFloat("cityViewTextSize", 0), 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ViewGroup content = picker.findViewById(android.R.id.content);
        // The picker's root is the content's first child, holding the title bar and then the wheel
        // row, so the wheels are its second child, province first.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        NumberPicker provinces = (NumberPicker) wheels.getChildAt(0);
        NumberPicker cities = (NumberPicker) wheels.getChildAt(1);

        int zhejiang = Arrays.asList(provinces.getDisplayedValues()).indexOf("浙江省");
        provinces.setValue(zhejiang);
        // setValue does not fire the change listener, so the test calls the listener by hand to
        // refill the city wheel with 浙江省's cities.
        shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, 0, zhejiang);
        List<String> cityNames = Arrays.asList(cities.getDisplayedValues());
        assertTrue(cityNames.contains("宁波市"));
        cities.setValue(cityNames.indexOf("杭州市"));
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm label has no id, so it is found by its text.
        content.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Confirm sends both wheel indices to the select listener, which must set the city view to
        // 杭州市.
        confirm.get(0).performClick();

        assertFalse(picker.isShowing());
        assertEquals("杭州市", ((TextView) activity.findViewById(R.id.city_tv)).getText().toString());
    }
}
