/*
 * Logs in through the mine tab, taps its voice entry, and checks that the H5MyVoiceActivity it
 * opens loads the personal page with the value UserInfoUtils.getAESEncryptUserID returns as its
 * userid parameter.
 */
package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.melrario.news.support.utils.UserInfoUtils;
import com.melrario.zstj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class H5MyVoiceActivityTest extends MineTabTestBase {

    @Test
    public void myVoiceOpensTheUsersPersonalPage() {
        logIn("13800000001", "123456");
        // tapOnMineTab also asserts the entry is fully on screen before clicking it.
        Intent intent = tapOnMineTab(R.id.voice_layout);
        assertEquals(H5MyVoiceActivity.class.getName(), intent.getComponent().getClassName());
        H5MyVoiceActivity voice = Robolectric.buildActivity(H5MyVoiceActivity.class, intent).setup().get();
        String url = shadowOf((WebView) voice.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the prefix is compared, leaving the app-version value open. The URL is the failure
        // message, so a mismatch prints what was loaded.
        assertTrue(url, url.startsWith("https://voice.portal.example/app/personal.asp?userid="
                + UserInfoUtils.getAESEncryptUserID() + "&appversion="));
    }
}
