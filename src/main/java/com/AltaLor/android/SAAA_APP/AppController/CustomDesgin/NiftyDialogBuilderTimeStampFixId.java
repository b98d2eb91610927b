/*
 * Builds a full-window modal dialog with two choices, a time stamp option and a survey option,
 * each inside a ripple layout the caller can fetch. The constructors inflate the layout, cache
 * each child view, and set up a show listener that runs the entry animation plus a root click
 * handler that dismisses when allowed. The fluent with... methods recolor the frame, divider and
 * title, or set the effect and duration, and return the same dialog for chaining before show().
 * setViewBackground and setViewBackgroundStart then recolor the header, separator circle, icons
 * and texts from string codes, using the context stored after init.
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

/**
 * Extends Dialog so it can be shown and dismissed like any platform dialog, while its own views
 * are built once in init and then restyled in place.
 */
public class NiftyDialogBuilderTimeStampFixId extends Dialog implements
        DialogInterface {

    private LinearLayout mLinearLayoutView;
    private RelativeLayout mRelativeLayoutView;
    private LinearLayout mLinearLayoutTopView;
    private LinearLayout mLinearLayoutMsgView;
    private MaterialRippleLayout RippleTime, RippleSurvey;

    private View mDialogView;
    private View mDivider;
    private TextView mTitle;
    private TextView bgOR;
    private ImageView ImageTime, ImageSurvey;
    private LinearLayout layoutBackgroundTime, layoutBackgroundSurvey;
    private TextView textTitleTime, textSubTitleTime;
    private TextView textTitleSurvey, textSubTitleSurvey;
    private View ViewSelectTime, ViewSelectSurvey;

    /**
     * Hex color strings read by toDefault through Color.parseColor, which takes the #AARRGGBB
     * form.
     */
    private final String defTextColor = "#FFFFFFFF";

    private final String defDividerColor = "#11000000";

    private final String defMsgColor = "#FFFFFFFF";

    private final String defDialogColor = "#FFE74C3C";

    /**
     * Entry animation used when the dialog appears; if it is still null at show time, the show
     * listener stores Slidetop here, so later shows reuse it.
     */
    private Effectstype type = null;
    private Context context;

    private static Context tmpContext;

    private static NiftyDialogBuilderTimeStampFixId instance;

    private static int mOrientation = 1;

    /**
     * Animation length in milliseconds; -1 is a sentinel meaning keep the animator's own duration.
     */
    private int mDuration = -1;

    /**
     * Read by the root click handler, so a tap on the background dismisses only while this is
     * true.
     */
    private boolean isCancelable = true;

    /**
     * init runs before this.context is assigned, so init must use its parameter; the
     * setViewBackground methods read the field, which is set by the time a caller can reach them.
     */
    public NiftyDialogBuilderTimeStampFixId(Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    /**
     * The color is applied as a filter on the existing background drawable rather than replacing
     * it, so the drawable's shape is kept.
     */
    public NiftyDialogBuilderTimeStampFixId withDialogColor(int color) {
        mLinearLayoutView.getBackground().setColorFilter(
                ColorUtils.getColorFilter(color));
        return this;
    }

    public NiftyDialogBuilderTimeStampFixId withDividerColor(int color) {
        mDivider.setBackgroundColor(color);
        return this;
    }

    public NiftyDialogBuilderTimeStampFixId withTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /**
     * Same setup as the one-argument constructor, but the Dialog uses the given theme resource.
     */
    public NiftyDialogBuilderTimeStampFixId(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
        this.context = context;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, before any
     * view is changed.
     */
    public NiftyDialogBuilderTimeStampFixId withDialogColor(String colorString) {
        mLinearLayoutView.getBackground().setColorFilter(
                ColorUtils.getColorFilter(Color.parseColor(colorString)));
        return this;
    }


    public NiftyDialogBuilderTimeStampFixId withDividerColor(String colorString) {
        mDivider.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilderTimeStampFixId withTitleColor(String colorString) {
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * Creates a new dialog with the dialog_untran style on each call; no earlier instance is
     * reused.
     */
    public static NiftyDialogBuilderTimeStampFixId getInstance(Context context) {
        NiftyDialogBuilderTimeStampFixId dialogBuilder = new NiftyDialogBuilderTimeStampFixId(
                context, R.style.dialog_untran);
        return dialogBuilder;
    }

    /**
     * Must run before any other method, since every setter and handler uses the views cached here.
     */
    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.dialog_layout_type_timestamp,
                null);

        mLinearLayoutView = (LinearLayout) mDialogView
                .findViewById(R.id.parentPanel);

        mRelativeLayoutView = (RelativeLayout) mDialogView
                .findViewById(R.id.main);

        mLinearLayoutTopView = (LinearLayout) mDialogView
                .findViewById(R.id.topPanel);

        mLinearLayoutMsgView = (LinearLayout) mDialogView
                .findViewById(R.id.contentPanel);

        layoutBackgroundTime = (LinearLayout) mDialogView
                .findViewById(R.id.layout_background_in);

        layoutBackgroundSurvey = (LinearLayout) mDialogView
                .findViewById(R.id.layout_background_survey);

        mTitle = mDialogView.findViewById(R.id.alertTitle);

        RippleTime = mDialogView.findViewById(R.id.ripple_in);

        RippleSurvey = mDialogView.findViewById(R.id.ripple_survey);

        mDivider = mDialogView.findViewById(R.id.titleDivider);

        bgOR = mDialogView.findViewById(R.id.bg_or);

        ImageTime = mDialogView.findViewById(R.id.image_timein);

        ImageSurvey = mDialogView.findViewById(R.id.image_survey);

        textTitleTime = mDialogView.findViewById(R.id.text_title_time_in);

        textSubTitleTime = mDialogView.findViewById(R.id.text_subtitle_time_in);

        textTitleSurvey = mDialogView.findViewById(R.id.text_title_survey);

        textSubTitleSurvey = mDialogView.findViewById(R.id.text_subtitle_survey);

        // Moves the separator view to the end of its parent's drawing order so it is drawn over
        // its siblings.
        bgOR.bringToFront();

        ViewSelectTime = mDialogView.findViewById(R.id.view_select_in);
        ViewSelectSurvey = mDialogView.findViewById(R.id.view_select_survey);

        // The inflated tree becomes the dialog's content; the cached references point into this
        // same tree.
        this.setContentView(mDialogView);

        // The animation starts only once the window is actually shown, so the views it moves are
        // already laid out.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.Slidetop;
                }

                start(type);
            }
        });

        // A tap on the root layout dismisses the dialog when the isCancelable flag is true.
        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });

    }

    /**
     * Math.abs turns a negative duration into a positive one, so withDuration(-300) runs for 300
     * ms, while -1 itself leaves the library default.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

    /**
     * A null object hides the view entirely (GONE, taking no space); any non-null object makes it
     * visible.
     */
    private void toggleView(View view, Object obj) {
        if (obj == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Exposes the time option's ripple wrapper so callers can work with that option outside the
     * dialog.
     */
    public MaterialRippleLayout getRippleTime() {
        return RippleTime;
    }

    public MaterialRippleLayout getRippleTimeSurvey() {
        return RippleSurvey;
    }

    /**
     * Sets the same flag as isCancelableOnTouchOutside, so whichever of the two is called last
     * decides the root click behavior.
     */
    public NiftyDialogBuilderTimeStampFixId isCancelable(boolean cancelable) {
        isCancelable = cancelable;
        this.setCancelable(cancelable);
        return this;
    }

    /**
     * Also writes isCancelable, which controls the root click handler as well as the platform's
     * outside-touch setting.
     */
    public NiftyDialogBuilderTimeStampFixId isCancelableOnTouchOutside(
            boolean cancelable) {
        isCancelable = cancelable;
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window dimensions are set to MATCH_PARENT; this runs in onCreate, which the Dialog
        // calls on first show, after the theme's own window size has been applied.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    // timeInOut "1" is time-in, anything else time-out; serviceId "1" highlights the survey option
    public void setViewBackground(String timeInOut, String serviceId) {
        // A null serviceId or timeInOut throws NullPointerException here. With serviceId "1", only
        // the survey option is marked and tinted; timeInOut then only picks the time icon, which
        // is left untinted.
        if(serviceId.equals("1"))
        {
            ViewSelectSurvey.setVisibility(View.VISIBLE);

            layoutBackgroundSurvey.setBackgroundResource(R.drawable.border_background_dialog_survey);

            bgOR.setBackgroundResource(R.drawable.circle_backgroung_survey);
            mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_survey);

            textTitleSurvey.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));
            textSubTitleSurvey.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));

            ImageSurvey.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_survey), PorterDuff.Mode.SRC_IN);
           // Example: serviceId "1" with timeInOut "2" shows the survey highlight with the
           // time-out icon.
           if(timeInOut.equals("1"))
           {
               ImageTime.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_timestamp_in));
           }else{
               ImageTime.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_timestamp_out));
           }
        }
        else{
            // With any other serviceId, the time option is marked and fully tinted with the in
            // color for "1" and the out color for everything else, so "0" and "2" both give
            // time-out.
            if(timeInOut.equals("1"))
            {
                RippleTime.setRippleColor(context.getResources().getColor(R.color.dialog_color_in));

                ViewSelectTime.setVisibility(View.VISIBLE);
                ViewSelectTime.setBackgroundColor(context.getResources().getColor(R.color.dialog_color_in));

                layoutBackgroundTime.setBackgroundResource(R.drawable.border_background_dialog_in);

                bgOR.setBackgroundResource(R.drawable.circle_backgroung_in);
                mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_in);

                textTitleTime.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
                textSubTitleTime.setTextColor(context.getResources().getColor(R.color.dialog_color_in));

                ImageTime.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_in), PorterDuff.Mode.SRC_IN);
                ImageTime.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_timestamp_in));
            }
            else{
                RippleTime.setRippleColor(context.getResources().getColor(R.color.dialog_color_out));

                ViewSelectTime.setVisibility(View.VISIBLE);
                ViewSelectTime.setBackgroundColor(context.getResources().getColor(R.color.dialog_color_out));

                layoutBackgroundTime.setBackgroundResource(R.drawable.border_background_dialog_out);

                bgOR.setBackgroundResource(R.drawable.circle_backgroung_out);
                mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_out);

                textTitleTime.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
                textSubTitleTime.setTextColor(context.getResources().getColor(R.color.dialog_color_out));

                ImageTime.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_out), PorterDuff.Mode.SRC_IN);

                ImageTime.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_timestamp_out));
            }
        }

    }

    /**
     * Neutral starting style: the header and separator use the plain dialog color and both
     * selection markers are hidden. Type "1" or "2" styles the time option as in or out; any other
     * value leaves the time option as it was.
     */
    public void setViewBackgroundStart(String type){

       mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color);
        bgOR.setBackgroundResource(R.drawable.circle_backgroung_start);

        if(type.equals("1"))
        {
            RippleTime.setRippleColor(context.getResources().getColor(R.color.dialog_color_in));

            ViewSelectTime.setVisibility(View.GONE);

            layoutBackgroundTime.setBackgroundResource(R.drawable.border_background_dialog_in);

            textTitleTime.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
            textSubTitleTime.setTextColor(context.getResources().getColor(R.color.dialog_color_in));

            ImageTime.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_in), PorterDuff.Mode.SRC_IN);

            ImageTime.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_timestamp_in));
        }else if(type.equals("2"))
        {
            RippleTime.setRippleColor(context.getResources().getColor(R.color.dialog_color_out));

            ViewSelectTime.setVisibility(View.GONE);

            layoutBackgroundTime.setBackgroundResource(R.drawable.border_background_dialog_out);

            textTitleTime.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
            textSubTitleTime.setTextColor(context.getResources().getColor(R.color.dialog_color_out));

            ImageTime.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_out), PorterDuff.Mode.SRC_IN);

            ImageTime.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_timestamp_out));
        }

        // These survey steps run for every type, so the survey option always returns to its
        // unselected style.
        ViewSelectSurvey.setVisibility(View.GONE);

        layoutBackgroundSurvey.setBackgroundResource(R.drawable.border_background_dialog_survey);

        textTitleSurvey.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));
        textSubTitleSurvey.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));

        ImageSurvey.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_survey), PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Resets the title, divider and frame to the hex strings above; the frame is given a plain
     * background color rather than a filter over its drawable.
     */
    public void toDefault() {
        mTitle.setTextColor(Color.parseColor(defTextColor));
        mDivider.setBackgroundColor(Color.parseColor(defDividerColor));
        mLinearLayoutView.setBackgroundColor(Color
                .parseColor(defDialogColor));
    }

    /**
     * Only stored here; it takes effect at the next show, when start reads it.
     */
    public NiftyDialogBuilderTimeStampFixId withDuration(int duration) {
        this.mDuration = duration;

        return this;
    }

    public NiftyDialogBuilderTimeStampFixId withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    /**
     * A null title hides the whole top panel; any non-null title, even an empty one, keeps it
     * visible.
     */
    public NiftyDialogBuilderTimeStampFixId withTitle(CharSequence title) {
        toggleView(mLinearLayoutTopView, title);
        mTitle.setText(title);
        return this;
    }

}
