package com.AltaLor.android.SAAA_APP.ApiController.Model.ValidateDevice;

/**
 * Gson model for the response of "c/guest/device/validate" (APIService): whether this device may
 * be registered, and the server's reason when not.
 */
public class Device {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
