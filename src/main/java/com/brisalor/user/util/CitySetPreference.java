/*
 * Keeps a history of cities in one SharedPreferences file. Each value is the city text followed by
 * an integer mark: 0 is newest, higher is older, and -1 is a dropped entry that stays stored but
 * is hidden. putCity rewrites every live mark on each insert, and getCities filters out -1.
 * getSavedCity orders the survivors by mark, and getCity strips the marks before returning. putAll
 * replaces everything, taking the marks from list positions.
 */
package com.brisalor.user.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.soldebex.app.user.bean.CityBean;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 存储历史城市
 */
public class CitySetPreference {
    private static final int max = 10;
    /**
     * Static, so every instance shares the first handle created; the constructor and getInstance
     * both create it lazily under the same file name.
     */
    protected static SharedPreferences sp;
    protected Context context;

    public CitySetPreference(Context context) {
        this.context = context;
        if (sp == null) {
            sp = context.getSharedPreferences("history_cities", Context.MODE_PRIVATE);
        }
    }

    private SharedPreferences getInstance() {
        if (sp == null) {
            sp = context.getSharedPreferences("history_cities", Context.MODE_PRIVATE);
        }
        return sp;
    }

    private Map<String, String> getCities() {
        Map<String, String> data_city_deleted = new HashMap<>();//获取没有被清除过的城市数据
        Map<String, ?> all_cities = getInstance().getAll();
        Set<?> set = all_cities.entrySet();
        if (set.size() > 0) {//判断是否有城市缓存数据 如果没有则直接返回
            for (Map.Entry<String, ?> city : all_cities.entrySet()) {
                // The mark is the integer after the first '}' in the entry's string form. The
                // stored city text must therefore have no '}' before its end; any other suffix
                // makes Integer.valueOf throw.
                String data_city = city.toString();
                int mark = Integer.valueOf(data_city.substring(data_city.indexOf("}") + 1, data_city.length()));
                if (mark != -1) {//筛选出没有被清除过的城市数据
                    data_city_deleted.put(city.getKey(), city.getValue().toString());
                }
            }
        }
        return data_city_deleted;
    }


