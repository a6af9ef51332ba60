/*
 * Shows the activity_red_calendar layout on creation and adds no behaviour beyond what
 * BaseNewsActivity provides.
 */
package com.melrario.news.activity;

import android.os.Bundle;

import com.melrario.zstj.R;

public class RedCalendarActivity extends BaseNewsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_calendar);

    }
}
