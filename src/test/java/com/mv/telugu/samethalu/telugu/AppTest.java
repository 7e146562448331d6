package com.mv.telugu.samethalu.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Starts the activity that the intent names, as Android would. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the pager has its pages from s.json, which it parses off the UI thread. */
    static PagerActivity loaded(PagerActivity pager) throws Exception {
        for (int i = 0; i < 500 && pager.findViewById(R.id.bottom).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        return pager;
    }

    static JSONArray proverbs() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("s.json");
        return new JSONArray(new String(in.readAllBytes(), "UTF-8"));
    }

    @Test
    public void startsFromItsManifestAndOpensTheProverbs() throws Exception {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        assertTrue(app.adLoading && app.backupAdLoading);
        HomeScreen home = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals("Ramabhadra.ttf", shadowOf(home.startButton.getTypeface()).getFontDescription().getFamilyName());

        home.startButton.performClick();
        PagerActivity pager = loaded(open(shadowOf(home).getNextStartedActivity()));
        idle();
        assertEquals(proverbs().getJSONObject(0).getString("s"),
                ((TextView) pager.findViewById(R.id.question)).getText().toString());
    }
}
