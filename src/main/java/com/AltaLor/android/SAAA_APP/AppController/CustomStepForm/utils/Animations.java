package com.AltaLor.android.SAAA_APP.AppController.CustomStepForm.utils;

import android.view.View;

/**
 * Animations of the step form: an error line slides down into view.
 */
public class Animations {

    public static void slideDown(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationY(-view.getResources().getDisplayMetrics().density * 16);
        view.animate().alpha(1f).translationY(0).setDuration(300);
    }
}
