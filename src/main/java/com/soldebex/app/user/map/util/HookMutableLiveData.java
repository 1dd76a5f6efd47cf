package com.soldebex.app.user.map.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A MutableLiveData whose observers get only the values set after they started observing: the
 * value already held when an observer is added is not handed to it (shared models such as the
 * location, the IM messages and the server commands would otherwise replay an old event to every
 * new screen).
 */
public class HookMutableLiveData<T> extends MutableLiveData<T> {

    /** Counts the values set so far. */
    private int version;
    /** Each observer the app passed in, with the wrapper registered for it. */
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    /**
     * Every observer is wrapped, so the value already held at this moment is not delivered to it.
     */
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void setValue(T value) {
        // The count is raised before super.setValue because LiveData dispatches to active
        // observers during that call. A wrapper checking the count then already sees the new
        // value.
        version++;
        super.setValue(value);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper == null) {
            // LiveData itself removes the wrapper when its owner is destroyed.
            for (Iterator<Observer<T>> it = wrappers.values().iterator(); it.hasNext(); ) {
                if (it.next() == observer) {
                    it.remove();
                }
            }
        }
        // Falls back to the observer itself, so a wrapper passed in directly is still removed.
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    private Observer<T> wrap(final Observer<? super T> observer) {
        // Reuses an existing wrapper, so observing twice with one observer registers the same
        // wrapper instead of a second one.
        Observer<T> wrapper = wrappers.get(observer);
        if (wrapper == null) {
            // Snapshot of the count at wrap time. Only a later setValue makes version exceed it,
            // so the held value is skipped but every later one passes.
            final int startVersion = version;
            wrapper = new Observer<T>() {
                @Override
                public void onChanged(T value) {
                    if (version > startVersion) {
                        observer.onChanged(value);
                    }
                }
            };
            wrappers.put(observer, wrapper);
        }
        return wrapper;
    }
}
