/*
 * Lists every entry in date order, one text line each with date-time, value, category name and
 * note separated by two spaces. The adapter is rebuilt in onResume, so entries added on another
 * screen appear when this one comes back to the foreground.
 */
package com.ixvimex.smartmeterkwh;

import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import java.text.DateFormat;

public class EntryListFragment extends ListFragment {
    @Override
    public void onResume() {
        super.onResume();
        // Uses the default locale's date-time style.
        DateFormat format = DateFormat.getDateTimeInstance();
        setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, ((App) getActivity().getApplication())
                .getDaoSession().getEntryDao().queryBuilder().orderAsc(EntryDao.Properties.Date).list().stream()
                .map(entry -> format.format(entry.getDate()) + "  " + entry.getValue() + "  "
                        + entry.getCategory().getName() + "  " + entry.getNote()).toArray()));
    }
}
