package com.melrario.news.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.zstj.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Steps that the screen tests share: start a screen with an Intent, follow to the next one, type,
 * read a text, log in through the login screen.
 */
public abstract class ScreenTestBase extends AppTestBase {

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(AppContext.getInstance(), screen);
    }

    /** Starts the screen and lets it load what it asks for, as a user on a quick network sees it. */
    static <A extends Activity> ActivityController<A> build(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return controller;
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return build(screen, intent).get();
    }

    /** The next screen that from started, built with the Intent it started. */
    static <A extends Activity> A next(Activity from, Class<A> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        return start(screen, started);
    }

    /** Hands the result of the finished screen back to the screen that started it with started. */
    static void giveResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    /** Lets the main looper's clock run on, for what the screens post with a delay. */
    static void letTimePass(int seconds) {
        letTimePass(Duration.ofSeconds(seconds));
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(toastText()));
    }
}
