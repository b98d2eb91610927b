/*
 * Builds a full-screen, animated dialog offering two tappable choices, a slip card and an income
 * card, each in a ripple layout, on the same pattern as the register dialog. The constructor
 * inflates dialog_layout_select_type_slip and caches its views. The with* setters recolor those
 * views immediately, while the effect and duration are stored and only read by the show listener.
 * Showing reveals the content panel and animates the outer layout, and tapping that outer layout
 * dismisses the dialog while the local cancel flag is set. Callers reach the two choices through
 * the ripple getters; this class has no selection-highlight method.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.gitonway.lee.niftymodaldialogeffects.lib.ColorUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;

public class NiftyDialogBuilderTypeSlip extends Dialog implements DialogInterface {
    private static NiftyDialogBuilderTypeSlip instance = null;
    private static Context tmpContext = null;
    private final String defTextColor = "#FFFFFFFF";
    private final String defDividerColor = "#11000000";
    private final String defMsgColor = "#FFFFFFFF";
    private final String defDialogColor = "#FFE74C3C";
    private static int mOrientation = 1;
    /**
     * Null until withEffect is called; at show time the listener falls back to
     * Effectstype.Slidetop.
     */
    private Effectstype type = null;
    private View mDialogView;
    private View mDivider;//分界线
    private TextView mTitle;//标题
    private ImageView ImageIncome;
    private TextView bgOR;
    private LinearLayout layoutBackgroundIncome;
    private LinearLayout mLinearLayoutView;
    private LinearLayout mLinearLayoutTopView;
    private LinearLayout mLinearLayoutMsgView;
    private RelativeLayout mRelativeLayoutView;
    private View ViewSelectIncome;
    private ImageView imageSlip;
    private TextView textSubTitleIncome;
    private TextView textTitleIncome;
    private TextView textSubTitleSlip;
    private TextView textTitleSlip;
    private LinearLayout layoutBackgroundSlip;
    private View ViewSelectSlip;
    private MaterialRippleLayout RippleSlip;
    private MaterialRippleLayout RippleIncome;




    private Context context;
    /**
     * The sentinel -1 keeps the animator default; start makes other values positive, e.g. -300
     * becomes 300.
     */
    private int mDuration = -1;
    /**
     * Local flag the outer-layout click listener checks before dismissing.
     */
    private boolean isCancelable = true;

    /**
     * Uses the platform default dialog theme rather than dialog_untran.
     */
    public NiftyDialogBuilderTypeSlip(Context context) {
        super(context);
        init(context);
    }

    /**
     * Filters the existing panel background drawable rather than replacing it, so its shape stays.
     */
    public NiftyDialogBuilderTypeSlip withDialogColor(int color) {mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(color));return this;}
    public NiftyDialogBuilderTypeSlip withDividerColor(int color) {mDivider.setBackgroundColor(color);return this;}
    public NiftyDialogBuilderTypeSlip withTitleColor(int color) {mTitle.setTextColor(color); return this;}

    public NiftyDialogBuilderTypeSlip(Context context, int theme) {
        super(context, theme);
        init(context);
        this.context = context;
    }

    /**
     * The string forms pass through Color.parseColor, which throws IllegalArgumentException on an
     * unrecognized color string.
     */
    public NiftyDialogBuilderTypeSlip withDialogColor(String colorString) {mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(Color.parseColor(colorString)));return this;}
    public NiftyDialogBuilderTypeSlip withDividerColor(String colorString) {mDivider.setBackgroundColor(Color.parseColor(colorString));return this;}
    public NiftyDialogBuilderTypeSlip withTitleColor(String colorString) {mTitle.setTextColor(Color.parseColor(colorString));return this;}

    /**
     * Creates a fresh dialog on every call, styled with dialog_untran.
     */
    public static NiftyDialogBuilderTypeSlip getInstance(Context context) {
        return new NiftyDialogBuilderTypeSlip(context, R.style.dialog_untran);
    }

    /**
     * Called from both constructors, so every view field is set before any setter can run; a
     * missing id leaves its field null.
     */
    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.dialog_layout_select_type_slip, null);
        mLinearLayoutView = mDialogView.findViewById(R.id.parentPanel);
        mRelativeLayoutView = mDialogView.findViewById(R.id.main);
        mLinearLayoutTopView = mDialogView.findViewById(R.id.topPanel);
        mLinearLayoutMsgView = mDialogView.findViewById(R.id.contentPanel);
        mTitle = mDialogView.findViewById(R.id.alertTitle);
        mDivider = mDialogView.findViewById(R.id.titleDivider);

        bgOR = mDialogView.findViewById(R.id.bg_or);

        layoutBackgroundSlip = mDialogView.findViewById(R.id.layout_background_slip);
        RippleSlip = mDialogView.findViewById(R.id.RippleSlip);
        imageSlip = mDialogView.findViewById(R.id.image_slip);
        textTitleSlip = mDialogView.findViewById(R.id.text_title_slip);
        textSubTitleSlip = mDialogView.findViewById(R.id.text_subtitle_slip);
        ViewSelectSlip = mDialogView.findViewById(R.id.view_select_slip);

        layoutBackgroundIncome = mDialogView.findViewById(R.id.layout_background_income);
        RippleIncome = mDialogView.findViewById(R.id.RippleIncome);
        ImageIncome = mDialogView.findViewById(R.id.image_income);
        textTitleIncome = mDialogView.findViewById(R.id.text_title_income);
        textSubTitleIncome = mDialogView.findViewById(R.id.text_subtitle_income);
        ViewSelectIncome = mDialogView.findViewById(R.id.view_select_income);

        // Raises bg_or above its siblings in its parent so it draws on top.
        bgOR.bringToFront();

        setContentView(mDialogView);
        // The effect default and the duration are applied at show time, so every builder call made
        // before show takes effect.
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
        // Because onCreate makes the window fill the screen, taps on this outer layout that no
        // child consumes act as outside taps.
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
     * Animates the outer layout with the effect's animator, overriding its duration only when
     * withDuration stored something other than -1.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if(mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

    /**
     * A null object gives GONE, so the view takes no space; anything else gives VISIBLE.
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
     * No listener is set on the ripples here; the caller attaches click handling for the income
     * and slip choices.
     */
    public MaterialRippleLayout getRippleIncome() {
        return RippleIncome;
    }

    public MaterialRippleLayout getRippleSlip() {
        return RippleSlip;
    }


    /**
     * Both cancel setters write the same local flag, so whichever runs last decides whether an
     * outer tap dismisses; this one also sets the platform back-key cancel.
     */
    public NiftyDialogBuilderTypeSlip isCancelable(boolean cancelable) {
        isCancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    /**
     * Also sets the platform flag for cancelling on a touch outside the window.
     */
    public NiftyDialogBuilderTypeSlip isCancelableOnTouchOutside(boolean cancelable) {
        isCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Widens the window to MATCH_PARENT in both dimensions after base creation.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(param);
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * Uses setBackgroundColor on the panel, a plain color rather than the filter that
     * withDialogColor applies.
     */
    public void toDefault() {
        mTitle.setTextColor(Color.parseColor(defTextColor));
        mDivider.setBackgroundColor(Color.parseColor(defDividerColor));
        mLinearLayoutView.setBackgroundColor(Color.parseColor(defDialogColor));
    }

    /**
     * Stored only; start reads it when the dialog shows.
     */
    public  NiftyDialogBuilderTypeSlip withDuration(int duration)
    {
        this.mDuration = duration;
        return  this;
    }

    public NiftyDialogBuilderTypeSlip withEffect(Effectstype type)
    {
        this.type=type;
        return  this;
    }
    /**
     * A null title hides the top panel entirely; otherwise the panel is shown with the text.
     */
    public NiftyDialogBuilderTypeSlip withTitle(CharSequence title)
    {
        toggleView(mLinearLayoutTopView, title);
        mTitle.setText(title);
        return  this;
    }

}
