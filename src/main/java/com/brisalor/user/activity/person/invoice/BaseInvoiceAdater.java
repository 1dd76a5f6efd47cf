/*
 * Base for invoice order adapters whose rows the user can check: list holds the items and
 * list_checked holds one selection flag per item at the same index. Subclasses bind rows and read
 * the flags, resetData rebuilds or extends the flags when a page arrives, and getSelectedItems
 * maps checked flags back to items. sum is left for subclasses to fill in.
 */
package com.brisalor.user.activity.person.invoice;

import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.user.util.ILog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseInvoiceAdater<T> extends RecyclerView.Adapter {

    protected List<T> list;
    protected List<Boolean> list_checked = new ArrayList<>();
    protected double sum = 0;
    /**
     * Shared by subclasses to format order timestamps with a Chinese-locale date pattern.
     */
    protected SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);

    public List<T> getList() {
        return list;
    }

    /**
     * With isLoadMore true, flags are appended to the empty list_checked, one per item.
     */
    public BaseInvoiceAdater(List<T> list, boolean isLoadMore) {
        super();
        this.list = list;
        if (!isLoadMore) {
            list_checked = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                list_checked.add(false);
            }
        } else {
            int position = list_checked.size();
            for (int i = position; i < list.size(); i++) {
                list_checked.add(false);
            }
        }
    }

    public void resetData(String tag, List<T> list, boolean isResetLoadMore, int offset) {
        this.list = list;
        ILog.p(tag + " offset " + offset + " isLoadMore " + isResetLoadMore);
        // A later page (offset other than 1) keeps the existing flags and adds false flags only
        // for new items; example: 10 flags and a list of 25 items gives 15 new unchecked flags.
        if (isResetLoadMore && offset != 1) {
            int position = list_checked.size();
            for (int i = position; i < list.size(); i++) {
                list_checked.add(false);
            }
        } else {
            // The first page, or a reset that is not load-more, drops all earlier selections.
            list_checked = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                list_checked.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setAllChecked(boolean isCheck) {
        for (int i = 0; i < list_checked.size(); i++) {
            list_checked.set(i, isCheck);
        }
        notifyDataSetChanged();
    }


    public List<T> getSelectedItems() {
        List<T> list_p = new ArrayList<>();
        for (int i = 0; i < list_checked.size(); i++) {
            if (list_checked.get(i)) {
                list_p.add(this.list.get(i));
            }
        }
        return list_p;
    }


    public double getSum() {
        return sum;
    }


}
