/*
 * A process-wide key-value store over the default MMKV instance, created lazily by the holder
 * class on the first getInstance call. The typed put and get pick an MMKV encode or decode call
 * from the runtime type of the value or of the default. Every method is synchronized on the one
 * instance, so calls from different threads run one at a time.
 */
package com.soldebex.app.user.core.utils;

import android.os.Parcelable;
import android.util.Log;

import com.tencent.mmkv.MMKV;

public class StoreHelper {

    private MMKV mmkv;

    private StoreHelper() {
        // MMKV must already be initialized before the first getInstance call, because defaultMMKV
        // needs it.
        mmkv = MMKV.defaultMMKV();
    }

    public static StoreHelper getInstance() {
        return MMKVHelperHolder.sInstance;
    }

    public synchronized void put(String key, Object data) {
        // A null value is only logged and nothing is written, so put(key, null) leaves any earlier
        // value in place rather than clearing it.
        if (data == null) {
            Log.i("TAG", "文件写入失败,请检查参数设置 key : " + key);
            return;
        }
        if (data instanceof String) {
            mmkv.encode(key, data.toString());
        } else if (data instanceof Integer) {
            mmkv.encode(key, ((Integer) data).intValue());
        } else if (data instanceof Boolean) {
            mmkv.encode(key, ((Boolean) data).booleanValue());
        } else if (data instanceof Float) {
            mmkv.encode(key, ((Float) data).floatValue());
        } else if (data instanceof Long) {
            mmkv.encode(key, ((Long) data).longValue());
        } else if (data instanceof Double) {
            mmkv.encode(key, ((Double) data).doubleValue());
        } else {
            // Any other type is saved as its toString text, so it reads back only as a String; a
            // Short 5, for example, is stored as "5".
            mmkv.encode(key, data.toString());
        }
    }

    /**
     * The default decides which decoder runs, so it must have the same type that put wrote: a key
     * written from a Long is read with a Long default such as 0L.
     */
    public synchronized Object get(String key, Object defaultObject) {

        if (defaultObject instanceof String) {
            return mmkv.decodeString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mmkv.decodeInt(key, ((Integer) defaultObject).intValue());
        } else if (defaultObject instanceof Boolean) {
            return mmkv.decodeBool(key, ((Boolean) defaultObject).booleanValue());
        } else if (defaultObject instanceof Float) {
            return mmkv.decodeFloat(key, ((Float) defaultObject).floatValue());
        } else if (defaultObject instanceof Long) {
            return mmkv.decodeLong(key, ((Long) defaultObject).longValue());
        } else if (defaultObject instanceof Double) {
            return mmkv.decodeDouble(key, ((Double) defaultObject).doubleValue());
        }
        // A null default reaches this line and throws NullPointerException from toString.
        return mmkv.decodeString(key, defaultObject.toString());
    }

    public synchronized void putByte(String key, byte[] data) {
        mmkv.encode(key, data);
    }

    public synchronized byte[] getByte(String key, byte[] defaultObject) {
        return mmkv.decodeBytes(key, defaultObject);
    }

    public synchronized void putParcelable(String key, Parcelable data) {
        mmkv.encode(key, data);
    }

    public synchronized <T extends Parcelable> T getParcelable(String key, Class<T> cls) {
        return mmkv.decodeParcelable(key, cls);
    }

    /**
     * 移除一对key-values
     *
     * @param key The key of Values.
     */

    public synchronized void remove(String key) {
        mmkv.remove(key);
    }

    /**
     * The JVM builds sInstance once, when this class is first used, which makes the lazy creation
     * thread-safe without extra locking.
     */
    private static class MMKVHelperHolder {
        private static final StoreHelper sInstance = new StoreHelper();
    }

}
