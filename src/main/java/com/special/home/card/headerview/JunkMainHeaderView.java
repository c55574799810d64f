/*
 * Drives the home screen's junk-cleaning header. It inflates a layout supplied by a subclass, then
 * on each updateHeader call reads the current junk size and cleaning history to pick one of two
 * visual states. The red state shows the warning button and the ready broom animation, and the
 * default state shows the cleaned button and the cleaned animation. Subclasses provide every
 * layout and view id through the abstract getters and can react to background changes through
 * onBackgroundChanged. The shared coolState flag must be set before updateBackground and
 * setGarbageStatus run, because both read it, directly or through applyStatusBarColor.
 */
package com.special.home.card.headerview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.card.view.MainPageAutoScaleLayout;
import com.special.home.prefs.PermissionPrefs;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;
import com.special.widgets.utils.FormattedSize;
import com.special.widgets.utils.SizeFormatUtils;

public abstract class JunkMainHeaderView extends NewMainHeaderView {
    protected MainPageAutoScaleLayout autoScaleLayout;

    //垃圾清理
    private LottieAnimationView garbageCleanedAnim;
    private LottieAnimationView garbageUncleanAnim;
    private TextView cleanedText;
    private TextView cleanedUnit;
    protected TextView promptText;
    protected View warningButtonView;
    protected View cleanedButtonView;
    protected HeaderBgListener bgListener;
    /**
     * True while the header shows the red state. It is read by setGarbageStatus,
     * applyStatusBarColor and getCoolState.
     */
    private boolean coolState = false;
    /**
     * Optional view that mirrors the header background. It stays null until setTitleBgImageView is
     * called.
     */
    private ImageView titleBgImage;

    /**
     * Instantiates a new junk main header view.
     */
    public JunkMainHeaderView(Context context) {
        this(context, null);
    }

    public JunkMainHeaderView(Context context, AttributeSet attrs) {
        // Passes a defStyle of -1, so every constructor ends in the three-argument one.
        this(context, attrs, -1);
    }

