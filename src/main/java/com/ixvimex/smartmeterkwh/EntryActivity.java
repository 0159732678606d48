/*
 * Form for recording a new reading: a value, a note and a category picked from a spinner of all
 * stored categories. save checks the input, stores the entry stamped with the current time and
 * closes the screen.
 */
package com.ixvimex.smartmeterkwh;

import android.os.Bundle;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

public class EntryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        ((Spinner) findViewById(R.id.spinnerCategory)).setAdapter(new CategoryListActivity.CategoryAdapter(this,
                ((App) getApplication()).getDaoSession().getCategoryDao().loadAll()));
    }

    public void save(View view) {
        String value = ((EditText) findViewById(R.id.editTextValue)).getText().toString();
        Category category = (Category) ((Spinner) findViewById(R.id.spinnerCategory)).getSelectedItem();
        // The category is null when no categories exist; in that case, or when the value is empty,
        // a toast is shown and the screen stays open.
        if (value.isEmpty() || category == null) {
            Toast.makeText(this, "Enter a value and a category", Toast.LENGTH_SHORT).show();
            return;
        }
        String note = ((EditText) findViewById(R.id.editTextNote)).getText().toString();
        ((App) getApplication()).getDaoSession().getEntryDao().insert(new Entry(null, Double.parseDouble(value), new Date(), note, category.getId()));
        // Closing the screen returns to the screen that started it.
        finish();
    }
}
