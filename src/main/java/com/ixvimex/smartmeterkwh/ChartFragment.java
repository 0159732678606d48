/*
 * Draws a line chart of all entries in date order, with one polyline per category in that
 * category's color. Entries and their min and max statistics are loaded once in onCreateView. The
 * returned view's onDraw then scales each point into the padded area every time it is drawn.
 */
package com.ixvimex.smartmeterkwh;

import android.graphics.*;
import android.os.Bundle;
import android.view.*;

import androidx.fragment.app.Fragment;

import java.util.*;

public class ChartFragment extends Fragment {
    /**
     * Pixel margin on each side; the axes lie on the left and bottom edges of the inner area.
     */
    private static final int PADDING = 60;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Entry> entries = ((App) getActivity().getApplication()).getDaoSession().getEntryDao()
                .queryBuilder().orderAsc(EntryDao.Properties.Date).list();
        DoubleSummaryStatistics values = entries.stream().mapToDouble(Entry::getValue).summaryStatistics();
        LongSummaryStatistics dates = entries.stream().mapToLong(entry -> entry.getDate().getTime()).summaryStatistics();
        // Ranges are floored at 1 to avoid dividing by zero. For example, values 4 and 4 give a
        // range of 1, and both points plot on the bottom axis.
        double valueRange = Math.max(1, values.getMax() - values.getMin());
        long dateRange = Math.max(1, dates.getMax() - dates.getMin());
        Paint paint = new Paint();
        paint.setStrokeWidth(4);
        return new View(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                float width = getWidth() - 2 * PADDING;
                float height = getHeight() - 2 * PADDING;
                // After translating, the rest of the drawing can use coordinates from 0 to width
                // and from 0 to height.
                canvas.translate(PADDING, PADDING);
                paint.setColor(Color.BLACK);
                canvas.drawLine(0, 0, 0, height, paint);
                canvas.drawLine(0, height, width, height, paint);
                Map<Category, float[]> previous = new HashMap<>();
                for (Entry entry : entries) {
                    // x grows with time from the earliest date. y is flipped because canvas y
                    // grows downward, so the lowest value lands on the bottom axis and the highest
                    // at the top.
                    float[] point = {width * (entry.getDate().getTime() - dates.getMin()) / dateRange,
                            height - (float) (height * (entry.getValue() - values.getMin()) / valueRange)};
                    // previous keeps each category's last point, and put returns the one it
                    // replaces. A category's first entry therefore draws nothing, and each later
                    // entry draws a segment from its predecessor.
                    float[] from = previous.put(entry.getCategory(), point);
                    if (from != null) {
                        paint.setColor(getContext().getColor(CategoryListActivity.colorRes(entry.getCategory())));
                        canvas.drawLine(from[0], from[1], point[0], point[1], paint);
                    }
                }
            }
        };
    }
}
