/*
 * On each run, lowers the activity's newTime countdown by one and sends empty message 1 to its
 * timeHandler.
 */
package com.melrario.news.activity;

import java.util.TimerTask;

class MainActivityTimerTask extends TimerTask {
    final MainActivityWithFragment activity;

    MainActivityTimerTask(MainActivityWithFragment activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.newTime--;
        activity.timeHandler.sendEmptyMessage(1);
    }
}
