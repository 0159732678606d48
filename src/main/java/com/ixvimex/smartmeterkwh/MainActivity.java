/*
 * Hosts the main screen: a content frame that shows one of three fragments (entry list, chart or
 * settings), plus a banner ad. onCreate puts the list in place on a fresh start. Menu picks swap
 * the fragment through show, which invalidates the menu so that onCreateOptionsMenu inflates it
 * again based on the newest fragment. The category, add and help items start separate activities
 * instead. The demo item wipes the database, seeds sample categories and entries, and then falls
 * through to show a fresh list.
 */
package com.ixvimex.smartmeterkwh;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * Kept as a field so the anonymous listener can make the banner visible once loading finishes.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Done only on first creation; after a recreate the fragment manager restores the shown
        // fragment itself, and adding another would stack a second one in the frame.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.frameLayoutContent, new EntryListFragment()).commit();

        // Banner stays hidden until an ad has loaded
        mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A load that never succeeds leaves the banner GONE, since only this callback
                // shows it.
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one on screen; with the chart
        // shown the menu offers the list, otherwise it offers the chart.
        if (fragments.get(fragments.size()-1)  instanceof ChartFragment) {
            getMenuInflater().inflate(R.menu.list_add_settings, menu);
        } else {
            getMenuInflater().inflate(R.menu.chart_add_settings, menu);
        }

        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_demo:
                // Seeds using the device's language code, such as "en" or "de".
                setDemoMode(Locale.getDefault().getLanguage());
                // then shows the list afresh
            case R.id.action_list:
                // Every pick builds a new fragment instance rather than reusing the current one.
                return show(new EntryListFragment());
            case R.id.action_chart:
                return show(new ChartFragment());
            case R.id.action_settings:
                return show(new SettingsFragment());
            case R.id.action_categories:
                // These three items open their own activities and leave the current fragment in
                // place.
                startActivity(new Intent(this, CategoryListActivity.class));
                return true;
            case R.id.action_add:
                startActivity(new Intent(this, EntryActivity.class));
                return true;
            case R.id.action_help:
                startActivity(new Intent(this, HelpActivity.class));
                return true;
            default:
                // Ids not handled here go to the superclass, which returns whether it consumed the
                // item.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true so that callers in onOptionsItemSelected can return its result directly as
     * "handled".
     */
    private boolean show(Fragment fragment) {
        // Invalidating the menu after the replace makes onCreateOptionsMenu run again, so
        // the menu matches the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContent, fragment).commit();
        supportInvalidateOptionsMenu();
        return true;
    }

    /**
     * Replaces the whole data set with fixed sample rows: four categories with ids 1 to 4, and
     * entries whose last argument ties each one to a category id. The category texts and the note
     * on entry 10 are chosen by the language code.
     */
    private void setDemoMode(String language) {
        DaoSession daoSession = ((App) this.getApplication()).getDaoSession();
        // Both tables are cleared first because every insert below uses a fixed id, and a leftover
        // row with the same key would collide.
        daoSession.getCategoryDao().deleteAll();
        daoSession.getEntryDao().deleteAll();
        if (language=="en") {
            // The color and icon keys match the names in SpinnerHelper; the nulls on this first
            // category resolve to position 0 there.
            daoSession.getCategoryDao().insert(new Category(Long.valueOf(1), "Heat pump", "Air Pump", null, null));
            daoSession.getCategoryDao().insert(new Category(Long.valueOf(2), "Electric meter", "", "color5", "ic_icon_4"));
            daoSession.getCategoryDao().insert(new Category(Long.valueOf(3), "Water", "", "color3", "ic_icon_5"));
            daoSession.getCategoryDao().insert(new Category(Long.valueOf(4), "Gas", "", "color1", "ic_icon_1"));
        } else if (language=="de") {
            daoSession.getCategoryDao().insert(new Category(Long.valueOf(1), "Zähler Wärmepumpe", "Luft WWP", null, null));
            daoSession.getCategoryDao().insert(new Category(Long.valueOf(2), "Normaler Stromzähler", "", "color5", "ic_icon_4"));
            daoSession.getCategoryDao().insert(new Category(Long.valueOf(3), "Wasser", "", "color3", "ic_icon_5"));
            daoSession.getCategoryDao().insert(new Category(Long.valueOf(4), "Gas", "", "color1", "ic_icon_1"));
        }
        // Months are written as their calendar number minus one because GregorianCalendar counts
        // months from zero, so 03-1 gives index 2, the third month. Category 1 gets five readings
        // rising from 5 to 478.
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(1), 5, new GregorianCalendar(2017,03-1,10,12,11).getTime(), "", Long.valueOf(1)));
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(2), 67, new GregorianCalendar(2017,04-1,9,12,11).getTime(), "", Long.valueOf(1)));
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(3), 120, new GregorianCalendar(2017,04-1,11,12,11).getTime(), "", Long.valueOf(1)));
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(4), 437, new GregorianCalendar(2017,05-1,11,22,51).getTime(), "", Long.valueOf(1)));
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(5), 478, new GregorianCalendar(2017,05-1,19,13,41).getTime(), "", Long.valueOf(1)));

        // Id 6 is not used; entries 7 to 10 belong to category 2.
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(7), 10, new GregorianCalendar(2017,03-1,10,12,12).getTime(), "", Long.valueOf(2)));
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(8), 98, new GregorianCalendar(2017,04-1,11,12,12).getTime(), "", Long.valueOf(2)));
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(9), 201, new GregorianCalendar(2017,05-1,11,23,01).getTime(), "", Long.valueOf(2)));
        // Only entry 10 carries a note, and its text follows the language code.
        if (language=="en") {
            daoSession.getEntryDao().insert(new Entry(Long.valueOf(10), 255, new GregorianCalendar(2017,05-1,21,21,13).getTime(), "new LEDs installed", Long.valueOf(2)));
        } else if (language=="de") {
            daoSession.getEntryDao().insert(new Entry(Long.valueOf(10), 255, new GregorianCalendar(2017,05-1,21,21,13).getTime(), "neue LEDs installiert", Long.valueOf(2)));
        }

        // Category 3 gets two readings, and category 4 below gets three.
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(11), 43, new GregorianCalendar(2017,03-1,21,21,13).getTime(), "", Long.valueOf(3)));
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(12), 48, new GregorianCalendar(2017,05-1,12,21,13).getTime(), "", Long.valueOf(3)));

        daoSession.getEntryDao().insert(new Entry(Long.valueOf(13), 371, new GregorianCalendar(2017,03-1,21,21,13).getTime(), "", Long.valueOf(4)));
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(14), 432, new GregorianCalendar(2017,05-1,12,21,13).getTime(), "", Long.valueOf(4)));
        daoSession.getEntryDao().insert(new Entry(Long.valueOf(15), 456, new GregorianCalendar(2017,05-1,25,21,13).getTime(), "", Long.valueOf(4)));
    }
}
