// Replacement for the MMKV key-value store, written for this app (called members only): MMKV keeps its data through
// a native library that cannot load on the JVM host, so this one keeps the same keys and values in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * A key read back as another type than it was written with throws ClassCastException from
 * SharedPreferences here, whereas MMKV keeps values without their type and does not throw;
 * decodeDouble also throws that way when the key holds something other than a long.
 */
public class MMKV {

    private static Context sContext;
    private final String name;

    private MMKV(String name) {
        this.name = name;
    }

    /** The store of the application that called initialize last (each test's application has its own). */
    private SharedPreferences prefs() {
        return sContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV("mmkv.default");
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, double value) {
        return prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, byte[] value) {
        return encode(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        return prefs().contains(key) ? Double.longBitsToDouble(prefs().getLong(key, 0)) : defaultValue;
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String text = prefs().getString(key, null);
        return text == null ? defaultValue : Base64.decode(text, Base64.NO_WRAP);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> cls) {
        byte[] bytes = decodeBytes(key, null);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) cls.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
