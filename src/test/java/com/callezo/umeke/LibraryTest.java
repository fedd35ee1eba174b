/*
 * Checks library pieces outside any screen flow: typed preferences, the phone and email checks,
 * the endless scroll listener's paging, and the wheel's change listener.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.util.RegExpUtil;
import com.callezo.library.widget.ArrayWheelAdapter;
import com.callezo.library.widget.EndlessScrollListener;
import com.callezo.library.widget.WheelView;
import com.callezo.umeke.module.user.FeedbackActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules in the maker's library that the jobs rest on.
 */
public class LibraryTest extends AppTest {

    @Test
    public void preferencesKeepTheTypeOfTheValueOrDefault() {
        BaseActivity a = start(FeedbackActivity.class);
        assertEquals(false, a.getSP("isLogin", false));
        // The type of the default decides how each key is read; 12345678901 only fits a long.
        assertEquals(-1L, a.getSP("uuid", Long.valueOf("-1")));
        a.setSP("isLogin", true);
        a.setSP("uuid", 12345678901L);
        a.setSP("user", "13800000000");
        a.setSP("count", 3);
        assertEquals(true, a.getSP("isLogin", false));
        assertEquals(12345678901L, a.getSP("uuid", -1L));
        assertEquals("13800000000", a.getSP("user", ""));
        assertEquals(3, a.getSP("count", 0));
    }

    @Test
    public void phoneAndEmailRules() {
        assertTrue(RegExpUtil.checkPhone("13812345678"));
        assertTrue(RegExpUtil.checkPhone("19912345678"));
        // Prefixes 13 and 19 pass and 128 fails; 10 or 12 digits fail, as does the empty string.
        assertFalse(RegExpUtil.checkPhone("12812345678"));
        assertFalse(RegExpUtil.checkPhone("1381234567"));
        assertFalse(RegExpUtil.checkPhone("138123456789"));
        assertFalse(RegExpUtil.checkPhone(""));
        assertTrue(RegExpUtil.checkEmail("a.b+c@mail.example.com"));
        assertFalse(RegExpUtil.checkEmail("a@b"));
        assertFalse(RegExpUtil.checkEmail("@mail.example"));
        assertFalse(RegExpUtil.checkEmail("a b@mail.example"));
    }

    @Test
    public void endlessScrollAsksForTheNextPageOncePerEnd() {
        List<Integer> pages = new ArrayList<>();
        EndlessScrollListener l = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                pages.add(page);
            }
        };
        // A null list is enough because only the counts are passed in.
        AbsListView list = null;
        // onScroll takes first, visible and total. 0+5 of 10 asks for nothing, and reaching the
        // end at 5+5 of 10 asks once even when repeated. The end at 15+5 of 20 asks for page 3.
        l.onScroll(list, 0, 5, 10);
        assertTrue(pages.isEmpty());
        l.onScroll(list, 5, 5, 10);
        l.onScroll(list, 5, 5, 10);
        assertEquals(1, pages.size());
        l.onScroll(list, 15, 5, 20);
        assertEquals(2, pages.size());
        assertEquals(Integer.valueOf(3), pages.get(1));
    }

    @Test
    public void wheelReportsEachChangeOfTheCurrentItem() {
        WheelView wheel = new WheelView(start(FeedbackActivity.class));
        wheel.setAdapter(new ArrayWheelAdapter<>(new String[]{"a", "b", "c"}));
        List<int[]> changes = new ArrayList<>();
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(new int[]{oldValue, newValue}));
        // Setting 2 twice reports one change, from 0 to 2. Setting 9, beyond the three items,
        // reports nothing and leaves 2 current.
        wheel.setCurrentItem(2);
        wheel.setCurrentItem(2);
        wheel.setCurrentItem(9);
        assertEquals(1, changes.size());
        assertEquals(0, changes.get(0)[0]);
        assertEquals(2, changes.get(0)[1]);
        assertEquals(2, wheel.getCurrentItem());
    }
}
