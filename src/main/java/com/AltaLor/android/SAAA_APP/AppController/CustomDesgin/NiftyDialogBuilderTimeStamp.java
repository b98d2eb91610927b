/*
 * Builds a full-screen Android dialog that plays an entrance animation and offers two choices, an
 * "in" panel and an "out" panel, then restyles itself to mark which one is chosen. The
 * constructors inflate the layout, cache its views and register a show listener that animates the
 * outer layout. Chainable setters change the title, colors, effect and duration before show(), and
 * the two ripple getters hand out the choice panels so callers can attach click handlers.
 * setViewBackgroundStart resets both panels to neutral and setViewBackground highlights one.
 * Tapping the outer layout dismisses the dialog only while the cancel flag is true.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.gitonway.lee.niftymodaldialogeffects.lib.ColorUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;

public class NiftyDialogBuilderTimeStamp extends Dialog implements DialogInterface {

    private static NiftyDialogBuilderTimeStamp instance;
    /**
     * ARGB hex strings that toDefault parses with Color.parseColor to restore the title, divider
     * and panel colors.
     */
    private final String defDialogColor = "#FFE74C3C";
    private final String defTextColor = "#FFFFFFFF";
    private final String defDividerColor = "#11000000";
    private final String defMsgColor = "#FFFFFFFF";


    private static int mOrientation = 1;
    /**
     * Shared by isCancelable, isCancelableOnTouchOutside and the outer-layout click listener;
     * whichever setter ran last decides whether a tap dismisses.
     */
    private boolean isCancelable = true;
    private static Context tmpContext;

    private RelativeLayout mRelativeLayoutView;
    private LinearLayout mLinearLayoutView;
    private LinearLayout mLinearLayoutTopView;
    private LinearLayout mLinearLayoutMsgView;
    private LinearLayout layoutBackgroundIN;
    private LinearLayout layoutBackgroundOut;


    private View mDialogView;
    private View mDivider;
    private TextView mTitle;

    private MaterialRippleLayout RippleTimeIn;
    private MaterialRippleLayout RippleOut;

    /**
     * Null means the show listener falls back to Effectstype.Slidetop when the dialog appears.
     */
    private Effectstype type = null;
    /**
     * -1 keeps the effect's own duration; any other value is applied as its absolute value, so
     * -300 becomes 300.
     */
    private int mDuration = -1;
    private ImageView imageTimeIN, ImageTimeOut;
    private TextView bgOR;
    private TextView textTitleTimeIn, textSubTitleTimeIn, textTitleTimeOut, textSubTitleTimeOut;
    private View ViewSelectIN, ViewSelectOut;
    private Context context;


    /**
     * The argument is used as a packed ARGB color, the same type Color.parseColor returns in the
     * String overload, so a resource id must be resolved to a color first.
     */
    public NiftyDialogBuilderTimeStamp withDialogColor(int colorResId) {
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(colorResId));
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, so a bad value
     * fails here rather than at show time.
     */
    public NiftyDialogBuilderTimeStamp withDialogColor(String colorString) {
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(Color.parseColor(colorString)));
        return this;
    }

    /**
     * setBackgroundColor takes a color value, not a resource id.
     */
    public NiftyDialogBuilderTimeStamp withDividerColor(int colorResId) {
        mDivider.setBackgroundColor(colorResId);
        return this;
    }

    public NiftyDialogBuilderTimeStamp withDividerColor(String colorString) {
        mDivider.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * A null title hides the whole top panel; an empty string keeps it visible with no text.
     */
    public NiftyDialogBuilderTimeStamp withTitle(CharSequence title) {
        toggleView(mLinearLayoutTopView, title);
        mTitle.setText(title);
        return this;
    }

    public NiftyDialogBuilderTimeStamp withTitleColor(int colorResId) {
        mTitle.setTextColor(colorResId);
        return this;
    }

    public NiftyDialogBuilderTimeStamp withTitleColor(String colorString) {
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * Only null hides the view; every non-null value, including empty text, shows it.
     */
    private void toggleView(View view, Object obj) {

        if (obj == null) {

            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    public NiftyDialogBuilderTimeStamp withEffect(Effectstype effectstype) {
        type = effectstype;
        return this;
    }

    public NiftyDialogBuilderTimeStamp withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    /**
     * Every setter dereferences views cached here, so both constructors call this first; calling a
     * setter before init would throw NullPointerException.
     */
    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.dialog_layout_animation, null);

        mLinearLayoutView = mDialogView.findViewById(R.id.parentPanel);
        mRelativeLayoutView = mDialogView.findViewById(R.id.main);


        mLinearLayoutTopView = mDialogView.findViewById(R.id.topPanel);
        mLinearLayoutMsgView = mDialogView.findViewById(R.id.contentPanel);


        layoutBackgroundIN = mDialogView.findViewById(R.id.layout_background_in);
        layoutBackgroundOut = mDialogView.findViewById(R.id.layout_background_out);


        mTitle = mDialogView.findViewById(R.id.alertTitle);


        RippleTimeIn = mDialogView.findViewById(R.id.ripple_in);
        RippleOut = mDialogView.findViewById(R.id.ripple_out);


        mDivider = mDialogView.findViewById(R.id.titleDivider);

        bgOR = mDialogView.findViewById(R.id.bg_or);
        imageTimeIN = mDialogView.findViewById(R.id.image_timein);
        ImageTimeOut = mDialogView.findViewById(R.id.image_timeout);
        textTitleTimeIn = mDialogView.findViewById(R.id.text_title_time_in);
        textSubTitleTimeIn = mDialogView.findViewById(R.id.text_subtitle_time_in);
        textTitleTimeOut = mDialogView.findViewById(R.id.text_title_time_out);
        textSubTitleTimeOut = mDialogView.findViewById(R.id.text_subtitle_time_out);

        bgOR.bringToFront();
        ViewSelectIN = mDialogView.findViewById(R.id.view_select_in);
        ViewSelectOut = mDialogView.findViewById(R.id.view_select_out);


        setContentView(mDialogView);
        // The listener reads type and mDuration when the dialog appears, so withEffect and
        // withDuration still apply when called after construction but before show().
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The panel is made visible just before the animation starts on its parent.
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });

        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses only when the flag allows; with the flag false, taps on the outer area
                // do nothing.
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Each call builds a new dialog with the dialog_untran theme.
     */
    public static NiftyDialogBuilderTimeStamp getInstance(Context context) {
        return new NiftyDialogBuilderTimeStamp(context, R.style.dialog_untran);
    }

    public NiftyDialogBuilderTimeStamp(Context context) {
        super(context);
        init(context);
        // Assigned after init, which uses the parameter; the setViewBackground methods read this
        // field instead, so they can run only after construction.
        this.context = context;
    }

    public NiftyDialogBuilderTimeStamp(Context context, int theme) {
        super(context, theme);
        init(context);
        this.context = context;
    }


    /**
     * Gets the effect's animator, overrides its duration when one was set, and animates the outer
     * relative layout.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public MaterialRippleLayout getRippleTimeIn() {
        return RippleTimeIn;
    }

    public MaterialRippleLayout getRippleTimeOut() {
        return RippleOut;
    }

    /**
     * Sets the shared tap flag and the platform back-key cancel behavior together.
     */
    public NiftyDialogBuilderTimeStamp isCancelable(boolean cancelable) {
        isCancelable = cancelable;
        this.setCancelable(cancelable);
        return this;
    }

    /**
     * Writes the same shared flag as isCancelable, so calling both with different values leaves
     * the later one in force.
     */
    public NiftyDialogBuilderTimeStamp isCancelableOnTouchOutside(boolean cancelable) {
        isCancelable = cancelable;
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretching the window to MATCH_PARENT in both directions lets the outer layout cover the
        // screen and catch taps around the panel.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * "1" styles the "in" choice; any other string, including an empty one, styles the "out"
     * choice, and null throws NullPointerException.
     */
    public void setViewBackground(String type) {
        if (type.equals("1")) {
            // The other choice's marker and colors are left as they were, so switching the choice
            // needs setViewBackgroundStart first to hide both markers.
            ViewSelectIN.setVisibility(View.VISIBLE);
            layoutBackgroundIN.setBackgroundResource(R.drawable.border_background_dialog_in);
            bgOR.setBackgroundResource(R.drawable.circle_backgroung_in);
            mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_in);
            textTitleTimeIn.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
            textSubTitleTimeIn.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
            // SRC_IN tints the icon's opaque pixels with the chosen color and keeps its shape.
            imageTimeIN.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_in), android.graphics.PorterDuff.Mode.SRC_IN);

        } else {
            ViewSelectOut.setVisibility(View.VISIBLE);
            layoutBackgroundOut.setBackgroundResource(R.drawable.border_background_dialog_out);
            bgOR.setBackgroundResource(R.drawable.circle_backgroung_out);
            mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_out);
            textTitleTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
            textSubTitleTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
            ImageTimeOut.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_out), android.graphics.PorterDuff.Mode.SRC_IN);

        }
    }

    /**
     * Returns the dialog to its unchosen look: neutral header and center circle, both markers
     * hidden, each panel back in its own color.
     */
    public void setViewBackgroundStart() {

        mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color);
        bgOR.setBackgroundResource(R.drawable.circle_backgroung_start);


        ViewSelectIN.setVisibility(View.GONE);


        layoutBackgroundIN.setBackgroundResource(R.drawable.border_background_dialog_in);
        textTitleTimeIn.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
        textSubTitleTimeIn.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
        imageTimeIN.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_in), PorterDuff.Mode.SRC_IN);


        ViewSelectOut.setVisibility(View.GONE);

        layoutBackgroundOut.setBackgroundResource(R.drawable.border_background_dialog_out);
        textTitleTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
        textSubTitleTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
        ImageTimeOut.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_out), PorterDuff.Mode.SRC_IN);
    }


    @Override
    public void show() {
        super.show();
    }


    /**
     * Unlike withDialogColor, which tints the existing background, this replaces the panel's
     * background with a solid color.
     */
    public void toDefault() {
        mTitle.setTextColor(Color.parseColor(defTextColor));
        mDivider.setBackgroundColor(Color.parseColor(defDividerColor));
        mLinearLayoutView.setBackgroundColor(Color.parseColor(defDialogColor));
    }
}
