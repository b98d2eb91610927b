package com.AltaLor.android.SAAA_APP.AppController.CustomStepForm.interfaces;

import android.view.View;

/**
 * What a screen with a VerticalStepperFormLayout supplies: the content of each step, a check when a
 * step opens, and the sending of the data from the last (confirmation) step.
 */
public interface VerticalStepperForm {

    View createStepContentView(int stepNumber);

    void onStepOpening(int stepNumber);

    void sendData();
}
