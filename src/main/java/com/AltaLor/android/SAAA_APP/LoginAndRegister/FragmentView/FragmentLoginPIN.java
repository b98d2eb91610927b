package com.AltaLor.android.SAAA_APP.LoginAndRegister.FragmentView;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.FileArray.ArrayValueUser;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Fingerprint.FingerprintHelper;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

import tw.henrychuang.lib.AutoAddTextWatcher;

/**
 * All screen, dialog, crypto and request state lives in instance fields, so the login keypad, the
 * reset dialogs and the three Volley callbacks read and write the same objects; building a dialog
 * also overwrites some of these fields, such as backSpace.
 */
public class FragmentLoginPIN extends Fragment
{
    private View parentView;
    private InputMethodManager imm;
    /**
     * Hidden input (set to GONE in onCreateView) that receives one '*' per digit; the backspace
     * handler tests its length, so it has to grow and shrink together with StrUserEntered.
     */
    private EditText InputPassword;
    private TextView AlertText;
    /**
     * Failure icon placed at the left of AlertText after a wrong PIN; its bounds are set once in
     * onCreateView because setCompoundDrawables does not size the drawable itself.
     */
    private Drawable ic_fail;
    private int width;
    private int height;
    /**
     * Created by initCipher and wrapped in mCryptoObject; the fingerprint scan authenticates
     * against this instance.
     */
    private Cipher cipher;
    private float density;
    /**
     * Created as a placeholder in onCreateView so that onResume and DialogFingerprintScan can call
     * isShowing() before any fingerprint dialog exists; it is replaced with the real scan dialog
     * when one is shown.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Shared by LoadCheckPin, LoadCheckPinUser and LoadUpdatePin; each call overwrites the
     * reference, so a callback's dismiss() closes whichever spinner was created most recently.
     */
    private ProgressDialog progressDialog;
    /**
     * Keystore alias used both when generating the key and when reading it back in initCipher; the
     * two must name the same entry.
     */
    private static final String KEY_NAME = "KEY_SAAA_APP";
    private LinearLayout linearLayout;
    /**
     * StrStatus tracks the new-PIN dialog phase ("1" first entry, "2" confirmation); StrIDCard
     * holds the card number with dashes and StrResultIDCard without them; StrUserEntered holds the
     * login digits, StrNewPin the digits typed in the reset dialog and StrPinOld the first reset
     * entry kept for comparison.
     */
    private String StrStatus, StrIDEmp, StrIDCard, StrResultIDCard, StrUserEntered, StrNewPin, StrPinOld, StrVersionName;
    private KeyguardManager mKeyguardManager;
    private FingerprintManager mFingerprintManager;
    private FingerprintManager.CryptoObject mCryptoObject;
    /**
     * Request code passed to ActivityCompat.requestPermissions when USE_FINGERPRINT is missing.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * Rebuilt on every CheckRequestPermissions call and turned into the array of permissions to
     * request.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, backSpace;
    private ImageView circle1, circle2, circle3, circle4, circle5, circle6;
    private BootstrapButton btnSetPinNext, btnCancle;
    private TextView TextReSetPin, TextVersion;
    /**
     * Keypad and circles of the new-PIN dialog, kept apart from the login keypad fields so both
     * sets of views stay reachable.
     */
    private Button set_button0, set_button1, set_button2, set_button3, set_button4, set_button5, set_button6, set_button7, set_button8, set_button9, set_backSpace;
    private ImageView set_circle1, set_circle2, set_circle3, set_circle4, set_circle5, set_circle6;
    private Button buttonsetpin;
    private KeyGenerator mKeyGenerator;
    private KeyStore mKeyStore;
    private BootstrapEditText InputIDCard, InputIDEmp;
    private AppCompatButton btnCheck, btnCancel;
    /**
     * sp writes the LoginPreferences store after a successful login, spFingerprint holds the
     * fingerprint choice in FingerprintScan, and spItemMenu is used only to clear TempItemMenu.
     */
    private SharedPreferences sp, spFingerprint, spItemMenu;
    private SharedPreferences.Editor editor, editorFingerprint, editorItemMenu;
    private FingerprintHelper mFingerprintHelper;
    private ArrayList<ArrayValueUser> arrayValueUsers = new ArrayList<ArrayValueUser>();
    /**
     * Caps both keypads at six digits; the login keypad fires the check at exactly this length and
     * the reset Next button requires it. The circle chains are written out for six circles, so
     * changing the value also means changing those chains and the layouts.
     */
    private final int PinLenght = 6;
    /**
     * When true, both digit listeners return at once; each failure path of the login request sets
     * it back to false.
     */
    private boolean keyPadLockedFlag = false;

