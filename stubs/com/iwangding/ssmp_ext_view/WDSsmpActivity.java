package com.iwangding.ssmp_ext_view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the speed-test SDK's test page: a plain page, no test is run. */
public class WDSsmpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Speed test");
        setContentView(view);
    }
}
