/*
 * Checks the employee id and the ID card typed on the screen, then sends them with the device's
 * identity through three server calls in turn on a background thread. Each call is made only when
 * the one before it answers with a true status. The result comes back to the main thread through a
 * Handler: success opens FormSetPIN and closes this screen, and anything else shows the first
 * failing call's message in an error dialog. StrIDEmp and StrIDCard are read at the click and
 * reused when the next screen opens.
 */
package com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.ApiController.APIService;
import com.AltaLor.android.SAAA_APP.ApiController.ApiClient;
import com.AltaLor.android.SAAA_APP.ApiController.Model.RegisterApplication.Register;
import com.AltaLor.android.SAAA_APP.ApiController.Model.ValidateDevice.Device;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.R;

import java.util.HashMap;
import java.util.Map;

import tw.henrychuang.lib.AutoAddTextWatcher;

/**
 * First use of a device (HomeActivity, CheckMacAddress StatusID 2): the employee types the
 * employee id and ID card; the server checks the device (c/guest/device/validate) and the employee
 * (c/guest/employee/validate) and binds the device to the employee (c/guest/register). Then
 * FormSetPIN sets the PIN with the extras strEmpID, strIDcard and StatusRegisNew.
 */
public class WelcomeActivity extends AppCompatActivity {
    private EditText InputIDEmp, InputIDCard;
    private Button btnRegister;
    private ProgressDialog progressDialog;
    /**
     * These hold the values read at the last click; the background result opens FormSetPIN with
     * them, not with the fields' current text.
     */
    private String StrIDEmp, StrIDCard;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        InputIDEmp = findViewById(R.id.id_emp);
        InputIDCard = findViewById(R.id.idcard);
        btnRegister = findViewById(R.id.btn_register);
        // Dashes are inserted as the card number is typed, which is why the length check below
        // counts 17 characters and the dashes are removed before sending.
        InputIDCard.addTextChangedListener(new AutoAddTextWatcher(InputIDCard, "-", new int[]{1, 5, 10, 12}));
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old errors are cleared first, so only the first failing check below is shown.
                InputIDEmp.setError(null);
                InputIDCard.setError(null);
                StrIDEmp = InputIDEmp.getText().toString();
                StrIDCard = InputIDCard.getText().toString();
                // The checks run in order and stop at the first failure: an empty id, an id that
                // is not exactly 5 characters, an empty card, then a card that is not exactly 17
                // characters including its dashes.
                if (StrIDEmp.length() == 0) {
                    InputIDEmp.setError(getString(R.string.error_no_id));
                } else if (StrIDEmp.length() != 5) {
                    InputIDEmp.setError(getString(R.string.error_id));
                } else if (StrIDCard.length() == 0) {
                    InputIDCard.setError(getString(R.string.error_no_id_card));
                } else if (StrIDCard.length() != 17) {
                    InputIDCard.setError(getString(R.string.error_id_card));
                } else {
                    LoadRegister();
                }
            }
        });
    }

    private void LoadRegister() {
        // The dialog can't be cancelled, so the user can't start a second registration while one
        // is running; only the result posted back dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // One map serves all three calls, so each gets the same ids and device details, and the
        // card number goes without dashes.
        final Map<String, Object> data = new HashMap<>();
        data.put("employeeId", StrIDEmp);
        data.put("idCard", StrIDCard.replaceAll("-", ""));
        data.put("deviceId", CustomApplication.getDeviceId(getApplicationContext()));
        data.put("macAddress", CustomApplication.getMacAddress());
        data.put("deviceName", Build.MODEL);
        data.put("apiLevel", String.valueOf(Build.VERSION.SDK_INT));
        data.put("platform", ApiClient.Platform);
        final APIService service = ApiClient.getClient(getApplicationContext()).create(APIService.class);
        // The Handler is created here on the main thread, so the result posted to it runs on the
        // main thread and may touch views.
        final Handler handler = new Handler();
        // The three calls run one after another off the main thread; the answer comes back through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                String statusRegisNew = null;
                try {
                    // execute() blocks until the answer arrives, which is why this runs on its own
                    // thread; a null body is treated like a failed status.
                    Device device = service.ValidateDevice(data).execute().body();
                    if (device == null || !device.isStatus()) {
                        message = device == null ? "เกิดข้อผิดพลาดในการรับส่งข้อมูล" : device.getMessage();
                    } else {
                        Register employee = service.ValidateEmployee(data).execute().body();
                        if (employee == null || !employee.isStatus()) {
                            message = employee == null ? "เกิดข้อผิดพลาดในการรับส่งข้อมูล" : employee.getMessage();
                        } else {
                            // This is reached only when both the device and the employee passed,
                            // and the register answer's message is kept either way.
                            Register register = service.Register(data).execute().body();
                            message = register == null ? "เกิดข้อผิดพลาดในการรับส่งข้อมูล" : register.getMessage();
                            if (register != null && register.isStatus()) {
                                // The value comes from the employee check, not from the register
                                // answer; a non-null value is what marks success below.
                                statusRegisNew = employee.getStatusRegisNew();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a network failure or an unreadable answer, replaces
                    // the message with the connection-check one.
                    e.printStackTrace();
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                }
                final String resultMessage = message;
                final String resultStatusRegisNew = statusRegisNew;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A screen ended meanwhile (turned or left) has no window left for its dialogs.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        progressDialog.dismiss();
                        // Without a value from a successful register the screen stays open with
                        // the form filled in, so the user can correct it and try again.
                        if (resultStatusRegisNew != null) {
                            Intent intent = new Intent(WelcomeActivity.this, FormSetPIN.class);
                            intent.putExtra("strEmpID", StrIDEmp);
                            intent.putExtra("strIDcard", StrIDCard.replaceAll("-", ""));
                            intent.putExtra("StatusRegisNew", resultStatusRegisNew);
                            startActivity(intent);
                            // The screen is closed so that back from setting the PIN does not
                            // return to this form.
                            finish();
                        } else {
                            new SweetAlertDialog(WelcomeActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("แจ้งเตือน!")
                                    .setContentText(resultMessage)
                                    .setConfirmText("ตกลง")
                                    .show();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to MyApplication, as FormLoginPIN does.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }
}
