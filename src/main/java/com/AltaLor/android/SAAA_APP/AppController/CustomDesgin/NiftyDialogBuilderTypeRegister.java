/*
 * Builds a full-screen, animated dialog with two tappable option cards, survey and register, each
 * wrapped in a ripple layout. Construction inflates the layout and caches its views. The chained
 * with* setters either recolor views at once or store the effect and duration, and those two are
 * read only when the dialog is shown. On show, the content panel is revealed and the entry
 * animation runs on the outer layout; a tap on that outer layout dismisses the dialog while the
 * local cancel flag is set. Callers reach the two options through the ripple getters and can mark
 * the survey card as selected with setViewBackground.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class NiftyDialogBuilderTypeRegister extends Dialog implements DialogInterface {
    private static NiftyDialogBuilderTypeRegister instance = null;
    private static Context tmpContext = null;
    private final String defTextColor = "#FFFFFFFF";
    private final String defDividerColor = "#11000000";
    private final String defMsgColor = "#FFFFFFFF";
    private final String defDialogColor = "#FFE74C3C";
    private static int mOrientation = 1;
    /**
     * Stays null until withEffect is called; the show listener then falls back to
     * Effectstype.Slidetop, so the effect must be chosen before show to matter.
     */
    private Effectstype type = null;
    private View mDialogView;
    private View mDivider;//分界线
    private TextView mTitle;//标题
    private ImageView ImageTimeRegister;
    private TextView bgOR;
    private LinearLayout layoutBackgroundSurvey;
    private LinearLayout mLinearLayoutView;
    private LinearLayout mLinearLayoutTopView;
    private LinearLayout mLinearLayoutMsgView;
    private RelativeLayout mRelativeLayoutView;
    private View ViewSelectRegister;
    private ImageView imageTimeSurvey;
    private TextView textSubTitleTimeRegister;
    private TextView textTitleTimeRegister;
    private TextView textSubTitleTimeSurvey;
    private TextView textTitleTimeSurvey;
    private LinearLayout layoutBackgroundRegister;
    private View ViewSelectSurvey;
    private MaterialRippleLayout RippleSurvey;
    private MaterialRippleLayout RippleRegister;




    private Context context;
    /**
     * The value -1 keeps the animator's own duration; start uses any other value as its absolute
     * value, so withDuration(-700) runs for 700.
     */
    private int mDuration = -1;
    /**
     * Read by the outer-layout click listener before it dismisses; both isCancelable and
     * isCancelableOnTouchOutside overwrite it.
     */
    private boolean isCancelable = true;

    /**
     * Uses the platform default dialog theme; getInstance goes through the themed constructor
     * instead.
     */
    public NiftyDialogBuilderTypeRegister(Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    /**
     * Tints the existing panel background through a color filter rather than replacing it, so the
     * drawable itself is kept.
     */
    public NiftyDialogBuilderTypeRegister withDialogColor(int color) {mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(color));return this;}
    public NiftyDialogBuilderTypeRegister withDividerColor(int color) {mDivider.setBackgroundColor(color);return this;}
    public NiftyDialogBuilderTypeRegister withTitleColor(int color) {mTitle.setTextColor(color); return this;}

    public NiftyDialogBuilderTypeRegister(Context context, int theme) {
        super(context, theme);
        init(context);
        this.context = context;
    }

    /**
     * Same as the int form after Color.parseColor, which throws IllegalArgumentException for a
     * string it cannot parse.
     */
    public NiftyDialogBuilderTypeRegister withDialogColor(String colorString) {mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(Color.parseColor(colorString)));return this;}
    public NiftyDialogBuilderTypeRegister withDividerColor(String colorString) {mDivider.setBackgroundColor(Color.parseColor(colorString));return this;}
    public NiftyDialogBuilderTypeRegister withTitleColor(String colorString) {mTitle.setTextColor(Color.parseColor(colorString));return this;}

    /**
     * Returns a new dialog on every call, styled with dialog_untran; nothing is cached.
     */
    public static NiftyDialogBuilderTypeRegister getInstance(Context context) {
        return new NiftyDialogBuilderTypeRegister(context, R.style.dialog_untran);
    }

    /**
     * Runs from both constructors before any builder method can be called, so every view field the
     * setters use is assigned here; findViewById returns null for an id the layout lacks.
     */
    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.dialog_layout_register_customer, null);
        mLinearLayoutView = mDialogView.findViewById(R.id.parentPanel);
        mRelativeLayoutView = mDialogView.findViewById(R.id.main);
        mLinearLayoutTopView = mDialogView.findViewById(R.id.topPanel);
        mLinearLayoutMsgView = mDialogView.findViewById(R.id.contentPanel);
        mTitle = mDialogView.findViewById(R.id.alertTitle);
        mDivider = mDialogView.findViewById(R.id.titleDivider);

        bgOR = mDialogView.findViewById(R.id.bg_or);

        layoutBackgroundSurvey = mDialogView.findViewById(R.id.layout_background_survey);
        RippleSurvey = mDialogView.findViewById(R.id.RippleSurvey);
        imageTimeSurvey = mDialogView.findViewById(R.id.image_survey);
        textTitleTimeSurvey = mDialogView.findViewById(R.id.text_title_survey);
        textSubTitleTimeSurvey = mDialogView.findViewById(R.id.text_subtitle_survey);
        ViewSelectSurvey = mDialogView.findViewById(R.id.view_select_survey);

        layoutBackgroundRegister = mDialogView.findViewById(R.id.layout_background_register);
        RippleRegister = mDialogView.findViewById(R.id.RippleRegister);
        ImageTimeRegister = mDialogView.findViewById(R.id.image_register);
        textTitleTimeRegister = mDialogView.findViewById(R.id.text_title_register);
        textSubTitleTimeRegister = mDialogView.findViewById(R.id.text_subtitle_register);
        ViewSelectRegister = mDialogView.findViewById(R.id.view_select_register);

        // Raises bg_or above its siblings in the same parent so it is drawn on top of them.
        bgOR.bringToFront();

        setContentView(mDialogView);
        // Effect and duration are resolved here at show time, not when their setters run.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if(type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });
        // onCreate makes the window fill the screen, so a tap on this outer layout that no child
        // consumes acts as an outside tap.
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
     * Applies the stored duration to the effect's animator only when it is not -1, then animates
     * the outer layout.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if(mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

    /**
     * A null object hides the view with GONE so it takes no space; any non-null object makes it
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
     * The dialog sets no listener on either ripple view, so click handling for the register and
     * survey options is left to the caller through these getters.
     */
    public MaterialRippleLayout getRippleRegister() {
        return RippleRegister;
    }

    public MaterialRippleLayout getRippleSurvey() {
        return RippleSurvey;
    }


    /**
     * Sets the platform cancel flag and the local outer-tap flag together; a later
     * isCancelableOnTouchOutside overwrites the local one, e.g. isCancelable(false) then
     * isCancelableOnTouchOutside(true) still lets an outer tap dismiss.
     */
    public NiftyDialogBuilderTypeRegister isCancelable(boolean cancelable) {
        isCancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    /**
     * Whichever of the two cancel setters runs last decides whether a tap on the outer layout
     * dismisses.
     */
    public NiftyDialogBuilderTypeRegister isCancelableOnTouchOutside(boolean cancelable) {
        isCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to MATCH_PARENT in both directions after base creation, so the
        // outer layout covers the screen.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(param);
    }

    /**
     * Only "1" is handled. It shows the survey selection marker, swaps the survey card background
     * and tints its title, subtitle and icon with dialog_color_out. Any other string changes
     * nothing, and a null position throws NullPointerException.
     */
    public void setViewBackground(String position){
        if(position.equals("1")) {
            ViewSelectSurvey.setVisibility(View.VISIBLE);
            layoutBackgroundSurvey.setBackgroundResource(R.drawable.border_background_dialog_out);
            textTitleTimeSurvey.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
            textSubTitleTimeSurvey.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
            imageTimeSurvey.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_out), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Unlike withDialogColor, this sets a plain color on the panel background instead of filtering
     * the existing drawable.
     */
    public void toDefault() {
        mTitle.setTextColor(Color.parseColor(defTextColor));
        mDivider.setBackgroundColor(Color.parseColor(defDividerColor));
        mLinearLayoutView.setBackgroundColor(Color.parseColor(defDialogColor));
    }

    /**
     * Stored only; start reads it when the dialog shows, treating -1 as "keep default".
     */
    public  NiftyDialogBuilderTypeRegister withDuration(int duration)
    {
        this.mDuration = duration;
        return  this;
    }

    /**
     * May be called at any point before show, since only the show listener reads it.
     */
    public NiftyDialogBuilderTypeRegister withEffect(Effectstype type)
    {
        this.type=type;
        return  this;
    }
    /**
     * A null title hides the whole top panel; a non-null one shows the panel and sets the text.
     */
    public NiftyDialogBuilderTypeRegister withTitle(CharSequence title)
    {
        toggleView(mLinearLayoutTopView, title);
        mTitle.setText(title);
        return  this;
    }

}
