package com.AltaLor.android.SAAA_APP.ApiController.Model.RegisterApplication;

/**
 * Gson model for the response of "c/guest/employee/validate" and "c/guest/register" (APIService):
 * whether the employee may register (or was registered) on this device, the server's reason when
 * not, and statusRegisNew ("1" first registration, "0" a new device of a registered employee).
 */
public class Register {
    private boolean status;
    private String message;
    private String statusRegisNew;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusRegisNew() {
        return statusRegisNew;
    }
}
