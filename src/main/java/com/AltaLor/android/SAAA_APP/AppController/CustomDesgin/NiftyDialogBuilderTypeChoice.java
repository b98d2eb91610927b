/*
 * The protected constructor takes the title and both choice labels from a subclass, inflates the
 * two-choice layout, fills its texts and sets up the show-time animation and the tap-to-dismiss
 * container. Callers set the effect, duration and cancel behaviour through the chained with* and
 * isCancelable methods before show; onCreate then stretches the window, and each show plays the
 * stored effect on the main container.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;

/**
 * Full-screen dialog with a title and two choices, each inside a ripple layout for callers to wire
 * up, animated in on every show (the shape of NiftyDialogBuilderTypeSlip). The menu's
 * NiftyDialogBuilderType{Contact,Plant,WorkOrder,Receive} name the choices.
 */
public class NiftyDialogBuilderTypeChoice extends Dialog implements DialogInterface {
    /**
     * Null until withEffect; the first show stores Slidetop here, and later shows reuse it.
     */
    private Effectstype type = null;
    private View mDialogView;
    private View mLinearLayoutView;
    private View mRelativeLayoutView;
    /**
     * Protected so subclasses can attach the action for each choice.
     */
    protected MaterialRippleLayout RippleType1;
    protected MaterialRippleLayout RippleType2;
    /**
     * -1 keeps the animator's default duration.
     */
    private int mDuration = -1;
    /**
     * Governs only taps on the outer container; outside touches are handled by the dialog's own
     * flag.
     */
    private boolean isCancelable = true;

    protected NiftyDialogBuilderTypeChoice(Context context, String title, String choice1, String choice2) {
        super(context, R.style.dialog_untran);
        mDialogView = View.inflate(context, R.layout.dialog_layout_select_type_two, null);
        mLinearLayoutView = mDialogView.findViewById(R.id.parentPanel);
        mRelativeLayoutView = mDialogView.findViewById(R.id.main);
        RippleType1 = mDialogView.findViewById(R.id.ripple_type1);
        RippleType2 = mDialogView.findViewById(R.id.ripple_type2);
        ((TextView) mDialogView.findViewById(R.id.alertTitle)).setText(title);
        ((TextView) mDialogView.findViewById(R.id.text_title_type1)).setText(choice1);
        ((TextView) mDialogView.findViewById(R.id.text_title_type2)).setText(choice2);
        setContentView(mDialogView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The panel is made visible before the animation starts on each show.
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                BaseEffects animator = type.getAnimator();
                // Any other value is made positive, so -250 runs as 250.
                if (mDuration != -1) {
                    animator.setDuration(Math.abs(mDuration));
                }
                animator.start(mRelativeLayoutView);
            }
        });
        // Tapping the outer container dismisses only while isCancelable is true.
        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to match its parent in both directions.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(param);
    }

    /**
     * Sets the container-tap flag and the dialog's outside-touch cancel together, keeping the two
     * in step.
     */
    public NiftyDialogBuilderTypeChoice isCancelableOnTouchOutside(boolean cancelable) {
        isCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilderTypeChoice withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public NiftyDialogBuilderTypeChoice withEffect(Effectstype type) {
        this.type = type;
        return this;
    }
}
