/*
 * Starts the red calendar screen and checks its layout by position: the content root's first child
 * holds a title text as its own first child, and the next child is a CalendarView.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import org.junit.Test;

/**
 * 红色日历页面
 */
public class RedCalendarActivityTest extends ScreenTestBase {

    @Test
    public void showsTheCalendarUnderItsTitle() {
        RedCalendarActivity calendar = start(RedCalendarActivity.class, intent(RedCalendarActivity.class));
        // Depends on child order, so adding or moving views in that layout breaks these casts.
        ViewGroup page = (ViewGroup) ((ViewGroup) calendar.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("红色日历", String.valueOf(((TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getText()));
        assertTrue(page.getChildAt(1) instanceof CalendarView);
    }
}
