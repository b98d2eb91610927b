/*
 * Drives the login screens under Robolectric against the shared server database and checks both
 * what the app stores locally and what the server's tables then hold. Each test picks a device by
 * writing its ANDROID_ID, opens a screen, taps buttons or keys in digits, and follows each started
 * screen with next(), which consumes the started intent and opens that screen. The rows of users,
 * devices and sessions are read straight from db, and PINs and device ids are compared in
 * CustomApplication.md5 form. The fingerprint test swaps the JCA provider named AndroidKeyStore
 * for the in-memory DeviceKeyStore, so that key generation works off-device.
 */
package com.AltaLor.android.SAAA_APP.LoginAndRegister;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppTestSupport;
import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.HomeActivity;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.FormLoginPIN;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.FormSetPIN;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.FormSetPINConfirm;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.WelcomeActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.Privacy.PrivacyActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Db;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device check, registration, PIN, privacy and the three logins against the server stand-in
 * (index.php CheckMacAddress, RegisterPIN, SavePrivacy, CheckLogin_Pin_user, CheckLogin_IDAccout,
 * Check_reset_pin, reset_pin; REST c/guest/*; tables users, devices, sessions of Login.json).
 * The device is told apart by its ANDROID_ID: "device-emp001" is EMP001's, "device-10004" 10004's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class LoginTest {

    /**
     * Indexed by digit value, so c - '0' picks the key: "246802" clicks button2, button4, button6,
     * button8, button0, button2 in that order.
     */
    private static final int[] KEYS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    private Application app;
    private Db db;

    @Before
    public void start() {
        // Tests read server rows through db and sometimes edit its tables in place to set up a
        // case.
        db = server().db();
        app = RuntimeEnvironment.getApplication();
    }

    private void device(String androidId) {
        // The app identifies the device by ANDROID_ID, and the server keys its devices rows by the
        // md5 of this value, so switching the id switches the device within a single test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /**
     * Clicks one key per character, so the string may hold only the characters '0' to '9'; any
     * other character falls outside KEYS.
     */
    private static void keys(View root, String digits) {
        for (char c : digits.toCharArray()) {
            root.findViewById(KEYS[c - '0']).performClick();
        }
    }

    /** Waits until the screen starts the next one, checks which, and opens it with the intent given. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Peeks first so that waiting does not consume the intent; getNextStartedActivity below
        // then removes it, so a later check on the same screen sees only newer starts.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building the screen from the received intent carries its extras, such as StatusRegisNew,
        // into the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Only checks which screen the menu start names; the menu itself is never opened.
     */
    private static void startsMenu(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(MainActivityMenu.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private SharedPreferences prefs() {
        // The file where login writes USERID, TOKEN and TYPELOGIN; it is cleared and compared
        // whole in the known-device test.
        return app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Walks the whole first-run path: ask to register, set the PIN twice, accept the policy, then
     * log in with that PIN, checking the server row written after each step.
     */
    @Test
    public void aNewDeviceRegistersSetsItsPinAcceptsThePolicyAndLogsIn() {
        device("device-new");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.emp).performClick();
        WelcomeActivity welcome = next(home, WelcomeActivity.class);

        ((EditText) welcome.findViewById(R.id.id_emp)).setText("10002");
        ((EditText) welcome.findViewById(R.id.idcard)).setText("3100501234579");
        welcome.findViewById(R.id.btn_register).performClick();
        FormSetPIN setPin = next(welcome, FormSetPIN.class);
        // The welcome screen sends "1" in StatusRegisNew to mark a new registration.
        assertEquals("1", setPin.getIntent().getStringExtra("StatusRegisNew"));
        // Registering links the device's md5 id to employee 10002 in devices before the PIN is
        // set.
        assertEquals("10002", db.where("devices", "md5_device_id", CustomApplication.md5("device-new")).get(0).get("user_id"));

        keys(setPin.getWindow().getDecorView(), "246802");
        setPin.findViewById(R.id.setpin_next).performClick();
        FormSetPINConfirm confirm = next(setPin, FormSetPINConfirm.class);
        keys(confirm.getWindow().getDecorView(), "246802");
        confirm.findViewById(R.id.setpin_save).performClick();
        PrivacyActivity privacy = next(confirm, PrivacyActivity.class);
        // The server keeps only the md5 of the PIN: "246802" is stored as md5("246802").
        assertEquals(CustomApplication.md5("246802"), db.where("users", "user_id", "10002").get(0).get("user_pin"));

        privacy.findViewById(R.id.btn_ok).performClick();
        FormLoginPIN login = next(privacy, FormLoginPIN.class);
        assertEquals("1", db.where("devices", "md5_device_id", CustomApplication.md5("device-new")).get(0).get("privacy_status"));
        // Accepting the policy is saved both on the server (privacy_status) and locally in
        // TempPrivacy.
        assertEquals("1", app.getSharedPreferences("TempPrivacy", Context.MODE_PRIVATE).getString("StatusCheck", ""));

        // No button follows the digits: the sixth digit alone sends the login, which startsMenu
        // then waits for.
        keys(login.getWindow().getDecorView(), "246802");
        startsMenu(login);
        assertEquals("10002", prefs().getString("USERID", ""));
        assertEquals("token-10002", prefs().getString("TOKEN", ""));
        assertEquals("ยินดีต้อนรับ\nคุณสมศักดิ์ มาใหม่", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Three devices in one test: a registered one, one belonging to a leaver, and one used by an
     * employee number the server does not know.
     */
    @Test
    public void aRegisteredDeviceGoesToThePinLoginALeaverIsStoppedAndAnUnknownEmployeeCannotRegister() {
        device("device-10004");
        // Marks the policy as accepted locally before HomeActivity opens; the test then expects
        // the PIN login directly rather than the privacy screen.
        app.getSharedPreferences("TempPrivacy", Context.MODE_PRIVATE).edit().putString("StatusCheck", "1").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.emp).performClick();
        next(home, FormLoginPIN.class);

        device("device-10003");
        HomeActivity resigned = Robolectric.buildActivity(HomeActivity.class).setup().get();
        resigned.findViewById(R.id.emp).performClick();
        // Device 10003 belongs to a leaver: the refusal comes only as a toast, and no screen is
        // started.
        waitFor(() -> "ไม่สามารถเข้าใช้งานได้เนื่องจากท่านมีสถานะพ้นสภาพการเป็นพนักงาน".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(resigned).getNextStartedActivity());

        device("device-other");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((EditText) welcome.findViewById(R.id.id_emp)).setText("10009");
        ((EditText) welcome.findViewById(R.id.idcard)).setText("3100501234579");
        welcome.findViewById(R.id.btn_register).performClick();
        // The unknown employee 10009 gets an alert dialog, nothing is started, and no devices row
        // is written for the device.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(db.where("devices", "md5_device_id", CustomApplication.md5("device-other")).isEmpty());
    }

    @Test
    public void aKnownDeviceLogsInWithItsPinAndStoresWhatTheTestLoginStores() {
        device("device-emp001");
        FormLoginPIN login = Robolectric.buildActivity(FormLoginPIN.class).setup().get();
        keys(login.getWindow().getDecorView(), "123456");
        startsMenu(login);
        // A snapshot of what the real PIN login stored, taken before the preferences are cleared
        // for AppTestSupport.login.
        Map<String, ?> real = new HashMap<>(prefs().getAll());
        assertEquals("token-EMP001", real.get("TOKEN"));
        assertEquals("1", real.get("TYPELOGIN"));

        prefs().edit().clear().commit();
        AppTestSupport.login(app);
        Map<String, ?> written = prefs().getAll();
        // These three keys are dropped from both maps before comparing, so the comparison requires
        // every other key and value to match exactly.
        for (String key : new String[]{"MACADDRESS", "LAST_LOGIN_DATE", "LAST_LOGIN_TIME"}) {
            real.remove(key);
            written.remove(key);
        }
        assertEquals(written, real);
        // Type 1 is the PIN login; the account login in the next test records type 2.
        assertEquals("1", db.where("sessions", "user_id", "EMP001").get(0).get("type_login"));
    }

    @Test
    public void aWrongPinIsRefused() {
        device("device-emp001");
        FormLoginPIN login = Robolectric.buildActivity(FormLoginPIN.class).setup().get();
        keys(login.getWindow().getDecorView(), "000000");
        // A wrong PIN is answered in two ways, the text in AlertText and a toast, and nothing is
        // stored: TOKEN stays empty.
        waitFor(() -> text(login, R.id.AlertText).equals("คุณระบุรหัส PIN ไม่ถูกต้อง"));
        assertEquals("รหัส PIN ผิดกรุณาลองใหม่", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", prefs().getString("TOKEN", ""));
    }

    /**
     * Tab 1 is the account login: clicking it with every field empty puts an error on the PIN
     * field and sends nothing; once ID, card number and PIN are filled, the same click logs in.
     */
    @Test
    public void anEmployeeLogsInWithTheAccountOnlyWhenEveryFieldIsFilled() {
        device("device-any");
        FormLoginPIN login = Robolectric.buildActivity(FormLoginPIN.class).setup().get();
        TabLayout tabs = login.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Lets the tab change finish before the page's views are used.
        AppTestSupport.idle();
        login.findViewById(R.id.loginaccount).performClick();
        assertEquals(login.getString(R.string.error_no_user_pin), ((EditText) login.findViewById(R.id.userpin)).getError().toString());

        ((EditText) login.findViewById(R.id.idemp)).setText("10001");
        ((EditText) login.findViewById(R.id.idcard)).setText("3100501234561");
        ((EditText) login.findViewById(R.id.userpin)).setText("123456");
        login.findViewById(R.id.loginaccount).performClick();
        startsMenu(login);
        assertEquals("2", prefs().getString("TYPELOGIN", ""));
        assertEquals("token-10001", prefs().getString("TOKEN", ""));
        List<Map<String, String>> sessions = db.where("sessions", "user_id", "10001", "type_login", "2");
        // Several sessions may exist for 10001 with type 2, so only the last one, written by this
        // login, must carry this device's md5.
        assertEquals(CustomApplication.md5("device-any"), sessions.get(sessions.size() - 1).get("md5_device_id"));
    }

    /**
     * The screen is destroyed while its account login is still in flight; the test passes if the
     * late answer starts nothing and throws nothing.
     */
    @Test
    public void leavingTheAccountLoginBeforeItsAnswerComesEndsQuietly() {
        device("device-left");
        ActivityController<FormLoginPIN> screen = Robolectric.buildActivity(FormLoginPIN.class).setup();
        FormLoginPIN login = screen.get();
        ((TabLayout) login.findViewById(R.id.tabs)).getTabAt(1).select();
        AppTestSupport.idle();
        ((EditText) login.findViewById(R.id.idemp)).setText("10001");
        ((EditText) login.findViewById(R.id.idcard)).setText("3100501234561");
        ((EditText) login.findViewById(R.id.userpin)).setText("123456");
        // the server answers only once the screen is gone
        synchronized (db) {
            login.findViewById(R.id.loginaccount).performClick();
            try {
                // Gives the request time to leave the app before the screen goes.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs the main-thread work queued by the click before the screen is paused, stopped
            // and destroyed.
            AppTestSupport.idle();
            screen.pause().stop().destroy();
        }
        waitFor(() -> !db.where("sessions", "md5_device_id", CustomApplication.md5("device-left")).isEmpty());
        // Lets the answer's callbacks run on the destroyed screen before checking that no screen
        // was started.
        AppTestSupport.settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void leavingTheRegistrationBeforeItsAnswerComesEndsQuietly() {
        device("device-turned");
        ActivityController<WelcomeActivity> screen = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = screen.get();
        ((EditText) welcome.findViewById(R.id.id_emp)).setText("10002");
        ((EditText) welcome.findViewById(R.id.idcard)).setText("3100501234579");
        // No lock here: the screen is destroyed right after the click, and the devices row the
        // server still writes shows the request finished.
        welcome.findViewById(R.id.btn_register).performClick();
        // the screen ends (turned or left) before the server answers
        screen.pause().stop().destroy();
        waitFor(() -> !db.where("devices", "md5_device_id", CustomApplication.md5("device-turned")).isEmpty());
        AppTestSupport.settle();
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aForgottenPinIsResetAndTheNewOneLogsIn() {
        device("device-10004");
        FormLoginPIN login = Robolectric.buildActivity(FormLoginPIN.class).setup().get();
        // The reset starts in a dialog asking for employee ID and card number; only after the
        // server accepts them does the PIN dialog with text_resetpin appear, which waitFor waits
        // for.
        login.findViewById(R.id.buttonsetpin).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.id_emp)).setText("10004");
        ((EditText) check.findViewById(R.id.idcard)).setText("3100501234595");
        check.findViewById(R.id.check_id).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_resetpin) != null);
        Dialog reset = ShadowDialog.getLatestDialog();
        // The same dialog takes the new PIN twice, each entry followed by setpin_next; the second
        // entry confirms the first.
        keys(reset.getWindow().getDecorView(), "135790");
        reset.findViewById(R.id.setpin_next).performClick();
        keys(reset.getWindow().getDecorView(), "135790");
        reset.findViewById(R.id.setpin_next).performClick();
        waitFor(() -> CustomApplication.md5("135790").equals(db.where("users", "user_id", "10004").get(0).get("user_pin")));

        // The login screen stays open under the dialogs, so the new PIN is keyed into it directly.
        keys(login.getWindow().getDecorView(), "135790");
        startsMenu(login);
        assertEquals("10004", prefs().getString("USERID", ""));
    }

    /**
     * The fingerprint login reuses the last stored login; TOKEN is removed first so that the token
     * found afterwards can only come from this login.
     */
    @Test
    public void theFingerprintLogsInWithThePinOfTheLastLogin() {
        device("device-emp001");
        AppTestSupport.login(app);
        prefs().edit().remove("TOKEN").commit();
        // Permission, a secure keyguard, detected hardware and one enrolled fingerprint are each
        // set, so that the screen offers the scan.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        // Security.addProvider does nothing when a provider of the same name is already installed,
        // so the existing AndroidKeyStore must be removed first.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new DeviceKeyStore());

        FormLoginPIN login = Robolectric.buildActivity(FormLoginPIN.class).setup().get();
        // The dialog shown on opening offers the scan; its button records the choice in
        // FingerprintScan before the reader answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnstartscan).performClick();
        assertEquals("1", app.getSharedPreferences("FingerprintScan", Context.MODE_PRIVATE).getString("StatusUseFingerprintScan", ""));
        // Fires the success callback of the pending authentication, which leads to the menu start.
        reader.authenticationSucceeds();
        startsMenu(login);
        assertEquals("token-EMP001", prefs().getString("TOKEN", ""));
    }

    /** Stand-in for the device's key store ("AndroidKeyStore"): keeps the AES keys made for an alias in memory. */
    public static class DeviceKeyStore extends Provider {
        /**
         * Static and shared: keys outlive any one KeyStore or KeyGenerator instance, and stay from
         * test to test in the same JVM until deleted.
         */
        static final Map<String, SecretKey> KEYS = new HashMap<>();

        public DeviceKeyStore() {
            super("AndroidKeyStore", "1.0", "test stand-in of the device key store");
            // JCA creates these classes by name through reflection, which is why they are public
            // static nested classes with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        /**
         * Makes 128-bit AES keys and files each one under the alias taken from the
         * KeyGenParameterSpec passed to init.
         */
        public static class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override
            protected void engineInit(SecureRandom random) {
            }

            @Override
            protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                // Only this init reads an alias, and it casts, so params must be a
                // KeyGenParameterSpec; the other inits leave alias as it was, null at first.
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }

            @Override
            protected void engineInit(int keysize, SecureRandom random) {
            }

            @Override
            protected SecretKey engineGenerateKey() {
                // 16 random bytes make a 128-bit AES key; put replaces any earlier key under the
                // same alias.
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        /**
         * A key store of secret keys only, all held in KEYS: certificate calls return null or do
         * nothing, and load and store touch no stream, so KeyStore.load(null) succeeds.
         */
        public static class Store extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            /**
             * Only secret keys can be set; any other Key type fails the cast.
             */
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }
}
