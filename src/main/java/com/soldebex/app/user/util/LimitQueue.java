package com.soldebex.app.user.util;

import java.util.ArrayList;

/**
 * Queue of at most limit items: offering to a full queue drops the oldest.
 */
public class LimitQueue<E> {

    private final int limit;
    private final ArrayList<E> arrayList = new ArrayList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public boolean offer(E e) {
        // limit must be at least 1. With 0, the first offer removes from an empty list and throws.
        if (arrayList.size() >= limit) {
            arrayList.remove(0);
        }
        return arrayList.add(e);
    }

    /**
     * This is the live list, oldest first; changing it changes the queue.
     */
    public ArrayList<E> getArrayList() {
        return arrayList;
    }
}
