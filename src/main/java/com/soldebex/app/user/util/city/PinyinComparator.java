/*
 * Orders SortModel entries by letter tag, with "@" first, "#" last and other tags compared as
 * strings.
 */
package com.soldebex.app.user.util.city;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {

        if ((!o1.getLetters().equals("@")) && (!o2.getLetters().equals("#"))) {
            if ((!o1.getLetters().equals("#")) && (!o2.getLetters().equals("@"))) {
                return o1.getLetters().compareTo(o2.getLetters());
            }
            return 1;
        }
        return -1;
	}

}
