/*
 * Screen for creating and editing categories, with a list of stored categories above a form for
 * name, description, icon and color. Tapping a row loads that category into the form through show.
 * save copies the form back into the held category, stores it with insertOrReplace, then resets
 * the form to a fresh Category. A new category therefore gets an id on insert, while a picked one
 * is overwritten in place. CategoryAdapter and colorRes are also used by the entry screen and the
 * chart to render categories the same way.
 */
package com.ixvimex.smartmeterkwh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class CategoryListActivity extends AppCompatActivity {
    private CategoryDao categoryDao;
    /**
     * The category the form edits: an unsaved new Category until a row is picked, and replaced
     * after each save.
     */
    private Category category;
    private ListView listViewCategories;
    private EditText editTextName, editTextDescription;
    private Spinner spinnerIcon, spinnerColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        categoryDao = ((App) getApplication()).getDaoSession().getCategoryDao();
        listViewCategories = findViewById(R.id.listViewCategories);
        editTextName = findViewById(R.id.editTextName);
        editTextDescription = findViewById(R.id.editTextDescription);
        spinnerIcon = findViewById(R.id.spinnerIcon);
        spinnerColor = findViewById(R.id.spinnerColor);
        spinnerIcon.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SpinnerHelper.icons));
        spinnerColor.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SpinnerHelper.colors));
        listViewCategories.setOnItemClickListener((parent, view, position, id) -> show((Category) parent.getItemAtPosition(position)));
        show(new Category());
    }

    /**
     * Makes the given category the edit target and reloads the whole list from the database so
     * newly saved rows appear. Spinner positions come from SpinnerHelper lookups on the stored
     * icon and color strings.
     */
    private void show(Category category) {
        this.category = category;
        listViewCategories.setAdapter(new CategoryAdapter(this, categoryDao.loadAll()));
        editTextName.setText(category.getName());
        editTextDescription.setText(category.getDescription());
        spinnerIcon.setSelection(SpinnerHelper.getIconSelection(category.getIcon()));
        spinnerColor.setSelection(SpinnerHelper.getColorSelection(category.getColor()));
    }

    public void save(View view) {
        String name = editTextName.getText().toString();
        // An empty name shows a toast and leaves the form and database untouched; an empty
        // description is accepted.
        if (name.isEmpty()) {
            Toast.makeText(this, "Enter a name", Toast.LENGTH_SHORT).show();
            return;
        }
        category.setName(name);
        category.setDescription(editTextDescription.getText().toString());
        // The stored icon and color are the array strings at the chosen spinner positions, so show
        // can map them back to the same positions.
        category.setIcon(SpinnerHelper.icons[spinnerIcon.getSelectedItemPosition()]);
        category.setColor(SpinnerHelper.colors[spinnerColor.getSelectedItemPosition()]);
        // With a null id a new row is inserted; with an id the row with that id is overwritten, so
        // editing a picked category adds no duplicate.
        categoryDao.insertOrReplace(category);
        // Starting over with a new Category makes the next save create another row instead of
        // overwriting this one.
        show(new Category());
    }

    /**
     * Renders each category as two text lines, name then description, with its icon tinted in the
     * category color on the left.
     */
    static class CategoryAdapter extends ArrayAdapter<Category> {
        CategoryAdapter(Context context, List<Category> categories) {
            super(context, android.R.layout.simple_list_item_1, categories);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            Category category = getItem(position);
            view.setText(category.getName() + "\n" + category.getDescription());
            // The stored icon string goes through its spinner position back to an entry of
            // SpinnerHelper.icons before the drawable is resolved. mutate gives this row its own
            // drawable state, so tinting it does not recolor the same icon in other rows.
            Drawable icon = getContext().getDrawable(SpinnerHelper.getIconResByString(
                    SpinnerHelper.icons[SpinnerHelper.getIconSelection(category.getIcon())])).mutate();
            icon.setTint(getContext().getColor(colorRes(category)));
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Spinner dropdown rows use the same rendering, so the category picker shows tinted
            // icons like the list does.
            return getView(position, convertView, parent);
        }
    }

    /**
     * Maps a category's stored color to a color resource: string to spinner position, then to the
     * entry of SpinnerHelper.colors, then to a resource id. The chart uses this to color each
     * category's line.
     */
    static int colorRes(Category category) {
        return SpinnerHelper.getColorResByString(SpinnerHelper.colors[SpinnerHelper.getColorSelection(category.getColor())]);
    }
}
