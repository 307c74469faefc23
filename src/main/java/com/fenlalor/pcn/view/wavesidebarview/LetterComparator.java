/*
 * Orders friends by their initials. Missing initials are treated as "#", and "#" is forced to the
 * end, since by plain string order it would sort before letters.
 */
package com.fenlalor.pcn.view.wavesidebarview;

import com.fenlalor.pcn.entity.SelectFriendBean;

import java.util.Comparator;

/**
 * 按首字母排序, "#" 排在最后
 */
public class LetterComparator implements Comparator<SelectFriendBean> {

    @Override
    public int compare(SelectFriendBean l, SelectFriendBean r) {
        String a = l.getInitials() == null ? "#" : l.getInitials();
        String b = r.getInitials() == null ? "#" : r.getInitials();
        if (a.equals(b)) {
            return 0;
        }
        if ("#".equals(a)) {
            return 1;
        }
        if ("#".equals(b)) {
            return -1;
        }
        // Other initials compare by UTF-16 code units, so "A" comes before "B" and upper case
        // sorts before lower case.
        return a.compareTo(b);
    }
}
