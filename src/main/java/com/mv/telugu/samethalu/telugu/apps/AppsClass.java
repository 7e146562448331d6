/*
 * Shows activity_apps and wires its exit view. Back is not overridden, so it finishes only this
 * screen.
 */
package com.mv.telugu.samethalu.telugu.apps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mv.telugu.samethalu.telugu.R;

/**
 * The leave-the-app screen that the home screen's back key opens. Exit closes the app; back
 * returns to the home screen.
 */
public class AppsClass extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and every activity below it in the task
                // with the same affinity, which closes the home screen as well.
                finishAffinity();
            }
        });
    }
}
