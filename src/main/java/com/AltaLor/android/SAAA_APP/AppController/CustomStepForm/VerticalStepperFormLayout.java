/*
 * Shows a vertical form of numbered steps. Builder collects the titles, the VerticalStepperForm
 * callbacks, the activity and the colours; init() inflates one layout per title plus a final
 * confirmation step. Completion lives in the completed array, indexed like steps. The screen marks
 * the open step with setActiveStepAsCompleted or setActiveStepAsUncompleted, and goToStep refuses
 * a step while any earlier one is incomplete. Each of those methods ends in updateSteps, which
 * recolours the numbers and enables the next buttons and the bottom arrows.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomStepForm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.AltaLor.android.SAAA_APP.AppController.CustomStepForm.interfaces.VerticalStepperForm;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A form of numbered steps shown one at a time (slip register and reset screens). Each step has a
 * header, the content that the VerticalStepperForm builds, an error line (error_container /
 * error_message) and a button to the next step; a step opens only when the steps before it are
 * completed. A last confirmation step sends the data (VerticalStepperForm.sendData).
 */
public class VerticalStepperFormLayout extends LinearLayout {

    /** The layouts of the steps of the form built last: the form's steps, then the confirmation step. */
    public static List<LinearLayout> stepLayouts = new ArrayList<>();

    /** This form's own step layouts, which its methods work on. */
    private List<LinearLayout> steps;
    private VerticalStepperForm stepperForm;
    private Activity activity;
    private int stepCount;
    /**
     * One flag per step, the confirmation step included; null until init() runs, so the
     * setActiveStepAs methods need init() first.
     */
    private boolean[] completed;
    /**
     * Stays -1 until the goToStep(0) at the end of initialisation.
     */
    private int activeStep = -1;
    private int primaryColor, primaryDarkColor;
    private ScrollView scroll;
    private View previous, next;

    public VerticalStepperFormLayout(Context context) {
        super(context);
    }

    public VerticalStepperFormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initialiseVerticalStepperForm(Builder builder) {
        stepperForm = builder.stepperForm;
        activity = builder.activity;
        primaryColor = builder.primaryColor;
        primaryDarkColor = builder.primaryDarkColor;
        String[] titles = builder.steps;
        // One extra step for confirmation: three titles give stepCount 4, with indices 0-2 for the
        // form and 3 for confirmation.
        stepCount = titles.length + 1;
        completed = new boolean[stepCount];
        // the confirmation step has nothing to fill in
        completed[stepCount - 1] = true;

        // Clearing first lets init() rebuild on the same layout without stacking a second copy of
        // the views.
        removeAllViews();
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.vertical_stepper_form_layout, this, true);
        scroll = findViewById(R.id.steps_scroll);
        LinearLayout container = findViewById(R.id.steps_container);

