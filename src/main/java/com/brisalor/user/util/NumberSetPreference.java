/*
 * Stores name-to-number pairs in the private "contact_numbers" preferences, keyed by name. Storing
 * a number again moves it to the new name and drops the old one.
 */
package com.brisalor.user.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class NumberSetPreference {

    protected Context context;
    /**
     * This field is static, so each new instance reopens the file and all instances share one
     * handle.
     */
    protected static SharedPreferences sp;

    public NumberSetPreference(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("contact_numbers", Context.MODE_PRIVATE);
    }

    private SharedPreferences getInstance() {
        if (sp == null) {
            sp = context.getSharedPreferences("contact_numbers", Context.MODE_PRIVATE);
        }
        return sp;
    }

    public Map<String, ?> getNumbers() {
        return getInstance().getAll();
    }

    public void putNumber(String username, String number) {
        Map<String, ?> values = getNumbers();
        String temp = "";
        if (values != null && values.size() > 0) {
            for (String key : values.keySet()) {
                // Example: with {Ann=123}, putNumber("Bob","123") finds Ann here, removes that
                // entry and then writes Bob=123.
                if (values.get(key).equals(number)) {
                    temp = key;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(temp)) {
            clear(temp);
        }
        getInstance().edit().putString(username, number).apply();
    }

    public void clear() {
        getInstance().edit().clear().apply();
    }

    /**
     * Removes the entry whose key is given; putNumber passes it a name key that it found by value.
     */
    public void clear(String number) {
        getInstance().edit().remove(number).apply();
    }

}