    public JunkMainHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs after super but before any subclass constructor body, so the abstract id
        // getters it calls must not depend on subclass fields.
        initViews(context);
    }

    /**
     * Init views.
     *
     * @param context
     */
    private void initViews(Context context) {
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(getMainHeaderCleanReaourceId(), this);

        //垃圾清理
        autoScaleLayout = (MainPageAutoScaleLayout) findViewById(getHeaderMainLayoutId());
        garbageCleanedAnim = (LottieAnimationView) findViewById(getGarbageCleanedLottiId());
        garbageUncleanAnim = (LottieAnimationView) findViewById(getGarbageUnCleanLottiId());
        cleanedText = (TextView) findViewById(getCleanedTextId());
        cleanedUnit = (TextView) findViewById(getCleanedUnitId());
        promptText = (TextView) findViewById(getPromoteTextId());
        warningButtonView = findViewById(getButtonWarningLottiId());
        cleanedButtonView = findViewById(getCleanedButtonLottiId());

        WifiConnectReport.report((byte) 12, (byte) 1);
    }

    @Override
    public void updateHeader(View headerLayout) {
        // Formats the raw junk size into a number and a unit for display.
        FormattedSize cleanInfo = SizeFormatUtils.formatSize(
                com.special.home.card.junk.JunkCleanState.getJunkSize());

        DebugLog.d(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + cleanInfo.size);
        // Above 10 the number is shown, and at 300 or more the header turns red. For example, size
        // 350 gives the red background and prompt 1, size 50 gives the default background and
        // prompt 2, and size 8 falls through to the history checks.
        if (cleanInfo != null && cleanInfo.size > 10) {
            if (cleanInfo.size >= 300) {
                coolState = true;
                updateBackground(headerLayout, true);
                setPromptTextViewType(1);
            } else {
                coolState = false;
                updateBackground(headerLayout, false);
                setPromptTextViewType(2);
            }
            setGarbageStatus(true);
            cleanedText.setText(cleanInfo.sizeText);
            cleanedUnit.setText(cleanInfo.unitText);
        } else {
            // With little or no junk, the state depends on history. A clean or scan record that is
            // over three days since cleaning turns the header red, and so does having no record at
            // all. A recent record keeps the default state.
            if (com.special.home.card.junk.JunkCleanState.hasJunkCleanRecord() ||
                    com.special.home.card.junk.JunkCleanState.hasJunkScanRecord()) {
                if (com.special.home.card.junk.JunkCleanState.isOverThreeDaysSinceClean()) {
                    coolState = true;
                    updateBackground(headerLayout, true);
                    setPromptTextViewType(4);
                    setBroomImageViewDrawable(true);
                } else {
                    coolState = false;
                    updateBackground(headerLayout, false);
                    setPromptTextViewType(3);
                    setBroomImageViewDrawable(false);
                }
            } else {
                coolState = true;
                updateBackground(headerLayout, true);
                setPromptTextViewType(5);
                setBroomImageViewDrawable(true);
            }
            // Hides the number and applies the broom animation again from coolState, which was set
            // just above.
            setGarbageStatus(false);
        }

    }

    @Override
    public void setCoolingState(final View headerLayout) {
        DebugLog.d(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));

        // Resets to the default state with the just-cleaned prompt. coolState is cleared first so
        // the status bar colour in updateBackground and the broom animation follow it.
        coolState = false;
        setPromptTextViewType(6);
        updateBackground(headerLayout, false);
        setGarbageStatus(false);
        setBroomImageViewDrawable(false);
    }

    /**
     * 垃圾清理扫描动画状态
     *
     * @param isVisibled
     */
    private void setGarbageStatus(boolean isVisibled) {
        // true shows the size number and hides both broom animations. false hides the number and
        // shows one animation chosen by coolState.
        if (isVisibled) {
            if (garbageCleanedAnim != null) {
                garbageCleanedAnim.setVisibility(GONE);
            }
            if (garbageUncleanAnim != null) {
                garbageUncleanAnim.setVisibility(GONE);
            }
            if (cleanedText != null) {
                cleanedText.setVisibility(VISIBLE);
            }
            if (cleanedUnit != null) {
                cleanedUnit.setVisibility(VISIBLE);
            }
        } else {
            setBroomImageViewDrawable(coolState);
            if (cleanedText != null) {
                cleanedText.setVisibility(GONE);
            }
            if (cleanedUnit != null) {
                cleanedUnit.setVisibility(GONE);
            }
        }
    }

    /**
     * Does nothing; the background is applied to the view passed to updateBackground instead.
     */
    @Override
    public void setHeaderBgView(View bgView) {

    }

    @Override
    public void setBgListener(HeaderBgListener bgListener) {
        this.bgListener = bgListener;
    }

    /**
     * 设置扫把的状态.
     */
    public void setBroomImageViewDrawable(boolean isReadyState) {
        // Exactly one animation is visible: the ready state shows the unclean one, otherwise the
        // cleaned one. INVISIBLE keeps the layout space of the hidden one.
        if (isReadyState) {
            garbageUncleanAnim.setVisibility(VISIBLE);
            garbageCleanedAnim.setVisibility(INVISIBLE);
        } else {
            garbageUncleanAnim.setVisibility(INVISIBLE);
            garbageCleanedAnim.setVisibility(VISIBLE);
        }
    }

    /**
     * Maps the type codes used by updateHeader and setCoolingState to prompt strings. Types 1 and
     * 2 are rendered as HTML, and 3 to 6 are plain resources. Any other value leaves the text
     * unchanged.
     */
    public void setPromptTextViewType(int type) {
        if (promptText != null) {
            if (6 == type) {
                promptText.setText(R.string.new_main_header_garbage_prompt_just);
            } else if (3 == type) {
                promptText.setText(R.string.new_main_header_garbage_prompt);
            } else if (1 == type) {
                String moreJunkColor = getContext().getString(R.string.new_main_header_garbage_warning_prompt_more);

                promptText.setText(Html.fromHtml(moreJunkColor));
            } else if (2 == type) {
                String less_junk_color = getContext().getString(R.string.new_main_header_garbage_normal_prompt_less);
                promptText.setText(Html.fromHtml(less_junk_color));
            } else if (4 == type) {
                promptText.setText(R.string.new_main_header_garbage_three_day_prompt);
            } else if (5 == type) {
                promptText.setText(R.string.new_main_header_garbage_normal_prompt);
            }
        }
    }

    /**
     * Both buttons get the same listener, since updateBackground keeps only one of them visible at
     * a time.
     */
    @Override
    public void setOnJunkBtnClickListener(OnClickListener listener) {
        if (warningButtonView != null) {
            warningButtonView.setOnClickListener(listener);
        }
        if (cleanedButtonView != null) {
            cleanedButtonView.setOnClickListener(listener);
        }
    }

    @Override
    public void setOnBroomClickListener(OnClickListener listener) {
        if (garbageCleanedAnim != null) {
            garbageCleanedAnim.setOnClickListener(listener);
        }
        if (garbageUncleanAnim != null) {
            garbageUncleanAnim.setOnClickListener(listener);
        }
    }

    @Override
    public void setTitleBgImageView(ImageView titleBgImage) {
        this.titleBgImage = titleBgImage;
    }

    abstract public int getMainHeaderCleanReaourceId();
    abstract public int getHeaderMainLayoutId();
    abstract public int getGarbageCleanedLottiId();
    abstract public int getGarbageUnCleanLottiId();
    abstract public int getCleanedTextId();
    abstract public int getCleanedUnitId();
    abstract public int getPromoteTextId();
    abstract public int getButtonWarningLottiId();
    abstract public int getCleanedButtonLottiId();

    /**
     * 修改背景颜色(红色 或 默认)
     *
     * @param view
     */
    public void updateBackground(View view, boolean isDangerous) {
        // Uses the red drawable when dangerous and the default one otherwise. The same id goes to
        // the listener and to the title image.
        int resId = R.drawable.cm_skin_main_header_red_bg;
        if (!isDangerous) {
            resId = R.drawable.cm_skin_main_header_bg;
        }
        view.setBackgroundResource(resId);
        if (bgListener != null) {
            bgListener.onHeaderBgChanged(resId);
        }
        DebugLog.d(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + isDangerous);

        // Keeps exactly one of the two buttons visible, matching the background.
        if (isDangerous) {
            if (warningButtonView != null) {
                warningButtonView.setVisibility(VISIBLE);
            }
            if (cleanedButtonView != null) {
                cleanedButtonView.setVisibility(INVISIBLE);
            }
        } else {
            if (cleanedButtonView != null) {
                cleanedButtonView.setVisibility(VISIBLE);
            }
            if (warningButtonView != null) {
                warningButtonView.setVisibility(INVISIBLE);
            }
        }
        if (titleBgImage != null) {
            titleBgImage.setBackgroundResource(resId);
        }
        // Stores whether the warning is shown, on every background update.
        PermissionPrefs.getInstance().setJunkWarningShown(isDangerous);
        // The status bar colour is refreshed only while the news tab is selected in HomeActivity.
        // It uses coolState rather than isDangerous, so callers set coolState first.
        if (getContext() instanceof HomeActivity && ((HomeActivity) getContext()).isNewsTabSelected()) {
            applyStatusBarColor();
        }
        // Subclass hook, called last so that it sees the final background and button state.
        onBackgroundChanged(view, isDangerous);
    }

    /**
     * Does nothing when the context is not a HomeActivity.
     */
    public void applyStatusBarColor() {
        if(getContext() instanceof HomeActivity) {
            ((HomeActivity) getContext()).setStatusBarColor(coolState ? R.color.main_head_red_color : R.color.main_head_default_color);
        }
    }

    /**
     * Empty by default, for subclasses to override.
     */
    public void onBackgroundChanged(View view, boolean isDangerous) {

    }

    /**
     * Reports the state chosen by the most recent update or cooling call.
     */
    @Override
    public boolean getCoolState() {
        return coolState;
    }
}