        // The static list and this form's own list are the same new ArrayList.
        stepLayouts = steps = new ArrayList<>();
        for (int i = 0; i < stepCount; i++) {
            final int step = i;
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.vertical_stepper_form_step, container, false);
            ((TextView) layout.findViewById(R.id.step_number)).setText(String.valueOf(i + 1));
            ((TextView) layout.findViewById(R.id.step_title)).setText(i < titles.length ? titles[i] : getResources().getString(R.string.stepper_confirm_title));
            TextView button = layout.findViewById(R.id.next_step);
            button.setText(i < titles.length ? R.string.stepper_next : R.string.stepper_send);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a form step, the button opens the following step, and goToStep checks
                    // completion again. On the confirmation step it calls sendData.
                    if (step < stepCount - 1) {
                        goToStep(step + 1, true);
                    } else {
                        stepperForm.sendData();
                    }
                }
            });
            // Tapping a header jumps to that step, but only when every earlier step is completed.
            layout.findViewById(R.id.step_header).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToStep(step, true);
                }
            });
            steps.add(layout);
            container.addView(layout);
        }
        // contents are built after all step layouts exist: a step's checks may reach the others
        for (int i = 0; i < titles.length; i++) {
            // Only form steps receive content; a null view leaves that step's content area as
            // inflated.
            View content = stepperForm.createStepContentView(i);
            if (content != null) {
                ((ViewGroup) steps.get(i).findViewById(R.id.step_content)).addView(content);
            }
        }

        previous = findViewById(R.id.down_previous);
        next = findViewById(R.id.down_next);
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStep(activeStep - 1, true);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStep(activeStep + 1, true);
            }
        });
        // The arrows are wired either way; the builder option only decides whether they are shown.
        findViewById(R.id.bottom_navigation).setVisibility(builder.displayBottomNavigation ? VISIBLE : GONE);

        // The first step opens with an instant scroll, not an animated one.
        goToStep(0, false);
    }

    /** Opens the step when every step before it is completed; the others are folded. */
    public void goToStep(int stepNumber, boolean smoothScroll) {
        // Out-of-range targets are ignored, such as previous from step 0 (-1) or next from the
        // confirmation step.
        if (stepNumber < 0 || stepNumber >= stepCount) {
            return;
        }
        // With step 1 incomplete, goToStep(3) returns here and the active step does not change.
        for (int i = 0; i < stepNumber; i++) {
            if (!completed[i]) {
                return;
            }
        }
        activeStep = stepNumber;
        // Only the target's body stays visible; the bodies of every other step are hidden.
        for (int i = 0; i < stepCount; i++) {
            steps.get(i).findViewById(R.id.step_body).setVisibility(i == stepNumber ? VISIBLE : GONE);
        }
        // Hides the soft keyboard left open by the previous step's input.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Not called for the confirmation step. activeStep is already set, so the callback can
        // mark this step complete or show an error.
        if (stepNumber < stepCount - 1) {
            stepperForm.onStepOpening(stepNumber);
        }
        updateSteps();
        final View layout = steps.get(stepNumber);
        // The smooth scroll is posted so it runs after the current UI work, once the changed
        // visibilities can be laid out and getTop() fits them.
        if (smoothScroll) {
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.smoothScrollTo(0, layout.getTop());
                }
            });
        } else {
            scroll.scrollTo(0, layout.getTop());
        }
    }

    /**
     * Hides the error line and enables this step's next button; for a form step it also enables
     * the bottom next arrow.
     */
    public void setActiveStepAsCompleted() {
        completed[activeStep] = true;
        steps.get(activeStep).findViewById(R.id.error_container).setVisibility(GONE);
        updateSteps();
    }

    /**
     * Shows errorMessage under the active step and disables its next button (drawn at half
     * opacity). goToStep then refuses every later step until it is completed again.
     */
    public void setActiveStepAsUncompleted(String errorMessage) {
        completed[activeStep] = false;
        LinearLayout errorContainer = steps.get(activeStep).findViewById(R.id.error_container);
        ((TextView) errorContainer.findViewById(R.id.error_message)).setText(errorMessage);
        errorContainer.setVisibility(VISIBLE);
        updateSteps();
    }

    /** Number colours (active, completed, not yet), the next buttons and the bottom navigation. */
    private void updateSteps() {
        int grey = ContextCompat.getColor(getContext(), R.color.bg_gray);
        for (int i = 0; i < stepCount; i++) {
            LinearLayout layout = steps.get(i);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // the confirmation step counts as completed but shows grey until it opens
            circle.setColor(i == activeStep ? primaryColor : completed[i] && i < stepCount - 1 ? primaryDarkColor : grey);
            layout.findViewById(R.id.step_number).setBackground(circle);
            ((TextView) layout.findViewById(R.id.step_title)).setTypeface(null, i == activeStep ? Typeface.BOLD : Typeface.NORMAL);
            View button = layout.findViewById(R.id.next_step);
            // Each button follows its own flag, so the confirmation step's send button is always
            // enabled.
            button.setEnabled(completed[i]);
            button.setAlpha(completed[i] ? 1f : 0.5f);
            button.setBackgroundColor(primaryColor);
        }
        previous.setEnabled(activeStep > 0);
        // Next needs the active step completed and not last; previous needs only activeStep above
        // 0.
        next.setEnabled(activeStep < stepCount - 1 && completed[activeStep]);
    }

    public static class Builder {
        private VerticalStepperFormLayout stepperLayout;
        private String[] steps;
        private VerticalStepperForm stepperForm;
        private Activity activity;
        private int primaryColor, primaryDarkColor;
        private boolean displayBottomNavigation = true;

        private Builder(VerticalStepperFormLayout stepperLayout, String[] steps, VerticalStepperForm stepperForm, Activity activity) {
            this.stepperLayout = stepperLayout;
            this.steps = steps;
            this.stepperForm = stepperForm;
            this.activity = activity;
            // Defaults are the theme colours; primaryColor() and primaryDarkColor() replace them
            // before init().
            this.primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);
            this.primaryDarkColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark);
        }

        public static Builder newInstance(VerticalStepperFormLayout stepperLayout, String[] steps, VerticalStepperForm stepperForm, Activity activity) {
            return new Builder(stepperLayout, steps, stepperForm, activity);
        }

        public Builder primaryColor(int color) {
            primaryColor = color;
            return this;
        }

        public Builder primaryDarkColor(int color) {
            primaryDarkColor = color;
            return this;
        }

        public Builder displayBottomNavigation(boolean display) {
            displayBottomNavigation = display;
            return this;
        }

        /**
         * Nothing is built until here; the length of the steps array sets the number of form
         * steps.
         */
        public void init() {
            stepperLayout.initialiseVerticalStepperForm(this);
        }
    }
}
