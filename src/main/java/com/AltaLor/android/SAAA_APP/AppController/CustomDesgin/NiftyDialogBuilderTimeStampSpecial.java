/*
 * Builds a full-screen dialog with three option panels, each wrapped in a ripple container that
 * callers fetch through getters so they can attach their own click handling. Construction inflates
 * the layout, caches its child views, and wires two listeners: one runs an entry animation on
 * show, and one dismisses the dialog when the root is tapped. Chained with* and isCancelable*
 * calls set colours, title, animation and cancel behaviour before show(). The effect and duration
 * are read only when the dialog appears. The setViewBackground methods recolour panels to mark a
 * selection, and setViewBackgroundStart returns all three panels to their unmarked look.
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

public class NiftyDialogBuilderTimeStampSpecial extends Dialog implements DialogInterface {

    /**
     * Default colours used only by toDefault(), which parses them with Color.parseColor each time
     * it runs.
     */
    private final String defTextColor = "#FFFFFFFF";

    private final String defDividerColor = "#11000000";

    private final String defDialogColor = "#FFE74C3C";

    private static NiftyDialogBuilderTimeStampSpecial instance;


    private View mDialogView;
    private View mDivider;
    private TextView mTitle;
    /**
     * Title and subtitle text of the three option panels; the setViewBackground methods recolour
     * them to match the panel's tint.
     */
    private TextView textTitleTimeIn,textSubTitleTimeIn,textTitleTimeOut,textSubTitleTimeOut,textTitleTimeCheckIn,textSubTitleTimeCheckIn;
    private MaterialRippleLayout RippleTimeIn,RippleOut,RippleCheckIn;
    private ImageView ImageTimeOut,ImageTimeCheckIn;
    private ImageView imageTimeIN;
    /**
     * Marker views: the setViewBackground methods only ever make them VISIBLE, and
     * setViewBackgroundStart is the only place that sets them back to GONE.
     */
    private View ViewSelectIN,ViewSelectOut,ViewSelectCheckIn;
    /**
     * Shared badge whose background each selection call replaces; init brings it to the front so
     * it draws over the neighbouring panels.
     */
    private TextView bgOR;
    private LinearLayout layoutBackgroundIN,layoutBackgroundOut,layoutBackgroundCheckIn;

    private LinearLayout mLinearLayoutView;
    private RelativeLayout mRelativeLayoutView;
    private LinearLayout mLinearLayoutMsgView;
    private LinearLayout mLinearLayoutTopView;

    /**
     * Assigned after init() returns, so init must use its parameter; the setViewBackground methods
     * read this field and are safe once a constructor has finished.
     */
    private Context context;

    /**
     * Null means no effect was chosen; the show listener then substitutes Slidetop, which also
     * covers an explicit withEffect(null).
     */
    private Effectstype type = null;
    /**
     * -1 is the sentinel for keeping the animator's own duration; start() applies any other value.
     */
    private int mDuration = -1;

    /**
     * Read by the root click listener; both isCancelable and isCancelableOnTouchOutside write it,
     * so whichever of them is called last decides tap-to-dismiss.
     */
    private boolean isCancelable = true;


    /**
     * Inflates and wires the views before storing the context, so every view field is non-null
     * once the constructor returns.
     */
    public NiftyDialogBuilderTimeStampSpecial(Context context) {
        super(context);
        init(context);
        this.context=context;
    }

    public NiftyDialogBuilderTimeStampSpecial(Context context, int theme) {
        super(context, theme);
        init(context);
        this.context=context;
    }

    /**
     * You can change the dialog's background-color
     *
     * @param color
     * @return
     */
    public NiftyDialogBuilderTimeStampSpecial withDialogColor(int color) {
        // Tints the existing background drawable rather than replacing it, so the drawable's shape
        // is kept while its colour changes.
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(color));
        return this;
    }

    /**
     * You can change the dialog's background-color
     *
     * @param colorString
     * @return
     */
    public NiftyDialogBuilderTimeStampSpecial withDialogColor(String colorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
        // example "red-ish", so callers should pass forms like "#RRGGBB" or "#AARRGGBB".
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(Color.parseColor(colorString)));
        return this;
    }

    /**
     * You can change divider's color unders dialog's title
     *
     * @param color
     * @return
     */
    public NiftyDialogBuilderTimeStampSpecial withDividerColor(int color) {
        mDivider.setBackgroundColor(color);
        return this;
    }

    /**
     * You can change divider's color unders dialog's title
     *
     * @param colorString
     * @return
     */
    public NiftyDialogBuilderTimeStampSpecial withDividerColor(String colorString) {
        mDivider.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * You can change the color of the title's text of the dialog
     *
     * @param color
     * @return
     */
    public NiftyDialogBuilderTimeStampSpecial withTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /**
     * You can change the color of the title's text of the dialog
     *
     * @param colorString
     * @return
     */
    public NiftyDialogBuilderTimeStampSpecial withTitleColor(String colorString) {
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * Creates a new dialog using the dialog_untran theme.
     *
     * @param context Context
     * @return
     */
    public static NiftyDialogBuilderTimeStampSpecial getInstance(Context context) {
        // Returns a fresh dialog on every call; nothing here reuses an earlier one.
        return new NiftyDialogBuilderTimeStampSpecial(context, R.style.dialog_untran);
    }



    /**
     * All the codes doing initialization work go here
     *
     * @param context Context
     */
    private void init(Context context) {

        // Inflated with a null parent, so layout parameters come from setContentView and from the
        // window settings made in onCreate.
        mDialogView = View.inflate(context, R.layout.dialog_layout_type_timestamp_special, null);

        mLinearLayoutView = mDialogView.findViewById(R.id.parentPanel);
        mRelativeLayoutView = mDialogView.findViewById(R.id.main);

        mLinearLayoutTopView = mDialogView.findViewById(R.id.topPanel);
        mLinearLayoutMsgView = mDialogView.findViewById(R.id.contentPanel);

        layoutBackgroundIN = mDialogView.findViewById(R.id.layout_background_in);
        layoutBackgroundOut = mDialogView.findViewById(R.id.layout_background_out);
        layoutBackgroundCheckIn = mDialogView.findViewById(R.id.layout_background_check_in);

        mTitle = mDialogView.findViewById(R.id.alertTitle);
        RippleTimeIn = mDialogView.findViewById(R.id.ripple_in);
        RippleOut = mDialogView.findViewById(R.id.ripple_out);
        RippleCheckIn  = mDialogView.findViewById(R.id.ripple_check_in);
        mDivider = mDialogView.findViewById(R.id.titleDivider);
        bgOR = mDialogView.findViewById(R.id.bg_or);
        imageTimeIN = mDialogView.findViewById(R.id.image_timein);
        ImageTimeOut = mDialogView.findViewById(R.id.image_timeout);
        ImageTimeCheckIn = mDialogView.findViewById(R.id.image_check_in);
        textTitleTimeIn = mDialogView.findViewById(R.id.text_title_time_in);
        textSubTitleTimeIn = mDialogView.findViewById(R.id.text_subtitle_time_in);
        textTitleTimeOut = mDialogView.findViewById(R.id.text_title_time_out);
        textSubTitleTimeOut = mDialogView.findViewById(R.id.text_subtitle_time_out);
        textTitleTimeCheckIn = mDialogView.findViewById(R.id.text_title_time_check_in);
        textSubTitleTimeCheckIn = mDialogView.findViewById(R.id.text_subtitle_time_check_in);
        // Must run after bgOR is looked up; it lifts the badge above its siblings in z-order.
        bgOR.bringToFront();
        ViewSelectIN = mDialogView.findViewById(R.id.view_select_in);
        ViewSelectOut = mDialogView.findViewById(R.id.view_select_out);
        ViewSelectCheckIn = mDialogView.findViewById(R.id.view_select_check_in);
        // Every findViewById above runs against mDialogView before it becomes the content view, so
        // the fields are usable even before the dialog is shown.
        setContentView(mDialogView);

        this.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Makes the panel visible at the moment of showing, just before the animation
                // starts on the root.
                mLinearLayoutView.setVisibility(View.VISIBLE);

                // Resolving the default here rather than at construction lets withEffect be called
                // any time before show().
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });


        //Click cancel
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
     * Give a custom animation.
     *
     * @param type Make use of Effectstype,Use Effectstype.Slidetop,Effectstype.Slideleft,Effectstype.Slidebottom,Effectstype.Slideright to add animation.
     */
    private void start(Effectstype type) {
        // Each call fetches an animator from the chosen Effectstype and runs it on the root
        // layout.
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            // Math.abs turns a negative duration such as -300 into 300; only the exact value -1
            // keeps the default.
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

    /**
     * Shows the view when obj is non-null and hides it with GONE when null, so a null title also
     * removes its space from the layout.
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
     * The three ripple getters expose the option containers so the caller can set click listeners;
     * this class attaches none to them.
     */
    public MaterialRippleLayout getRippleCheckIn(){return this.RippleCheckIn;};

    public MaterialRippleLayout getRippleTimeIn(){
        return this.RippleTimeIn;
    }

    public MaterialRippleLayout getRippleTimeOut(){return this.RippleOut;};

    public NiftyDialogBuilderTimeStampSpecial isCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        // Also passes the flag to Dialog, which controls back-key cancellation.
        super.setCancelable(isCancelable);
        return this;
    }

    public NiftyDialogBuilderTimeStampSpecial isCancelableOnTouchOutside(boolean isCancelable) {
        this.isCancelable = isCancelable;
        // Overwrites the same flag as isCancelable, so calling this after isCancelable(true) with
        // false also disables tap-to-dismiss on the root.
        super.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the window to match the parent in both directions; without this the window would
        // wrap its content and the root would not cover the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    public void setViewBackground(String value){
        // value must be non-null, since equals is called on it. "1" marks the first panel and "2"
        // the second. Any other string, including "", falls to the else branch and marks the
        // third.
        if(value.equals("1")){
            // Only the chosen marker is made visible; earlier markers stay visible, so call
            // setViewBackgroundStart first when switching selection.
            ViewSelectIN.setVisibility(View.VISIBLE);
            layoutBackgroundIN.setBackgroundResource(R.drawable.border_background_dialog_in);
            bgOR.setBackgroundResource(R.drawable.circle_backgroung_in);
            mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_in);
            textTitleTimeIn.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
            textSubTitleTimeIn.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
            imageTimeIN.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_in), PorterDuff.Mode.SRC_IN);
        }
        else if(value.equals("2")){
            ViewSelectOut.setVisibility(View.VISIBLE);
            layoutBackgroundOut.setBackgroundResource(R.drawable.border_background_dialog_out);
            bgOR.setBackgroundResource(R.drawable.circle_backgroung_out);
            mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_out);
            textTitleTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
            textSubTitleTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
            ImageTimeOut.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_out), PorterDuff.Mode.SRC_IN);
        }
        else{
            ViewSelectCheckIn.setVisibility(View.VISIBLE);
            layoutBackgroundCheckIn.setBackgroundResource(R.drawable.border_background_dialog_survey);
            bgOR.setBackgroundResource(R.drawable.circle_backgroung_survey);
            mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_survey);
            textTitleTimeCheckIn.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));
            textSubTitleTimeCheckIn.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));
            ImageTimeCheckIn.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_survey), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setViewBackgroundSpecial(String value){
        // The third panel is always marked first. For "1" or "2" a second panel is also marked,
        // and its colours then replace bgOR and the top panel set just above. For example, "2"
        // leaves both the second and third markers visible, with the top panel tinted in
        // dialog_color_out.
        ViewSelectCheckIn.setVisibility(View.VISIBLE);
        layoutBackgroundCheckIn.setBackgroundResource(R.drawable.border_background_dialog_survey);
        bgOR.setBackgroundResource(R.drawable.circle_backgroung_survey);
        mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_survey);
        textTitleTimeCheckIn.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));
        textSubTitleTimeCheckIn.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));
        ImageTimeCheckIn.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_survey), PorterDuff.Mode.SRC_IN);
        if(value.equals("1")){
            ViewSelectIN.setVisibility(View.VISIBLE);
            layoutBackgroundIN.setBackgroundResource(R.drawable.border_background_dialog_in);
            bgOR.setBackgroundResource(R.drawable.circle_backgroung_in);
            mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_in);
            textTitleTimeIn.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
            textSubTitleTimeIn.setTextColor(context.getResources().getColor(R.color.dialog_color_in));
            imageTimeIN.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_in), PorterDuff.Mode.SRC_IN);
        }
        else if(value.equals("2")){
            ViewSelectOut.setVisibility(View.VISIBLE);
            layoutBackgroundOut.setBackgroundResource(R.drawable.border_background_dialog_out);
            bgOR.setBackgroundResource(R.drawable.circle_backgroung_out);
            mLinearLayoutTopView.setBackgroundResource(R.color.dialog_color_out);
            textTitleTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
            textSubTitleTimeOut.setTextColor(context.getResources().getColor(R.color.dialog_color_out));
            ImageTimeOut.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_out), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setViewBackgroundStart(){
        // Restores the unselected state: neutral top and badge colours, all three markers GONE,
        // and each panel back to its own border and tint.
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
        ViewSelectCheckIn.setVisibility(View.GONE);
        layoutBackgroundCheckIn.setBackgroundResource(R.drawable.border_background_dialog_survey);
        textTitleTimeCheckIn.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));
        textSubTitleTimeCheckIn.setTextColor(context.getResources().getColor(R.color.dialog_color_survey));
        ImageTimeCheckIn.setColorFilter(ContextCompat.getColor(context, R.color.dialog_color_survey), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void show() {
        super.show();
    }

    public void toDefault() {
        // Unlike withDialogColor, this replaces the panel's background drawable with a plain
        // colour, so a later withDialogColor filters that colour instead of the original drawable.
        mTitle.setTextColor(Color.parseColor(defTextColor));
        mDivider.setBackgroundColor(Color.parseColor(defDividerColor));
        mLinearLayoutView.setBackgroundColor(Color.parseColor(defDialogColor));
    }

    public NiftyDialogBuilderTimeStampSpecial withDuration(int duration) {
        // Stored only; start() reads it on the next show, so changing it after showing affects
        // only later shows.
        this.mDuration = duration;
        return this;
    }

    /**
     * Stored until the next show; null falls back to Slidetop in the show listener.
     */
    public NiftyDialogBuilderTimeStampSpecial withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyDialogBuilderTimeStampSpecial withTitle(CharSequence title) {
        // A null title hides the whole top panel; any non-null text, even empty, keeps it visible.
        toggleView(mLinearLayoutTopView, title);
        mTitle.setText(title);
        return this;
    }
}