    /**
     * 获取排序的城市数据
     * @return
     */
    private Map<String, String> getSavedCity() {
        Map<String, String> data_city = getCities();
        Set<String> keys = data_city.keySet();
        // Orders keys by the marks read back through getString, highest first: stored marks 0, 2
        // and 1 come out as 2, 1, 0.
        Map<String, String> result = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String key, String another) {
                String data_key = getString(key);
                String data_another = getString(another);
                int key_mark = Integer.valueOf(data_key.substring(data_key.indexOf("}") + 1, data_key.length()));
                int another_mark = Integer.valueOf(data_another.substring(data_another.indexOf("}") + 1, data_another.length()));
                return Integer.compare(another_mark, key_mark);
            }
        });
        for (String key : keys) {
            result.put(key, data_city.get(key).toString());
        }
        return result;
    }

    /**
     * 获取缓存城市数据
     * @return
     */
    public Map<String, String> getCity() {
        Map<String, String> map=getSavedCity();
        for (String key:map.keySet()){//把mark标识去掉获取真实的缓存数据
            String city=map.get(key);
            // Keeps the text up to and including the first '}', so a stored "{...}3" is returned
            // as "{...}".
            int mark=Integer.valueOf(city.substring(city.indexOf("}") + 1, city.length()));
            if (mark!=-1)
                map.put(key,city.substring(0,city.indexOf("}") + 1));
        }
        return map;
    }

    /**
     * 缓存城市 这里mark 标识起到了某种排序的作用
     * @param key
     * @param city
     */
    public void putCity(String key, String city) {
        Map<String, String> data_city = getCities();
        Set<String> keys = data_city.keySet();
        SharedPreferences.Editor editor = getInstance().edit();
        if (keys.contains(key)) {//如果是缓存过的城市数据
            String exit_key = data_city.get(key).toString();
            int mark = Integer.valueOf(exit_key.substring(exit_key.indexOf("}") + 1, exit_key.length()));
            // The re-put city takes mark 0 with the new text. In the live branch below, its own
            // old entry has a mark equal to mark, so neither comparison writes to it and this 0
            // stands.
            editor.putString(key, city + "0");
            if (mark == -1) {//mark 为-1表示已舍弃的城市
                for (String key_deleted : keys) {
                    String city_deleted = data_city.get(key_deleted).toString();
                    int mark_deleted = Integer.valueOf(city_deleted.substring(city_deleted.indexOf("}") + 1, city_deleted.length()));
                    String result_deleted = city_deleted.substring(0, city_deleted.indexOf("}") + 1);
                    if (mark_deleted != -1)
                        editor.putString(key_deleted, result_deleted + (mark_deleted + 1));
                    if (mark_deleted == 9)
                        editor.putString(key_deleted, result_deleted + "-1");//如果存在 mark标识9则大于9的数据舍弃
                }
            } else {//缓存历史值排序mark
                // Example: marks A0, B1, C2; re-putting B gives B0, A1, C2.
                for (String key_deleted : keys) {
                    String city_deleted = data_city.get(key_deleted).toString();
                    int mark_deleted = Integer.valueOf(city_deleted.substring(city_deleted.indexOf("}") + 1, city_deleted.length()));
                    String result_deleted = city_deleted.substring(0, city_deleted.indexOf("}") + 1);
                    if (mark_deleted != -1) {
                        // Re-putting a live city with mark m closes the gap: higher marks stay as
                        // they are and lower marks rise by one, so the city's own old slot is filled.
                        if (mark_deleted > mark)
                            editor.putString(key_deleted, result_deleted + mark_deleted);
                        if (mark_deleted < mark)
                            editor.putString(key_deleted, result_deleted + (mark_deleted + 1));
                    }

                }
            }

        } else {//不是缓存过的城市数据
            // A new city enters at mark 0 and every live city ages by one, except one at mark 9,
            // which becomes -1. For example, marks A0…J9 plus a new K give K0, A1…I9, and J is
            // dropped.
            editor.putString(key, city + "0");
            for (String key_deleted : keys) {
                String city_deleted = data_city.get(key_deleted).toString();
                int mark_deleted = Integer.valueOf(city_deleted.substring(city_deleted.indexOf("}") + 1, city_deleted.length()));
                String result_deleted = city_deleted.substring(0, city_deleted.indexOf("}") + 1);

                if (mark_deleted == 9)
                    editor.putString(key_deleted, result_deleted + "-1");
                else if (mark_deleted != -1)
                    editor.putString(key_deleted, result_deleted + (mark_deleted + 1));
            }
        }
        // apply commits all queued marks as one batch; readers in this process see them at once
        // while the disk write happens in the background.
        editor.apply();
    }


    public String getString(String key) {
        return getInstance().getString(key, "");
    }

    public void clear() {
        // Removes every entry, including those hidden at mark -1.
        getInstance().edit().clear().apply();
    }

    public void clear(String key) {
        // Deletes the key outright instead of setting mark -1, so the other marks are not shifted
        // and may skip a number.
        getInstance().edit().remove(key).apply();
    }

    public void putAll(List<CityBean> lists) {
        // The wipe is applied before the new editor is opened, so no old key survives alongside
        // the rewritten list.
        getInstance().edit().clear().apply();
        SharedPreferences.Editor editor = getInstance().edit();
        Gson gson = new Gson();
        for (int i=0;i<lists.size();i++){
            CityBean bean=lists.get(i);
            // Each entry stores the bean's Gson JSON plus its list index as the mark, so the first
            // item becomes the newest (mark 0). Beans sharing a getCity value overwrite one
            // another, and the later index wins.
            String result=gson.toJson(bean)+i;
            editor.putString(bean.getCity(),result);
        }
        editor.apply();
    }


}
