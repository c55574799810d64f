/*
 * Builds the tool box tab, which inflates a layout of four tappable rows and sends each tap to a
 * screen. onCreateView finds the rows and makes this fragment their single click listener. It
 * shows the news row only when AppState.isNewsEnabled() is true. onClick then dispatches on the
 * view id: it starts WeatherDetailActivity directly and reaches the other targets through ARouter.
 * The tab title and both icons come from the application context and do not depend on the inflated
 * view.
 */
package com.special.home.card;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.app.AppState;
import com.special.base.application.BaseApplication;
import com.special.connector.network.INetProvider;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.card.ui.WeatherDetailActivity;

/**
 * 工具箱tab
 *
 */
public class ToolBoxFragment extends BaseMainFragment implements View.OnClickListener {

    /**
     * Row views are assigned in onCreateView and stay null until it runs.
     */
    private LinearLayout weatherItem;
    private LinearLayout softManageItem;
    private LinearLayout netVelItem;
    private LinearLayout newsItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_tab_toolbox, parent, false);

        weatherItem = view.findViewById(R.id.weather_item);
        softManageItem = view.findViewById(R.id.soft_manage_item);
        netVelItem = view.findViewById(R.id.net_vel_item);

        weatherItem.setOnClickListener(this);
        softManageItem.setOnClickListener(this);
        netVelItem.setOnClickListener(this);

        // The news row is looked up in both branches. When news is disabled it is hidden with GONE
        // and gets no listener, so its id never reaches onClick.
        if (AppState.isNewsEnabled()) {
            newsItem = view.findViewById(R.id.news_item);
            newsItem.setVisibility(View.VISIBLE);
            newsItem.setOnClickListener(this);
        } else {
            newsItem = view.findViewById(R.id.news_item);
            newsItem.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabVisibilityChanged(boolean visible) {
    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getContext().getString(R.string.tool_box_tab);
    }

    @Override
    public Drawable getSelectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(),
                R.drawable.tab_tool_box_selected, BaseApplication.getContext().getTheme());
    }

    @Override
    public Drawable getUnselectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(),
                R.drawable.tab_tool_box_unselected, BaseApplication.getContext().getTheme());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.weather_item) {
            // The weather row starts the detail screen with a plain Intent, while the other rows
            // go through ARouter.
            startActivity(new Intent(context, WeatherDetailActivity.class));
        } else if (id == R.id.news_item) {
            // The news target is opened with the int extra 7 attached.
            ARouter.getInstance().build(StringDecryptor.decrypt("")).withInt(StringDecryptor.decrypt(""), 7).navigation();
        }
         else if (id == R.id.soft_manage_item) {
            ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        }  else if ((id == R.id.net_vel_item)) {
            ((INetProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation()).openNetVelocity(context);
        }
    }

    @Override
    public int getPriority() {
        // Returns the fixed value 5 to the tab host, which decides how priorities are ordered.
        return 5;
    }
}