    /**
     * Inflates the layout, wires the login keypad and the reset button, then on API 23 and above
     * decides from the stored preference whether to ask about fingerprint login, start a scan, or
     * do nothing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        parentView = inflater.inflate(R.layout.fragment_login_pin, container, false);
        //Hide KeyBoard
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Digits come only from the on-screen buttons, so the soft keyboard is hidden when the
        // view is created.
        imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);

        InputPassword = parentView.findViewById(R.id.InputPassword);
        backSpace = parentView.findViewById(R.id.backSpace);
        buttonsetpin = parentView.findViewById(R.id.buttonsetpin);
        AlertText = parentView.findViewById(R.id.AlertText);
        TextVersion = parentView.findViewById(R.id.version);
        linearLayout = parentView.findViewById(R.id.bg_fail);
        // The icon is scaled to 26 dp; for example a density of 2.0 gives Math.round(52.0) = 52
        // pixels for both width and height.
        density = getResources().getDisplayMetrics().density;
        ic_fail = getResources().getDrawable(R.drawable.ic_fail);
        width = Math.round(26 * density);
        height = Math.round(26 * density);
        ic_fail.setBounds(0, 0, width, height);
        // A SweetAlertDialog is built here, before any fingerprint check, so that the later
        // isShowing() calls never run on a null reference.
        sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE);

        //*********************** Check Version Name ***********************//
        PackageInfo packageInfo = null;
        // Reads the app's own PackageInfo to show its versionName; a NameNotFoundException is only
        // printed.
        try
        {
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // StrUserEntered must start empty, because the digit listener appends to it and branches
        // on its length.
        StrUserEntered = "";
        StrVersionName = packageInfo.versionName;
        // Shows the version name after a Thai label at the bottom of the screen.
        TextVersion.setText("เวอร์ชัน " + StrVersionName);

        circle1 = parentView.findViewById(R.id.imageview_circle1);
        circle2 = parentView.findViewById(R.id.imageview_circle2);
        circle3 = parentView.findViewById(R.id.imageview_circle3);
        circle4 = parentView.findViewById(R.id.imageview_circle4);
        circle5 = parentView.findViewById(R.id.imageview_circle5);
        circle6 = parentView.findViewById(R.id.imageview_circle6);

        // The field is kept but hidden; the six circles give the visible feedback, and the
        // asterisks only serve the length check in backspace.
        InputPassword.setVisibility(View.GONE);
        backSpace.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Removes the last character from both the asterisk field and StrUserEntered, then
                // empties the circle matching the old length. For example, with four digits
                // entered, backspace leaves length 3, the "< 4" branch matches first, and circle4
                // is emptied. The first condition (length 0, written two ways) empties circle1.
                if (InputPassword.getText().length() != 0)
                {
                    InputPassword.setText(InputPassword.getText().toString().substring(0,
                            InputPassword.getText().toString().length() - 1));
                    // Only InputPassword is checked by the guard above, so this substring relies
                    // on StrUserEntered holding at least one character whenever the asterisk field
                    // does.
                    StrUserEntered = StrUserEntered.substring(0, StrUserEntered.length() - 1);
                    InputPassword.setSelection(InputPassword.getText().toString().length());
                    if (StrUserEntered.length() == 0 || StrUserEntered.length() < 1)
                        circle1.setImageResource(R.drawable.circle_login);
                    else if (StrUserEntered.length() < 2)
                        circle2.setImageResource(R.drawable.circle_login);
                    else if (StrUserEntered.length() < 3)
                        circle3.setImageResource(R.drawable.circle_login);
                    else if (StrUserEntered.length() < 4)
                        circle4.setImageResource(R.drawable.circle_login);
                    else if (StrUserEntered.length() < 5)
                        circle5.setImageResource(R.drawable.circle_login);
                    else if (StrUserEntered.length() < 6)
                        circle6.setImageResource(R.drawable.circle_login);
                }
            }
        });

        // Opens the dialog that starts the PIN reset flow.
        buttonsetpin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogReSetPin();
            }
        });

        // One listener shared by all ten digit buttons; it appends the pressed button's label
        // text, so each button's text must be its digit.
        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Input is ignored completely while the keypad is locked.
                if (keyPadLockedFlag) return;
                Button b = (Button) v;
                // Below six digits the press is recorded; at six, the else branch below starts a
                // new entry with this digit.
                if (StrUserEntered.length() < PinLenght)
                {
                    StrUserEntered += b.getText();
                    // Adds one asterisk per digit and keeps the cursor at the end of the hidden
                    // field.
                    InputPassword.setText(InputPassword.getText().toString() + "*");
                    InputPassword.setSelection(InputPassword.getText().toString().length());

                    // The first digit of a new attempt clears the red background, the failure icon
                    // and the error text left by a previous failed attempt, and restores the Thai
                    // prompt.
                    if (StrUserEntered.length() == 1)
                    {
                        linearLayout.setBackgroundResource(R.color.transparent);
                        AlertText.setText("ระบุรหัส PIN เพื่อเข้าใช้งาน");
                        AlertText.setCompoundDrawables(null, null, null, null);
                    }
                    // Fills the circle whose position equals the new length: the third digit gives
                    // length 3 and fills circle3. Because a digit has just been appended, the
                    // length-0 branch is not reached for a one-character label.
                    if (StrUserEntered.length() == 0)
                        circle1.setImageResource(R.drawable.circle_login);
                    else if (StrUserEntered.length() == 1)
                        circle1.setImageResource(R.drawable.circle_login2);
                    else if (StrUserEntered.length() == 2)
                        circle2.setImageResource(R.drawable.circle_login2);
                    else if (StrUserEntered.length() == 3)
                        circle3.setImageResource(R.drawable.circle_login2);
                    else if (StrUserEntered.length() == 4)
                        circle4.setImageResource(R.drawable.circle_login2);
                    else if (StrUserEntered.length() == 5)
                        circle5.setImageResource(R.drawable.circle_login2);
                    else if (StrUserEntered.length() == 6)
                    {
                        // The sixth circle is filled before the request starts, so the user sees a
                        // complete PIN while the spinner runs.
                        circle6.setImageResource(R.drawable.circle_login2);
                        //********************* Login Pin User ***********************//
                        LoadCheckPinUser();
                    }
                } else
                {
                    // Reached when six digits are already stored, for example if a key is pressed
                    // again before the result arrives: the asterisk field is cleared and
                    // StrUserEntered restarts with this digit as its first character.
                    InputPassword.setText("");
                    StrUserEntered = "";
                    StrUserEntered += b.getText();
                }
            }
        };
        // Every digit button is looked up in the inflated layout and gets the same shared
        // listener.
        button0 = parentView.findViewById(R.id.button0);
        button0.setOnClickListener(onClickListener);

        button1 = parentView.findViewById(R.id.button1);
        button1.setOnClickListener(onClickListener);

        button2 = parentView.findViewById(R.id.button2);
        button2.setOnClickListener(onClickListener);

        button3 = parentView.findViewById(R.id.button3);
        button3.setOnClickListener(onClickListener);

        button4 = parentView.findViewById(R.id.button4);
        button4.setOnClickListener(onClickListener);

        button5 = parentView.findViewById(R.id.button5);
        button5.setOnClickListener(onClickListener);

        button6 = parentView.findViewById(R.id.button6);
        button6.setOnClickListener(onClickListener);

        button7 = parentView.findViewById(R.id.button7);
        button7.setOnClickListener(onClickListener);

        button8 = parentView.findViewById(R.id.button8);
        button8.setOnClickListener(onClickListener);

        button9 = parentView.findViewById(R.id.button9);
        button9.setOnClickListener(onClickListener);

        // FingerprintManager and KeyGenParameterSpec exist only from API 23, so older devices skip
        // fingerprint handling entirely and only the PIN keypad works.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            try
            {
                //เข้าถึง SystemService
                mKeyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
                // Both system services are fetched here and kept in fields for
                // DialogFingerprintScan, which uses them later without fetching them again.
                mFingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);

                // Without fingerprint hardware nothing else happens, and the PIN keypad is the
                // only way in.
                if (mFingerprintManager.isHardwareDetected())
                {
                    //Android 6.0 รองรับ Marshmallow version ใช้ CheckPermission ทันที
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
                    {
                        // CheckRequestPermissions fills listPermissionsNeeded and returns false
                        // when USE_FINGERPRINT is missing, so the permission is requested under
                        // REQUEST_ID_MULTIPLE_PERMISSIONS.
                        if (!CheckRequestPermissions())
                        {
                            ActivityCompat.requestPermissions(getActivity(),
                                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                                    REQUEST_ID_MULTIPLE_PERMISSIONS);
                        }
                        // The toast is shown whether or not the request was made, telling the user
                        // fingerprint authentication is not enabled.
                        Toast.makeText(getActivity(), "ไม่ได้เปิดใช้งานการรับรองความถูกต้องของลายนิ้วมือ", Toast.LENGTH_LONG).show();
                    } else
                    {
                        // Reads the user's fingerprint choice, which defaults to "-1" when it has
                        // never been saved.
                        spFingerprint = getActivity().getSharedPreferences("FingerprintScan", Context.MODE_PRIVATE);
                        String StatusUseFingerprintScan = spFingerprint.getString("StatusUseFingerprintScan", "-1");
                        //-1 = ยังไม่ได้ตั้งค่า / 0 = ยกเลิกการใช้งาน / 1 = ใช้งาน
                        if (StatusUseFingerprintScan.equals("-1"))
                        {
                            // A first-launch dialog asks whether to use fingerprint login; it can
                            // be cancelled, and cancelling saves nothing.
                            final Dialog dialogFingerprintScan = new Dialog(getActivity());
                            dialogFingerprintScan.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogFingerprintScan.setContentView(R.layout.dialog_fingerprint_scan);
                            dialogFingerprintScan.setCancelable(true);

                            // Copies the window's current attributes and widens the dialog to the
                            // full screen width with content height.
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            Window window = dialogFingerprintScan.getWindow();
                            lp.copyFrom(window.getAttributes());
                            dialogFingerprintScan.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogFingerprintScan.getWindow().setAttributes(lp);

                            BootstrapButton btnstopsacn = dialogFingerprintScan.findViewById(R.id.btnstopsacn);
                            BootstrapButton btnstartscan = dialogFingerprintScan.findViewById(R.id.btnstartscan);
                            MaterialRippleLayout ripple = dialogFingerprintScan.findViewById(R.id.ripple);
                            // The ripple layer is raised above the other views so that its click,
                            // a plain dismiss, receives touches; dismissing this way leaves the
                            // preference at "-1", so the question comes back on the next launch.
                            ripple.bringToFront();

                            ripple.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    dialogFingerprintScan.dismiss();
                                }
                            });

                            btnstopsacn.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    // Stores "0" so the question is not asked again; commit()
                                    // writes synchronously before the dialog closes.
                                    spFingerprint = getActivity().getSharedPreferences("FingerprintScan", Context.MODE_PRIVATE);
                                    editorFingerprint = spFingerprint.edit();
                                    editorFingerprint.putString("StatusUseFingerprintScan", "0");
                                    editorFingerprint.commit();
                                    dialogFingerprintScan.dismiss();
                                }
                            });

                            btnstartscan.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    // Stores "1" and starts a scan right away; this path is needed
                                    // because the "1" check below compares the value read before
                                    // the dialog opened.
                                    spFingerprint = getActivity().getSharedPreferences("FingerprintScan", Context.MODE_PRIVATE);
                                    editorFingerprint = spFingerprint.edit();
                                    editorFingerprint.putString("StatusUseFingerprintScan", "1");
                                    editorFingerprint.commit();
                                    dialogFingerprintScan.dismiss();
                                    DialogFingerprintScan();
                                }
                            });
                            // Showing the dialog does not block, so the "1" check below runs at
                            // once against the old "-1" value and does not match.
                            dialogFingerprintScan.show();
                        }
                        // On later launches with the choice saved as "1", the scan starts directly
                        // without asking.
                        if (StatusUseFingerprintScan.equals("1"))
                            DialogFingerprintScan();
                    }
                }
            } catch (Exception ex)
            {
                // Any exception thrown while getting the services, building the dialog or starting
                // the scan ends up here and is only printed; the PIN keypad stays usable.
                ex.printStackTrace();
            }
        }
        // The inflated view is returned only after both keypads' listeners and the fingerprint
        // setup have been handled.
        return parentView;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onPause()
    {
        // Stops fingerprint listening while the fragment is not visible; mFingerprintHelper stays
        // null until a scan has been started.
        super.onPause();
        if (mFingerprintHelper != null)
            mFingerprintHelper.stopListening();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume()
    {
        super.onResume();
        // Restarts authentication only if the scan dialog is still on screen and a helper exists,
        // reusing the existing mCryptoObject and therefore the same Cipher.
        if (sweetAlertDialog.isShowing() && mFingerprintHelper != null)
            mFingerprintHelper.startAuth(mFingerprintManager, mCryptoObject);
    }

    /**
     * Create a new key in the Android Keystore everytime Fingerprint Scan.
     **/
    protected void createFingerprintKey() throws FingerprintException
    {
        // Getting the AndroidKeyStore instance and generating the key are separate steps: a
        // keystore failure is only printed, while generator failures are rethrown as
        // RuntimeException. Those unchecked exceptions pass the FingerprintException catch in
        // DialogFingerprintScan and reach its caller.
        try
        {
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Requests an AES generator backed by the AndroidKeyStore provider, so the key
            // material is created and kept by the platform keystore.
            mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e)
        {
            throw new RuntimeException(
                    "ไม่สามารถเรียกใช้ตัวอย่าง KeyGenerator", e);
        }

        try
        {
            // load(null) initialises the keystore, which must be done before keys are generated or
            // read.
            mKeyStore.load(null);
            // The spec allows encrypt and decrypt with CBC and PKCS7 padding and requires user
            // authentication. These settings must match the transformation string built in
            // initCipher, or cipher.init fails.
            mKeyGenerator.init(new
                    KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // Generates the key and stores it in the keystore under KEY_NAME, where initCipher
            // reads it back.
            mKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc)
        {
            throw new RuntimeException(exc);
        }
    }


    /**
     * A checked wrapper exception that createFingerprintKey declares; the shown code only
     * constructs it here, wrapping another exception as its cause.
     */
    private class FingerprintException extends Exception
    {
        public FingerprintException(Exception e)
        {
            super(e);
        }

    }

    /**
     * Initialize the {@link Cipher} instance with the created key in the {@link #createFingerprintKey()} method.
     *
     * @return {@code true} if initialization is successful.
     */
    private boolean initCipher()
    {
        // Builds the transformation "AES/CBC/PKCS7Padding" from the KeyProperties constants so it
        // matches the key spec exactly.
        try
        {
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (
                NoSuchAlgorithmException | NoSuchPaddingException e)
        {
            throw new RuntimeException("ไม่สามารถรับรหัส", e);
        }

        try
        {
            // The keystore is loaded again before getKey; the key has no password, so null is
            // passed.
            mKeyStore.load(null);

            SecretKey key = (SecretKey) mKeyStore
                    .getKey(KEY_NAME, null);
            // Initialising in ENCRYPT_MODE with a key that requires authentication yields a Cipher
            // that only becomes usable once the fingerprint scan authenticates the CryptoObject
            // wrapping it.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The method returns true on success and throws RuntimeException on any failure, so it
            // never returns false and the caller's if-check passes whenever this returns.
            return true;
        } catch (
                KeyStoreException | CertificateException
                        | UnrecoverableKeyException | IOException
                        | NoSuchAlgorithmException | InvalidKeyException e)
        {
            throw new RuntimeException("ไม่สามารถเริ่มต้น Cipher", e);
        }
    }

    // Android M Dynamic Permission
    private boolean CheckRequestPermissions()
    {
        // Starts a fresh list on each call so no permission is listed twice; the result is true
        // only when USE_FINGERPRINT is already granted.
        listPermissionsNeeded = new ArrayList<>();
        int USE_FINGERPRINT = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT);

        if (USE_FINGERPRINT != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.USE_FINGERPRINT);
        if (!listPermissionsNeeded.isEmpty())
            return false;
        return true;
    }

    /**
     * Checks, in order, the permission, a secure lock screen and at least one enrolled
     * fingerprint, stopping with a toast at the first one that fails. Only when all three pass
     * does it create a key, start a Cipher and begin authentication.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void DialogFingerprintScan()
    {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
        {
            Toast.makeText(getActivity(), "ไม่ได้เปิดใช้งานการรับรองความถูกต้องของลายนิ้วมือ", Toast.LENGTH_LONG).show();
        } else
        {
            // ตรวจสอบว่าหน้าจอล็อค ✔ แล้ว หรือยัง ?
            if (!mKeyguardManager.isKeyguardSecure())
                Toast.makeText(getActivity(), "คุณไม่ได้เปิดการใช้งานการตั้งค่าการแสกนล็อกหน้าจอ", Toast.LENGTH_LONG).show();
            else
            {
                // ตรวจสอบว่าลงทะเบียนการสแกนนิ้วลายมือไว้หรือไม่ ?
                if (!mFingerprintManager.hasEnrolledFingerprints())
                {
                    // Fingerprint authentication cannot proceed with no enrolled finger, so this
                    // tells the user to enrol one in settings.
                    Toast.makeText(getActivity(), "คุณไม่ได้ลงทะเบียนลายนิ้วมืออย่างน้อยหนึ่งรายการในการตั้งค่า", Toast.LENGTH_LONG).show();
                } else
                {
                    //ไปที่ฟังก์ชั่น createFingerprintKey
                    try
                    {
                        // A key is generated for every scan attempt before the Cipher is
                        // initialised from it.
                        createFingerprintKey();
                    } catch (FingerprintException e)
                    {
                        e.printStackTrace();
                    }
                    //ไปที่ฟังก์ชั่น initCipher จะทำงาน SweetDialog => startAuth เริ่มต้น > mCryptoObject
                    if (initCipher())
                    {
                        //cipher ใช้ ระบบ Marshmallow เข้าถึง KeyStore
                        //mCryptoObject ทำการรับข้อมูลลายนิ้วมือ มาตรวจสอบกับ cipher
                        if (!sweetAlertDialog.isShowing())
                        {
                            // A new dialog is built only when none is showing, so calling this
                            // method again, for example from the preference dialog, does not stack
                            // a second one.
                            sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                            sweetAlertDialog.setTitleText("สแกนลายนิ้วมือ 'SAAA'");
                            sweetAlertDialog.setContentText("เข้าใช้งานด้วยการแสกนลายนิ้วมือ\nหรือ ยกเลิกเพื่อกลับไปใช้รหัส PIN");
                            // The dialog cannot be dismissed by Back or an outside touch; its
                            // single confirm button, labelled cancel in Thai, is the way out and
                            // also stops listening.
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setCustomImage(R.drawable.ic_fingerprint_g);
                            sweetAlertDialog.setConfirmText("ยกเลิก");
                            sweetAlertDialog.setConfirmClickListener(
                                    new SweetAlertDialog.OnSweetClickListener()
                                    {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog)
                                        {
                                            sDialog.dismissWithAnimation();
                                            // mFingerprintHelper is assigned below before the
                                            // dialog can receive a click, so this reference is set
                                            // by the time the button runs.
                                            mFingerprintHelper.stopListening();
                                        }
                                    });
                            sweetAlertDialog.show();
                        }
                        // The CryptoObject is kept in a field so onResume can restart
                        // authentication with the same Cipher after a pause.
                        mCryptoObject = new FingerprintManager.CryptoObject(cipher);
                        // The helper gets the scan dialog so that it can work on it during
                        // authentication; a new helper replaces any earlier one.
                        mFingerprintHelper = new FingerprintHelper(getActivity(), sweetAlertDialog);
                        mFingerprintHelper.startAuth(mFingerprintManager, mCryptoObject);


                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancellable spinner, then runs CheckNewPin through a Handler created on the
     * calling thread, after a background thread has slept 10 ms; CheckNewPin therefore runs on
     * that thread's looper, not on the worker.
     */
    private void LoadCheckPin()
    {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังตรวจสอบข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A no-argument Handler binds to the looper of the thread that creates it, here the UI
        // thread of the click or response that called this method.
        final Handler handler = new Handler();
        Thread checkUpdate = new Thread()
        {
            public void run()
            {
                try
                {
                    // The sleep only delays the post by 10 ms; an interruption is swallowed and
                    // the post still happens.
                    sleep(10);
                } catch (Exception e)
                {
                }
                handler.post(new Runnable()
                {
                    public void run()
                    {
                        CheckNewPin();
                    }
                });
            }
        };
        checkUpdate.start();
    }

    private void LoadCheckPinUser()
    {
        // Same spinner-then-post pattern as LoadCheckPin, but the posted work is CheckPinUser, the
        // login request.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังตรวจสอบข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread checkUpdate = new Thread()
        {
            public void run()
            {
                try
                {
                    sleep(10);
                } catch (Exception e)
                {
                }
                handler.post(new Runnable()
                {
                    public void run()
                    {
                        CheckPinUser();
                    }
                });
            }
        };
        checkUpdate.start();
    }

    private void LoadUpdatePin()
    {
        // Same pattern again, with a saving title on the spinner, ending in UpdatePin.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังบันทึกข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread checkUpdate = new Thread()
        {
            public void run()
            {
                try
                {
                    sleep(10);
                } catch (Exception e)
                {
                }
                handler.post(new Runnable()
                {
                    public void run()
                    {
                        UpdatePin();
                    }
                });
            }
        };
        checkUpdate.start();
    }

    /**
     * Collects the device's network address and identifiers, passes the entered PIN through
     * CustomApplication.md5, and posts everything to the CheckLogin_Pin_user mode. The response
     * either saves the profile and opens the menu screen or resets the keypad for another try.
     */
    private void CheckPinUser()
    {
        arrayValueUsers = new ArrayList<ArrayValueUser>();
        // The Wi-Fi connection info supplies the IPv4 address used below.
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        final String Macaddress = CustomApplication.getMacAddress();
        final String MD5DeviceId = CustomApplication.getDeviceId(getContext());

        // getIpAddress returns 0 when there is no Wi-Fi address, which is the signal to fall back
        // to the mobile network address.
        int ipAddress = wifiInfo.getIpAddress();

        String ip;

        if (ipAddress == 0)
        {
            ip = CustomApplication.getMobileIPAddress();
        } else
        {
            ip = Formatter.formatIpAddress(ipAddress);
        }

        // The PIN is transformed and captured in a final local now, so getParams sends the value
        // as it was when the request was built, even if StrUserEntered changes before Volley asks
        // for the params.
        final String user_pin = CustomApplication.md5(StrUserEntered);
        final String IPAddress = ip;
        final String deviceName = android.os.Build.MODEL;
        final int api_level = android.os.Build.VERSION.SDK_INT;
        // FirebaseInstanceId.getToken() returns null if no token has been generated yet, and the
        // value is placed into the params as it is.
        final String TokenFirebase = FirebaseInstanceId.getInstance().getToken();
        // Request a string response from given url
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.company.example/application/index.php?mode=CheckLogin_Pin_user",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // The spinner is dismissed before the attachment check, so it never stays
                        // on screen after the fragment has been detached.
                        progressDialog.dismiss();
                        // If the fragment is no longer attached, nothing else runs, because every
                        // later step needs getActivity().
                        if (getActivity() == null) return;
                        JSONObject jsonObject = null;
                        String token = "";
                        String user_id = "";
                        // This local user_pin shadows the captured request value; only the copy
                        // returned by the server is stored.
                        String user_pin = "";
                        String user_mac_address = "";
                        String user_id_card = "";
                        String user_name = "";
                        String user_surname = "";
                        String user_email = "";
                        String login_last_date = "";
                        String login_last_time = "";
                        try
                        {
                            jsonObject = new JSONObject(response);
                            String StatusID = jsonObject.getString("StatusID");

                            // StatusID is compared as a string; JSONObject.getString also turns a
                            // numeric 1 into "1", so both forms match.
                            if (StatusID.equals("1"))
                            {
                                // Each field is read with getString, which throws on a missing
                                // key, so an incomplete reply goes to the catch block before
                                // anything is written to preferences.
                                token = jsonObject.getString("token");
                                user_id = jsonObject.getString("user_id");
                                user_pin = jsonObject.getString("user_pin");
                                user_mac_address = jsonObject.getString("user_mac_address");
                                user_id_card = jsonObject.getString("user_id_card");
                                user_name = jsonObject.getString("user_name");
                                user_surname = jsonObject.getString("user_surname");
                                user_email = jsonObject.getString("user_email");
                                login_last_date = jsonObject.getString("login_last_date");
                                login_last_time = jsonObject.getString("login_last_time");

                                String type_shift = jsonObject.getString("type_shift");
                                String image_profile = jsonObject.getString("image_profile");
                                String eng_name = jsonObject.getString("eng_name");
                                String eng_surname = jsonObject.getString("eng_surname");
                                String position = jsonObject.getString("position");
                                String CompanyName = jsonObject.getString("company");
                                String SiteName = jsonObject.getString("site");
                                String group_comtype = jsonObject.getString("group_comtype");
                                // Builds the QR payload as "id / name surname"; for example id
                                // "10001", name "A" and surname "B" give "10001 / A B".
                                String ValueUserQrCode = user_id + " / " + user_name + " " + user_surname;

                                // The profile goes into LoginPreferences with TYPELOGIN set to
                                // "1"; the same editor collects every key and commits once.
                                sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                                editor = sp.edit();
                                editor.putString("TYPELOGIN", "1");
                                editor.putString("TOKEN", token.toString());
                                editor.putString("USERID", user_id.toString());
                                editor.putString("USERPIN", user_pin.toString());
                                editor.putString("IDCARD", user_id_card.toString());
                                editor.putString("MACADDRESS", user_mac_address.toString());
                                editor.putString("FNAME", user_name.toString());
                                editor.putString("LNAME", user_surname.toString());
                                editor.putString("UserEmail", user_email.toString());
                                editor.putString("LAST_LOGIN_DATE", login_last_date.toString());
                                editor.putString("LAST_LOGIN_TIME", login_last_time.toString());

                                editor.putString("Type_Shift", type_shift.toString());
                                editor.putString("Image_Profile", image_profile.toString());
                                editor.putString("EngName", eng_name.toString());
                                editor.putString("EngSurName", eng_surname.toString());
                                editor.putString("Position", position.toString()); //ตำแหน่ง

                                editor.putString("ValueUserQrCode", ValueUserQrCode);
                                editor.putString("GroupComtype", group_comtype);
                                editor.putString("CompanyName", CompanyName);
                                editor.putString("SiteName", SiteName);

                                // commit() writes synchronously, so the values are on disk before
                                // the next screen is started.
                                editor.commit();

                                Intent intent = new Intent(getActivity(), MainActivityMenu.class);

                                // Starts the menu screen with the custom transition and then
                                // finishes this activity, so Back does not return to the PIN
                                // screen.
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_stay);

                                TastyToast.makeText(getActivity(), "ยินดีต้อนรับ\n" + "คุณ" + user_name + " " + user_surname, TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                                // getActivity() is still used after finish(), which only schedules
                                // the activity's teardown, to clear the TempItemMenu store
                                // completely.
                                getActivity().finish();

                                spItemMenu = getActivity().getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE);
                                editorItemMenu = spItemMenu.edit();
                                editorItemMenu.clear();
                                editorItemMenu.commit();

                            } else
                            {
                                // A status other than "1" counts as a wrong PIN: the phone
                                // vibrates for 500 ms, the banner turns red with the failure icon,
                                // and a toast appears.
                                Vibrator vibra = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                                vibra.vibrate(500);
                                AlertText.setText("คุณระบุรหัส PIN ไม่ถูกต้อง");
                                linearLayout.setBackgroundResource(R.color.Red);
                                AlertText.setCompoundDrawables(ic_fail, null, null, null);
                                TastyToast.makeText(getActivity(), "รหัส PIN ผิดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                                // Clears the entry, unlocks the keypad and empties all six circles
                                // so the next digit starts a fresh attempt; the first digit then
                                // clears the red banner.
                                InputPassword.setText("");
                                StrUserEntered = "";
                                keyPadLockedFlag = false;
                                circle1.setImageResource(R.drawable.circle_login);
                                circle2.setImageResource(R.drawable.circle_login);
                                circle3.setImageResource(R.drawable.circle_login);
                                circle4.setImageResource(R.drawable.circle_login);
                                circle5.setImageResource(R.drawable.circle_login);
                                circle6.setImageResource(R.drawable.circle_login);
                            }

                        } catch (JSONException e)
                        {
                            // A reply that is not valid JSON, or that lacks a required key, gets
                            // the same visual reset as a wrong PIN, with a general error message
                            // instead.
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            Vibrator vibra = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            vibra.vibrate(500);
                            AlertText.setText("Error : เกิดปัญหาในการ Login กรุณาลองใหม่ภายหลัง");
                            linearLayout.setBackgroundResource(R.color.Red);
                            AlertText.setCompoundDrawables(ic_fail, null, null, null);

                            InputPassword.setText("");
                            StrUserEntered = "";
                            keyPadLockedFlag = false;
                            circle1.setImageResource(R.drawable.circle_login);
                            circle2.setImageResource(R.drawable.circle_login);
                            circle3.setImageResource(R.drawable.circle_login);
                            circle4.setImageResource(R.drawable.circle_login);
                            circle5.setImageResource(R.drawable.circle_login);
                            circle6.setImageResource(R.drawable.circle_login);
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Maps Volley error types to toasts. TimeoutError and NoConnectionError
                        // share the connection message, and NoConnectionError is a NetworkError
                        // subclass, so it would reach the NetworkError branch anyway. Any other
                        // VolleyError type shows no toast but still resets the keypad below.
                        progressDialog.dismiss();
                        if (getActivity() == null) return;
                        if (error instanceof TimeoutError || error instanceof NoConnectionError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : เซิร์ฟเวอร์ผิดพลาด", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError)
                        {
                            error.printStackTrace();
                            TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        // The keypad is reset after every error type, so the user can try again
                        // without pressing backspace.
                        InputPassword.setText("");
                        StrUserEntered = "";
                        keyPadLockedFlag = false;
                        circle1.setImageResource(R.drawable.circle_login);
                        circle2.setImageResource(R.drawable.circle_login);
                        circle3.setImageResource(R.drawable.circle_login);
                        circle4.setImageResource(R.drawable.circle_login);
                        circle5.setImageResource(R.drawable.circle_login);
                        circle6.setImageResource(R.drawable.circle_login);
                    }
                }

        )
        {
            @Override
            protected Map getParams()
            {
                // Sends the transformed PIN, the device identifiers, the IP address, the model,
                // the API level as a string and the Firebase token; the map goes through
                // CustomApplication.checkParams before Volley encodes it.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_pin", user_pin);
                params.put("Macaddress", Macaddress);
                params.put("MD5DeviceId", MD5DeviceId);
                params.put("IPAddress", IPAddress);
                params.put("deviceName", deviceName);
                params.put("api_level", String.valueOf(api_level));
                params.put("TokenFirebase", TokenFirebase);
                return CustomApplication.checkParams(params);
            }
        }

                ;

        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Builds a non-cancellable form asking for an employee ID and a card number. Check validates
     * both lengths, then strips the dashes from the card number, starts LoadCheckPin and closes
     * the form; Cancel only closes it and hides the keyboard.
     */
    private void DialogReSetPin()
    {
        final Dialog dialogresetpin = new Dialog(getContext());
        dialogresetpin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogresetpin.setContentView(R.layout.dialog_check_reset_pin);
        dialogresetpin.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogresetpin.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogresetpin.getWindow().setAttributes(lp);

        InputIDEmp = dialogresetpin.findViewById(R.id.id_emp);
        InputIDCard = dialogresetpin.findViewById(R.id.idcard);

        btnCheck = dialogresetpin.findViewById(R.id.check_id);
        btnCancel = dialogresetpin.findViewById(R.id.cancel);

        // Inserts '-' at the listed positions as the user types; with four dashes, the
        // 17-character length required below corresponds to 13 digits.
        InputIDCard.addTextChangedListener(new AutoAddTextWatcher(InputIDCard, "-", new int[]{1, 5, 10, 12}));

        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialogresetpin.dismiss();
                //Hide KeyBoard
                imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
                // Hides the keyboard for both inputs and puts the activity window back to pan mode
                // after the dialog closes.
                imm.hideSoftInputFromWindow(InputIDEmp.getWindowToken(), 0);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Reset Values
                InputIDEmp.setError(null);
                // Earlier error markers are cleared first so that only the current problems are
                // shown.
                InputIDCard.setError(null);

                //Store values as strings
                StrIDEmp = InputIDEmp.getText().toString();
                // The checks below run one after another rather than as else-ifs: an empty card
                // number matches both "< 17" and "== 0", and the later setError replaces the
                // earlier one. Because the employee ID checks come last, that field takes the
                // focus when both fields are invalid.
                StrIDCard = InputIDCard.getText().toString();

                if (StrIDCard.length() < 17)
                {
                    InputIDCard.setFocusableInTouchMode(true);
                    InputIDCard.requestFocus();
                    InputIDCard.setError(getString(R.string.error_id_card));
                    // A local InputMethodManager shadows the imm field; the effect is the same,
                    // hiding the keyboard while the error marker is shown.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
                }
                if (StrIDCard.length() == 0)
                {
                    InputIDCard.setFocusableInTouchMode(true);
                    InputIDCard.requestFocus();
                    InputIDCard.setError(getString(R.string.error_no_id_card));
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
                }
                if (StrIDEmp.length() < 5)
                {
                    InputIDEmp.setFocusableInTouchMode(true);
                    InputIDEmp.requestFocus();
                    InputIDEmp.setError(getString(R.string.error_id));
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(InputIDEmp.getWindowToken(), 0);
                }
                if (StrIDEmp.length() == 0)
                {
                    InputIDEmp.setFocusableInTouchMode(true);
                    InputIDEmp.requestFocus();
                    InputIDEmp.setError(getString(R.string.error_no_id));
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(InputIDEmp.getWindowToken(), 0);
                }

                // The flow continues only when the employee ID has exactly 5 characters and the
                // card number exactly 17; a longer value passes the "<" checks but shows no error
                // and does not continue.
                if (StrIDEmp.length() == 5 && StrIDCard.length() == 17)
                {
                    // Removing the dashes leaves the 13 digits that CheckNewPin and UpdatePin send
                    // as id_card.
                    StrResultIDCard = StrIDCard.replaceAll("-", "");
                    // StrIDEmp and StrResultIDCard must be set before this call, because
                    // CheckNewPin's getParams reads them from the fields when Volley builds the
                    // request.
                    LoadCheckPin();
                    dialogresetpin.dismiss();
                }

            }
        });

        dialogresetpin.show();
    }

    /**
     * Posts the employee ID, the dashless card number and the device identifiers to the
     * Check_reset_pin mode. StatusID 1 opens the new-PIN keypad dialog; 2 shows a warning and any
     * other value an error, and both of those reopen the ID form on confirm.
     */
    private void CheckNewPin()
    {
        // Puts the new-PIN dialog in its first-entry phase before the dialog is built.
        StrStatus = "1";
        final String Macaddress = CustomApplication.getMacAddress();
        final String MD5DeviceId = CustomApplication.getDeviceId(getContext());

        // Request a string response from given url
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.company.example/application/index.php?mode=Check_reset_pin",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        progressDialog.dismiss();
                        if (getActivity() == null) return;
                        JSONObject jsonObject = null;
                        try
                        {
                            jsonObject = new JSONObject(response);
                            // getInt also accepts a numeric string such as "1"; a missing or
                            // non-numeric value goes to the catch block.
                            int StatusID = jsonObject.getInt("StatusID");

                            if (StatusID == 1)
                            {
                                Dialog dialogSetpin = new Dialog(getActivity());
                                dialogSetpin.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogSetpin.setContentView(R.layout.dialog_reset_pin);
                                dialogSetpin.setCancelable(false);

                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                Window window = dialogSetpin.getWindow();
                                lp.copyFrom(window.getAttributes());
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                dialogSetpin.getWindow().setAttributes(lp);

                                // Each new dialog starts with an empty PIN.
                                StrNewPin = "";
                                // The backSpace field is reassigned to the dialog's button. The
                                // login screen's backspace keeps working, because its listener is
                                // attached to that view and not to this field.
                                backSpace = dialogSetpin.findViewById(R.id.backSpace);
                                btnSetPinNext = dialogSetpin.findViewById(R.id.setpin_next);
                                btnCancle = dialogSetpin.findViewById(R.id.close);
                                TextReSetPin = dialogSetpin.findViewById(R.id.text_resetpin);

                                set_circle1 = dialogSetpin.findViewById(R.id.imageview_circle1);
                                set_circle2 = dialogSetpin.findViewById(R.id.imageview_circle2);
                                set_circle3 = dialogSetpin.findViewById(R.id.imageview_circle3);
                                set_circle4 = dialogSetpin.findViewById(R.id.imageview_circle4);
                                set_circle5 = dialogSetpin.findViewById(R.id.imageview_circle5);
                                set_circle6 = dialogSetpin.findViewById(R.id.imageview_circle6);

                                // The dialog keypad listener appends the pressed button's label
                                // text and fills the circle at the new length, but stops at six
                                // digits; unlike the login keypad it keeps no asterisk field and
                                // never starts a request by itself.
                                View.OnClickListener onClickListener = new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        if (keyPadLockedFlag) return;
                                        Button b = (Button) v;
                                        if (StrNewPin.length() < PinLenght)
                                        {
                                            StrNewPin += b.getText();

                                            if (StrNewPin.length() == 0)
                                                set_circle1.setImageResource(R.drawable.circle_setpin);
                                            else if (StrNewPin.length() == 1)
                                                set_circle1.setImageResource(R.drawable.circle_setpin2);
                                            else if (StrNewPin.length() == 2)
                                                set_circle2.setImageResource(R.drawable.circle_setpin2);
                                            else if (StrNewPin.length() == 3)
                                                set_circle3.setImageResource(R.drawable.circle_setpin2);
                                            else if (StrNewPin.length() == 4)
                                                set_circle4.setImageResource(R.drawable.circle_setpin2);
                                            else if (StrNewPin.length() == 5)
                                                set_circle5.setImageResource(R.drawable.circle_setpin2);
                                            else if (StrNewPin.length() == 6)
                                                set_circle6.setImageResource(R.drawable.circle_setpin2);
                                        }
                                    }
                                };

                                backSpace.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // Removes the last digit and empties the circle at the old
                                        // position; for example, going from 5 digits to 4 matches
                                        // the "< 5" branch and empties set_circle5.
                                        if (StrNewPin.length() != 0)
                                        {
                                            StrNewPin = StrNewPin.substring(0, StrNewPin.length() - 1);
                                            if (StrNewPin.length() == 0 || StrNewPin.length() < 1)
                                                set_circle1.setImageResource(R.drawable.circle_setpin);
                                            else if (StrNewPin.length() < 2)
                                                set_circle2.setImageResource(R.drawable.circle_setpin);
                                            else if (StrNewPin.length() < 3)
                                                set_circle3.setImageResource(R.drawable.circle_setpin);
                                            else if (StrNewPin.length() < 4)
                                                set_circle4.setImageResource(R.drawable.circle_setpin);
                                            else if (StrNewPin.length() < 5)
                                                set_circle5.setImageResource(R.drawable.circle_setpin);
                                            else if (StrNewPin.length() < 6)
                                                set_circle6.setImageResource(R.drawable.circle_setpin);
                                        }
                                    }
                                });

                                btnCancle.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        // Closing only dismisses the dialog; StrStatus, StrNewPin
                                        // and StrPinOld are set again when CheckNewPin next builds
                                        // the dialog.
                                        dialogSetpin.dismiss();
                                    }
                                });

                                btnSetPinNext.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        // Next works only with all six digits; with fewer it shows
                                        // a toast and keeps the current phase.
                                        if (StrNewPin.length() == PinLenght)
                                        {
                                            // Phase "1" saves the first entry in StrPinOld,
                                            // empties StrNewPin and the circles, and relabels the
                                            // title and button for confirmation before moving to
                                            // phase "2".
                                            if (StrStatus.equals("1"))
                                            {
                                                TextReSetPin.setText("ยืนยันรหัส PIN");
                                                btnSetPinNext.setText("บันทึก");
                                                StrStatus = "2";
                                                StrPinOld = StrNewPin;
                                                set_circle1.setImageResource(R.drawable.circle_setpin);
                                                set_circle2.setImageResource(R.drawable.circle_setpin);
                                                set_circle3.setImageResource(R.drawable.circle_setpin);
                                                set_circle4.setImageResource(R.drawable.circle_setpin);
                                                set_circle5.setImageResource(R.drawable.circle_setpin);
                                                set_circle6.setImageResource(R.drawable.circle_setpin);
                                                StrNewPin = "";
                                            } else if (StrStatus.equals("2"))
                                            {
                                                // Phase "2" requires the second entry to equal the
                                                // first: 123456 followed by 123456 proceeds, while
                                                // 123456 followed by 123465 only shows a toast and
                                                // stays in phase "2".
                                                if (StrNewPin.equals(StrPinOld))
                                                {
                                                    // LoadUpdatePin later reads StrNewPin, which at this
                                                    // point equals StrPinOld.
                                                    LoadUpdatePin();
                                                    dialogSetpin.dismiss();

                                                } else
                                                    TastyToast.makeText(getActivity(), "รหัส PIN ไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                            }
                                        } else
                                            TastyToast.makeText(getActivity(), "กรุณาระบุรหัส PIN", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                    }
                                });

                                //Button on Dialog
                                set_button0 = dialogSetpin.findViewById(R.id.button0);
                                // All ten dialog digit buttons get the same listener, matching how
                                // the login keypad is wired.
                                set_button0.setOnClickListener(onClickListener);
                                set_button1 = dialogSetpin.findViewById(R.id.button1);
                                set_button1.setOnClickListener(onClickListener);
                                set_button2 = dialogSetpin.findViewById(R.id.button2);
                                set_button2.setOnClickListener(onClickListener);
                                set_button3 = dialogSetpin.findViewById(R.id.button3);
                                set_button3.setOnClickListener(onClickListener);
                                set_button4 = dialogSetpin.findViewById(R.id.button4);
                                set_button4.setOnClickListener(onClickListener);
                                set_button5 = dialogSetpin.findViewById(R.id.button5);
                                set_button5.setOnClickListener(onClickListener);
                                set_button6 = dialogSetpin.findViewById(R.id.button6);
                                set_button6.setOnClickListener(onClickListener);
                                set_button7 = dialogSetpin.findViewById(R.id.button7);
                                set_button7.setOnClickListener(onClickListener);
                                set_button8 = dialogSetpin.findViewById(R.id.button8);
                                set_button8.setOnClickListener(onClickListener);
                                set_button9 = dialogSetpin.findViewById(R.id.button9);
                                set_button9.setOnClickListener(onClickListener);

                                dialogSetpin.show();
                            } else if (StatusID == 2)
                            {
                                // StatusID 2 shows a Thai warning about the device; confirming
                                // reopens the ID form so the user can try again.
                                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("อุปกรณ์เครื่องนี้ไม่ใช่ของคุณกรุณาลองใหม่");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(
                                        new SweetAlertDialog.OnSweetClickListener()
                                        {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog)
                                            {
                                                // The ID form is opened before this alert is
                                                // dismissed with its animation.
                                                DialogReSetPin();
                                                sDialog.dismissWithAnimation();
                                            }
                                        });
                                pDialog.show();
                            } else
                            {
                                // Any StatusID other than 1 or 2 shows an error alert and also
                                // leads back to the ID form.
                                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("รหัสไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(
                                        new SweetAlertDialog.OnSweetClickListener()
                                        {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog)
                                            {
                                                DialogReSetPin();
                                                sDialog.dismissWithAnimation();
                                            }
                                        });
                                pDialog.show();
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // A JSON failure here only shows a toast; no form is reopened.
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // The same error-type mapping as the login request, but with no keypad
                        // reset, because this flow does not touch the login keypad.
                        progressDialog.dismiss();
                        if (getActivity() == null) return;
                        if (error instanceof TimeoutError || error instanceof NoConnectionError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : เซิร์ฟเวอร์ผิดพลาด", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError)
                        {
                            error.printStackTrace();
                            TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }

        )
        {
            @Override
            protected Map getParams()
            {
                // Sends the raw employee ID and the dashless card number with the device
                // identifiers; this map is returned directly, without the checkParams step used by
                // the login request.
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_emp", StrIDEmp);
                params.put("id_card", StrResultIDCard);
                params.put("Macaddress", Macaddress);
                params.put("MD5DeviceId", MD5DeviceId);
                return params;
            }
        }

                ;

        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Posts the confirmed new PIN, passed through CustomApplication.md5, with the employee ID and
     * card number from the earlier check, to the reset_pin mode. A StatusID of 1 shows a success
     * alert; any other status or malformed JSON shows an error alert that reopens the ID form.
     */
    private void UpdatePin()
    {
        // The PIN is transformed once here and captured, so getParams sends the value fixed when
        // the request was built.
        final String new_pin = CustomApplication.md5(StrNewPin);
        // Request a string response from given url
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.company.example/application/index.php?mode=reset_pin",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        progressDialog.dismiss();
                        if (getActivity() == null) return;
                        JSONObject jsonObject = null;
                        try
                        {
                            jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");

                            // On success the alert only closes, and the user then logs in with the
                            // new PIN on the main keypad.
                            if (StatusID == 1)
                            {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("กำหนดรหัส PIN ใหม่ เรียบร้อยแล้ว");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(
                                        new SweetAlertDialog.OnSweetClickListener()
                                        {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog)
                                            {
                                                sDialog.dismissWithAnimation();
                                            }
                                        });
                                pDialog.show();
                            } else
                            {
                                // Any other status sends the user back to the ID form to start the
                                // reset again.
                                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("เกิดข้อผิดพลาดในการรับส่งข้อมูล กรุณาลองใหม่อีกครั้ง");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(
                                        new SweetAlertDialog.OnSweetClickListener()
                                        {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog)
                                            {
                                                DialogReSetPin();
                                                sDialog.dismissWithAnimation();
                                            }
                                        });
                                pDialog.show();
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // Malformed JSON gets the same retry alert as a failed status, closed
                            // with a plain dismiss() instead of the animated one.
                            SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("แจ้งเตือน!");
                            pDialog.setContentText("เกิดข้อผิดพลาดในการรับส่งข้อมูล กรุณาลองใหม่อีกครั้ง");
                            pDialog.setConfirmText("ตกลง");
                            pDialog.setCancelable(false);
                            pDialog.setConfirmClickListener(
                                    new SweetAlertDialog.OnSweetClickListener()
                                    {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog)
                                        {
                                            DialogReSetPin();
                                            sDialog.dismiss();
                                        }
                                    });
                            pDialog.show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Network errors only show a toast; unlike a failed status, they do not
                        // reopen the ID form.
                        progressDialog.dismiss();
                        if (getActivity() == null) return;
                        if (error instanceof TimeoutError || error instanceof NoConnectionError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : เซิร์ฟเวอร์ผิดพลาด", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError)
                        {
                            TastyToast.makeText(getActivity(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError)
                        {
                            error.printStackTrace();
                            TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }

        )
        {
            @Override
            protected Map getParams()
            {
                // The new PIN is sent together with the same employee ID and card number fields
                // that CheckNewPin used, so the fields must not change between the two requests.
                Map<String, String> params = new HashMap<String, String>();
                params.put("new_pin", new_pin);
                params.put("id_emp", StrIDEmp);
                params.put("id_card", StrResultIDCard);
                return params;
            }
        }

                ;

        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
}
