package com.soldebex.app.user.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.services.help.Tip;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储历史选择的地点: each place is kept under its name as its JSON followed by its position in
 * the list, so the list comes back in the order it was saved.
 */
public class SelectDotSetPreference {
    /**
     * Static, so every instance shares the preferences opened with the first instance's context.
     */
    protected static SharedPreferences sp;
    protected Context context;

    public SelectDotSetPreference(Context context) {
        this.context = context;
        if (sp == null) {
            sp = context.getSharedPreferences("history_dots", Context.MODE_PRIVATE);
        }
    }

    /**
     * Saved places keyed by name, their JSON as value, most recent first.
     */
    public Map<String, String> getCity() {
        List<String[]> entries = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            String value = String.valueOf(entry.getValue());
            // A value is JSON followed by its index, e.g. "{...}3"; everything after the last "}"
            // is the index. Values with no "}" are skipped.
            int end = value.lastIndexOf("}") + 1;
            if (end <= 0) {
                continue;
            }
            entries.add(new String[]{entry.getKey(), value.substring(0, end), value.substring(end)});
        }
        // Sorted by ascending index, which is the order putAll received. An index that does not
        // parse sorts last.
        Collections.sort(entries, (a, b) -> Integer.compare(mark(a[2]), mark(b[2])));
        Map<String, String> result = new LinkedHashMap<>();
        for (String[] entry : entries) {
            result.put(entry[0], entry[1]);
        }
        return result;
    }

    public void putAll(List<Tip> lists) {
        // Clears first, so the saved list replaces the whole history. Places are keyed by name, so
        // of two with the same name only the later one is kept.
        SharedPreferences.Editor editor = sp.edit().clear();
        Gson gson = new Gson();
        for (int i = 0; i < lists.size(); i++) {
            Tip tip = lists.get(i);
            // E.g. the third place is stored as its JSON followed by "2".
            editor.putString(tip.getName(), gson.toJson(tip) + i);
        }
        editor.apply();
    }

    private static int mark(String mark) {
        try {
            return Integer.parseInt(mark);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
