/*
 * Shows a small two-entry popup menu beside an anchor view: one entry launches a settings activity
 * by explicit class name, the other only logs, and either click then dismisses the popup. The
 * constructor inflates the menu layout, wires both entries to this object's onClick and configures
 * the window, so showAtAnchor can be called right after construction.
 */
package com.special.assistant.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.special.assistant.R;
import com.special.assistant.StringResolver;
import com.special.assistant.device.AssistantLog;

public class AssistantMenuPopup extends PopupWindow implements View.OnClickListener {
    private static final String logTag = StringResolver.resolve("");

    private Context context;
    private View backOnePageView;
    private View settingsView;

    public AssistantMenuPopup(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.assistant_information_settings) {
            openSettings();
            dismissMenu();
        } else if (id == R.id.assistant_information_back_one_page) {
            AssistantLog.logInfo(logTag,StringResolver.resolve(""));
            dismissMenu();
        }
    }

    private void initViews() {
        View menuView = LayoutInflater.from(context).inflate(R.layout.assistant_information_menu_pop, null);

        settingsView = menuView.findViewById(R.id.assistant_information_settings);
        backOnePageView = menuView.findViewById(R.id.assistant_information_back_one_page);

        settingsView.setOnClickListener(this);
        backOnePageView.setOnClickListener(this);

        setContentView(menuView);
        setupWindow();
    }

    private void setupWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it and keeps key
        // events, such as back, inside the popup while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A non-null background drawable is what lets outside-touch and back-key dismissal take
        // effect on older platform versions; transparent keeps the menu layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public void showAtAnchor(View anchor) {
        // The popup is placed from the anchor's top-left screen position with fixed raw-pixel
        // offsets, not density-scaled: an anchor at (1000, 200) puts the popup's top-left at (725,
        // 275).
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        AssistantLog.logInfo(logTag,StringResolver.resolve("") +
                location[0] + StringResolver.resolve("") + location[1]);
        // 显示在anchor的左下方
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - 275, location[1] + 75);
    }

    private void openSettings() {
        Intent intent_web = new Intent();
        // setClassName takes a package name and a class name, so the target activity is picked
        // explicitly with no intent-filter matching.
        intent_web.setClassName(StringResolver.resolve(""), StringResolver.resolve(""));
        context.startActivity(intent_web);
    }

    private void dismissMenu() {
        // The isShowing guard keeps a click on a popup that is already gone from calling dismiss
        // again.
        if (isShowing()) {
            dismiss();
        }
    }
}
