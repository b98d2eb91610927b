/*
 * Inflates the dialog's layout once in the constructor and keeps its day and month ripple layouts
 * for callers, who fetch them through the getters to attach actions. The chaining setters
 * withEffect, withDuration and isCancelableOnTouchOutside only store settings, which take effect
 * on the next show(). Each show makes the panel visible and runs the stored entrance effect on the
 * main layout. onCreate stretches the window to match its parent in both directions.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;

/**
 * Full-screen dialog offering the map of one day or of the whole month, each choice inside a
 * ripple layout for callers to wire up, animated in on every show.
 */
public class NiftyDialogBuilderSumDataMeet extends Dialog implements DialogInterface {
    /**
     * Null until withEffect is called; the first show stores Slidetop here, so later shows reuse
     * it unless withEffect changes it.
     */
    private Effectstype type = null;
    private View mDialogView;
    private LinearLayout mLinearLayoutView;
    private RelativeLayout mRelativeLayoutView;
    private MaterialRippleLayout RippleDAY;
    private MaterialRippleLayout RippleMonth;

    /**
     * -1 keeps the effect's own duration; any other value is applied as its absolute value, so
     * -300 and 300 both give 300.
     */
    private int mDuration = -1;
    /**
     * Read by the tap handler on the main layout; isCancelableOnTouchOutside also passes the same
     * value to setCanceledOnTouchOutside.
     */
    private boolean isCancelable = true;

    public NiftyDialogBuilderSumDataMeet(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public static NiftyDialogBuilderSumDataMeet getInstance(Context context) {
        return new NiftyDialogBuilderSumDataMeet(context, R.style.dialog_untran);
    }

    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.dialog_layout_sum_data_meet, null);
        mLinearLayoutView = mDialogView.findViewById(R.id.parentPanel);
        mRelativeLayoutView = mDialogView.findViewById(R.id.main);
        RippleDAY = mDialogView.findViewById(R.id.ripple_day);
        RippleMonth = mDialogView.findViewById(R.id.ripple_month);

        // Set in the constructor, so the getters return the ripple layouts before the dialog is
        // first shown.
        setContentView(mDialogView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });
        // A tap on the main layout closes the dialog only while isCancelable is true.
        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }

    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            // The duration is applied before start, so the animation uses it.
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

    /**
     * Lets callers attach the action for the one-day choice.
     */
    public MaterialRippleLayout getRippleDAY() {
        return RippleDAY;
    }

    /**
     * Lets callers attach the action for the whole-month choice.
     */
    public MaterialRippleLayout getRippleMonth() {
        return RippleMonth;
    }

    public NiftyDialogBuilderSumDataMeet isCancelableOnTouchOutside(boolean cancelable) {
        isCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window attributes are set after super.onCreate, and onCreate runs before the dialog
        // is first shown.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(param);
    }

    public NiftyDialogBuilderSumDataMeet withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public NiftyDialogBuilderSumDataMeet withEffect(Effectstype type) {
        this.type = type;
        return this;
    }
}
