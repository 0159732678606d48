/*
 * Exports every category and entry as a single JSON object, writes it to a private app file and
 * then offers the same text to a share chooser. Callers build it with a file name, context and
 * session, then call sendIntent. The file is fully written before the chooser starts. A JSON or
 * I/O failure is rethrown unchecked, so nothing is shared.
 */
package com.ixvimex.smartmeterkwh;

import android.content.Context;
import android.content.Intent;

import org.json.*;

import java.io.*;

public class BackupManager {
    private final String fileName;
    private final Context context;
    private final DaoSession daoSession;

    public BackupManager(String fileName, Context context, DaoSession daoSession) {
        this.fileName = fileName;
        this.context = context;
        this.daoSession = daoSession;
    }

    public void sendIntent() {
        String backup;
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            JSONArray categories = new JSONArray();
            for (Category c : daoSession.getCategoryDao().loadAll()) {
                // Categories keep their database id so that each entry's categoryId can be matched
                // back to its category.
                categories.put(new JSONObject().put("id", c.getId()).put("name", c.getName())
                        .put("description", c.getDescription()).put("color", c.getColor()).put("icon", c.getIcon()));
            }
            JSONArray entries = new JSONArray();
            for (Entry e : daoSession.getEntryDao().loadAll()) {
                // The date is stored as milliseconds since the epoch, not as formatted text.
                entries.put(new JSONObject().put("value", e.getValue())
                        .put("date", e.getDate().getTime()).put("note", e.getNote()).put("categoryId", e.getCategoryId()));
            }
            backup = new JSONObject().put("categories", categories).put("entries", entries).toString();
            out.write(backup.getBytes("UTF-8"));
        } catch (JSONException | IOException e) {
            throw new RuntimeException(e);
        }
        // The shared intent carries the JSON as plain text, not the file, and the file name
        // doubles as the chooser title.
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("application/json")
                .putExtra(Intent.EXTRA_TEXT, backup), fileName));
    }
}
