/*
 * Shows a tab as a vertical RecyclerView of four fixed menu rows and reports its tab title, icons
 * and position. getMenuItems builds the list once and caches it, so the item decoration and the
 * adapter created in onCreateView share the same list instance. The first three rows are type 0
 * with top, middle and bottom backgrounds, and the last of these hides its divider. The fourth row
 * is type 1, so the adapter draws it with its bottom layout.
 */
package com.special.home.card;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.base.application.BaseApplication;
import com.special.home.R;
import com.special.home.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseMainFragment {

    /**
     * Built lazily by getMenuItems and kept for the fragment's lifetime, so a recreated view
     * reuses the same items and drawables.
     */
    private List<MineMenuItem> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_tab_mine, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // The decoration and the adapter both take the list from getMenuItems: the first call
        // builds it and the second returns the cached instance.
        recyclerView.addItemDecoration(new MineItemDecoration(getContext(), this.getMenuItems()));
        recyclerView.setAdapter(new MineAdapter(getMenuItems()));

        return root;
    }

    public List<MineMenuItem> getMenuItems() {
        // Building calls getResources, so this must run while the fragment is attached to a
        // context.
        if (menuItems == null) {
            List<MineMenuItem> items = new ArrayList<>();
            MineMenuItem item0 = new MineMenuItem();
            // Each key is both the row title and the click key the adapter compares.
            item0.setKey(StringDecryptor.decrypt(""));
            item0.setIcon(this.getResources().getDrawable(R.drawable.tab_mine_question_feedback));
            item0.setType(0);
            item0.setBackground(this.getResources().getDrawable(R.drawable.bg_tab_mine_top_bg));
            item0.setBottomLineHidden(false);

            MineMenuItem item1 = new MineMenuItem();
            item1.setKey(StringDecryptor.decrypt(""));
            item1.setIcon(this.getResources().getDrawable(R.drawable.tab_mine_user_agreement));
            item1.setType(0);
            item1.setBackground(this.getResources().getDrawable(R.drawable.bg_tab_mine_mid_bg));
            item1.setBottomLineHidden(false);

            MineMenuItem item2 = new MineMenuItem();
            item2.setKey(StringDecryptor.decrypt(""));
            item2.setIcon(this.getResources().getDrawable(R.drawable.tab_mine_privacy_agreement));
            item2.setBackground(this.getResources().getDrawable(R.drawable.bg_tab_mine_bottom_bg));
            item2.setType(0);
            // The divider is hidden on the last type 0 row, which closes the group with the bottom
            // background.
            item2.setBottomLineHidden(true);

            MineMenuItem item3 = new MineMenuItem();
            item3.setKey(StringDecryptor.decrypt(""));
            // The type 1 row sets no background or bottom line, because the bottom holder binds
            // only the icon and title.
            item3.setIcon(this.getResources().getDrawable(R.drawable.tab_mine_app_icon));
            item3.setType(1);

            items.add(item0);
            items.add(item1);
            items.add(item2);
            items.add(item3);
            menuItems = items;
        }

        return menuItems;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {

    }

    @Override
    public String getTabTitle() {
        // Resolved through the application context, so it does not need the fragment to be
        // attached.
        return BaseApplication.getContext().getString(R.string.mine_tab);
    }

    @Nullable
    @Override
    public Drawable getSelectedIcon() {
        // Passes the application theme so that themed attributes in the drawable resolve.
        return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.tab_mine_selected, BaseApplication.getContext().getTheme());
    }

    @Nullable
    @Override
    public Drawable getUnselectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.tab_mine_unselected, BaseApplication.getContext().getTheme());
    }

    @Override
    public int getTabPosition() {
        return 6;
    }
}
