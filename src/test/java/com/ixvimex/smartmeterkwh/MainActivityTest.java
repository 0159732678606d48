/*
 * Robolectric tests that drive MainActivity through its menu items. They check the screens opened,
 * the demo data, chart drawing, the JSON backup, adding readings, editing categories and opening
 * an older database. choose builds the activity once per test, clicks a menu item, runs pending
 * main-looper work and returns the fragment in the content frame. started and row both build on
 * choose. State written through one screen is read back through another via the application's
 * shared DAO session.
 */
package com.ixvimex.smartmeterkwh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    private Fragment choose(int itemId) {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(itemId);
        // Idling the main looper lets work posted by the click, such as fragment changes, run
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get().getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent);
    }

    /**
     * For a menu item that launches an activity, checks the launched class and then builds that
     * activity from the same intent.
     */
    private <T extends Activity> T started(int itemId, Class<T> type) {
        choose(itemId);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String row(int position) {
        // Returns a row of the entry list shown for item 0, in the text form EntryListFragment
        // builds.
        return ((ListFragment) choose(0)).getListAdapter().getItem(position).toString();
    }

    @Test
    public void startShowsListAndHelp() {
        assertTrue(choose(0) instanceof EntryListFragment);
        // Recreating the activity must leave exactly one fragment, not stack a second one on the
        // restored one.
        assertEquals(1, main.recreate().get().getSupportFragmentManager().getFragments().size());
        assertEquals(View.GONE, main.get().findViewById(R.id.adView).getVisibility());
        TextView help = (TextView) shadowOf(started(R.id.action_help, HelpActivity.class)).getContentView();
        assertEquals(app.getText(R.string.help_text), help.getText());
    }

    @Test
    public void demoDataIsListedChartedAndBackedUp() throws Exception {
        choose(R.id.action_demo);
        // Row 1 is the second-earliest demo entry, and the double spaces match the separators
        // between fields.
        assertTrue(row(1).contains("  10.0  Electric meter  "));
        Canvas canvas = new Canvas();
        // Drawing into the shadow canvas records each drawLine call with its paint, so the lines
        // can be counted and inspected.
        choose(R.id.action_chart).getView().draw(canvas);
        // 2 axes + 10 segments, Heat pump's first
        assertEquals(12, shadowOf(canvas).getLinePaintHistoryCount());
        // Index 2 is the first segment after the two axes, and its paint must carry the primary
        // color.
        assertEquals(app.getColor(R.color.colorPrimary), shadowOf(canvas).getDrawnLine(2).paint.getColor());
        choose(R.id.action_settings).getView().performClick();
        // The backup fits on one line because JSONObject.toString emits no line breaks.
        String written = new Scanner(app.openFileInput("myFile.json")).nextLine();
        assertEquals(14, new JSONObject(written).getJSONArray("entries").length());
        // The chooser wraps the send intent, so the JSON text is read from the EXTRA_INTENT it
        // carries.
        Intent send = shadowOf(main.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(written, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addReadingStoresItOrRefusesEmptyValue() {
        choose(R.id.action_demo);
        // The empty value must be refused and store nothing. 12.5 is saved with the spinner's
        // default first category.
        for (String value : new String[]{"", "12.5"}) {
            EntryActivity add = started(R.id.action_add, EntryActivity.class);
            ((EditText) add.findViewById(R.id.editTextValue)).setText(value);
            add.save(null);
        }
        // Pausing and resuming lets the entry list reload in onResume.
        main.pause().resume();
        // The new reading is dated now and sorts after all 14 demo entries, so it lands at index
        // 14.
        assertTrue(row(14).contains("  12.5  Heat pump  "));
    }

    @Test
    public void categoriesAreAddedAndEdited() {
        choose(R.id.action_demo);
        CategoryListActivity screen = started(R.id.action_categories, CategoryListActivity.class);
        EditText name = screen.findViewById(R.id.editTextName);
        // Saving with the name still empty must be refused, so no row is added.
        screen.save(null);
        name.setText("Solar");
        ((Spinner) screen.findViewById(R.id.spinnerIcon)).setSelection(3);
        ((Spinner) screen.findViewById(R.id.spinnerColor)).setSelection(2);
        screen.save(null);
        ((ListView) screen.findViewById(R.id.listViewCategories)).performItemClick(null, 4, 0);
        name.setText("Solar roof");
        screen.save(null);
        // Clearing the session's identity cache makes load read the row from the database instead
        // of returning the cached object.
        app.getDaoSession().clear();
        Category solar = app.getDaoSession().getCategoryDao().load(5L);
        assertEquals("Solar roof ic_icon_3 color2", solar.getName() + " " + solar.getIcon() + " " + solar.getColor());
    }

    @Test
    public void version3DatabaseIsUpgraded() {
        // Builds a version-3 database whose category table has no color or icon columns before the
        // session is first requested. Opening it through App must upgrade it and keep the existing
        // row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("smartmeterkwh-db"), null);
        old.execSQL("CREATE TABLE CATEGORY (_id INTEGER PRIMARY KEY, NAME TEXT, DESCRIPTION TEXT)");
        old.execSQL("INSERT INTO CATEGORY (NAME) VALUES ('Gas')");
        old.setVersion(3);
        old.close();
        assertEquals("Gas", app.getDaoSession().getCategoryDao().load(1L).getName());
    }
}
