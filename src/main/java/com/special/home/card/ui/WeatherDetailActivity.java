/*
 * Hosts a weather fragment inside a screen with no title bar and a back button. On first creation
 * it gets the fragment through an ARouter route and adds it to the weather_frame container in one
 * committed transaction. After recreation the fragment manager restores it instead.
 */
package com.special.home.card.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.activity.BaseActivity;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.utils.StatusBarTinter;

public class WeatherDetailActivity extends BaseActivity {


    Fragment weatherFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_layout);
        View rootView = findViewById(R.id.rootview);

        StatusBarTinter.setStatusBarColor(this, (ViewGroup) rootView,
                R.color.common_color_main_background);

        bindBackButton();
        // Skipped on recreation because the restored FragmentManager already holds the fragment,
        // and adding it again would duplicate it.
        if (savedInstanceState == null) {
            setupFragment();
            showFragment(weatherFragment, true);
        }

    }

    private void bindBackButton() {
        findViewById(R.id.btn_back_main_to_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
    }

    private void setupFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (weatherFragment == null) {
            // The route lookup returns an Object that is cast to Fragment, and it is done only
            // while no fragment is held yet.
            weatherFragment = (Fragment) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();

        }

    }

    /**
     * Each call starts a new transaction that adds the fragment to weather_frame, shows or hides
     * it, then commits.
     */
    private void showFragment(Fragment fragment, boolean isShow) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.weather_frame, fragment);

        if (isShow) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commit();
    }
}
