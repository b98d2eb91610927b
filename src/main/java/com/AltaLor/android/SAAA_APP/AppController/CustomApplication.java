package com.AltaLor.android.SAAA_APP.AppController;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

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
import com.sdsmdg.tastytoast.TastyToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared by every module: Thai/English date texts, Volley error messages, device
 * ids, files and photos, ID-card text read by OCR, and the API response log.
 */
public class CustomApplication {

    private static final String[] MONTH_TH_SHORT = {"ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.",
            "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค."};
    private static final String[] MONTH_TH_FULL = {"มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม",
            "มิถุนายน", "กรกฎาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม"};
    private static final String[] MONTH_EN_SHORT = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
            "Sep", "Oct", "Nov", "Dec"};
    private static final String[] DAY_TH = {"อาทิตย์", "จันทร์", "อังคาร", "พุธ", "พฤหัสบดี", "ศุกร์", "เสาร์"};
    private static final int[] MONTH_RES = {R.string.months01, R.string.months02, R.string.months03,
            R.string.months04, R.string.months05, R.string.months06, R.string.months07, R.string.months08,
            R.string.months09, R.string.months10, R.string.months11, R.string.months12};

    // Labels printed on a Thai ID card, as the OCR reads them line by line.
    private static final String LABEL_NAME = "ชื่อตัวและชื่อสกุล";
    private static final String LABEL_BIRTHDAY = "เกิดวันที่";
    private static final String LABEL_ADDRESS = "ที่อยู่";
    private static final String LABEL_MOO = "หมู่ที่";
    private static final String[] PRE_NAMES = {"นางสาว", "น.ส.", "นาง", "นาย", "เด็กชาย", "เด็กหญิง", "ด.ช.", "ด.ญ."};

    //////////////////// Dates ////////////////////

    /**
     * Reads "yyyy-M-d" (padded or not, "/" also accepted, "d/M/yyyy" too) into {year, month,
     * day}, or null when the text is not such a date (empty, "0000-00-00", ...). A time after a
     * space is ignored here.
     */
    private static int[] splitDate(String date) {
        if (date == null) {
            return null;
        }
        String[] p = date.trim().split(" ")[0].split("[-/]");
        if (p.length != 3) {
            return null;
        }
        try {
            int a = Integer.parseInt(p[0].trim());
            int b = Integer.parseInt(p[1].trim());
            int c = Integer.parseInt(p[2].trim());
            int[] ymd = p[0].trim().length() == 4 ? new int[]{a, b, c} : new int[]{c, b, a};
            if (ymd[1] < 1 || ymd[1] > 12 || ymd[2] < 1 || ymd[2] > 31) {
                return null;
            }
            return ymd;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The time written after the date ("2024-03-05 08:30:00" gives " 08:30:00"), or "". */
    private static String timePart(String date) {
        int space = date.trim().indexOf(' ');
        return space < 0 ? "" : " " + date.trim().substring(space + 1).trim();
    }

    /** Buddhist-era year; a year already past 2400 is taken as Buddhist era as it is. */
    private static int yearThai(int year) {
        return year > 2400 ? year : year + 543;
    }

    private static int yearEng(int year) {
        return year > 2400 ? year - 543 : year;
    }

    /** "3" or "03" gives 3; anything that is not a month 1-12 gives 0. */
    private static int monthNumber(String month) {
        try {
            int m = Integer.parseInt(month.trim());
            return m >= 1 && m <= 12 ? m : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** "2024-3-5" gives "5 มี.ค. 2567". Text that is not a date comes back unchanged. */
    public static String dateThai(String date) {
        int[] d = splitDate(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        return d[2] + " " + MONTH_TH_SHORT[d[1] - 1] + " " + yearThai(d[0]) + timePart(date);
    }

    /** "2024-03-05" gives "5 มีนาคม 2567". Text that is not a date comes back unchanged. */
    public static String datemonthFull(String date) {
        int[] d = splitDate(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        return d[2] + " " + MONTH_TH_FULL[d[1] - 1] + " " + yearThai(d[0]) + timePart(date);
    }

    /** "2024-03-05" gives "วันอังคารที่ 5 มีนาคม พ.ศ. 2567". */
    public static String dateThaiFull(String date) {
        int[] d = splitDate(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        int dayOfWeek = new GregorianCalendar(yearEng(d[0]), d[1] - 1, d[2]).get(Calendar.DAY_OF_WEEK);
        return "วัน" + DAY_TH[dayOfWeek - 1] + "ที่ " + d[2] + " " + MONTH_TH_FULL[d[1] - 1] + " พ.ศ. " + yearThai(d[0]);
    }

    /** "2024-03-05" gives "5 Mar 2024". Text that is not a date comes back unchanged. */
    public static String dateEng(String date) {
        int[] d = splitDate(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        return d[2] + " " + MONTH_EN_SHORT[d[1] - 1] + " " + yearEng(d[0]) + timePart(date);
    }

    /**
     * A month number ("3" or "03") gives its Thai name, "มีนาคม". A year and month ("2024-03",
     * or a whole date) gives the month name and the Buddhist-era year, "มีนาคม 2567".
     */
    public static String monthThai(String month) {
        if (month == null) {
            return "";
        }
        String[] p = month.trim().split(" ")[0].split("[-/]");
        if (p.length >= 2) {
            String year = p[0].length() == 4 ? p[0] : p[p.length - 1];
            int m = monthNumber(p[1]);
            try {
                if (m != 0) {
                    return MONTH_TH_FULL[m - 1] + " " + yearThai(Integer.parseInt(year));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return month;
        }
        int m = monthNumber(month);
        return m == 0 ? month : MONTH_TH_FULL[m - 1];
    }

    /** A month number ("3" or "03") gives its full Thai name, "มีนาคม". */
    public static String datemonthName(String month) {
        int m = monthNumber(month == null ? "" : month);
        return m == 0 ? (month == null ? "" : month) : MONTH_TH_FULL[m - 1];
    }

    /** A month number ("05") gives the month name in the context's language (R.string.monthsNN). */
    public static String getNameMonth(Context context, String month) {
        int m = monthNumber(month == null ? "" : month);
        return m == 0 ? (month == null ? "" : month) : context.getString(MONTH_RES[m - 1]);
    }

    /** "yyyy-MM-dd" as milliseconds at the start of that day (device time zone); 0 if not a date. */
    public static long milliseconds(String date) {
        int[] d = splitDate(date);
        if (d == null) {
            return 0;
        }
        return new GregorianCalendar(yearEng(d[0]), d[1] - 1, d[2]).getTimeInMillis();
    }

    /** The time between two dates in the given unit (whole units, end minus start). */
    public static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        return unit.convert(endDate.getTime() - startDate.getTime(), TimeUnit.MILLISECONDS);
    }

    /** Whole minutes since the given time. */
    public static long getMinAgo(long time) {
        return (System.currentTimeMillis() - time) / TimeUnit.MINUTES.toMillis(1);
    }

    /** Whole hours since the given time. */
    public static long getHoursAgo(long time) {
        return (System.currentTimeMillis() - time) / TimeUnit.HOURS.toMillis(1);
    }

    /** Whole days since the given time. */
    public static long getDayAgo(long time) {
        return (System.currentTimeMillis() - time) / TimeUnit.DAYS.toMillis(1);
    }

    /**
     * How long ago an alert came, in Thai: "เมื่อสักครู่", "5 นาทีที่แล้ว", "3 ชั่วโมงที่แล้ว",
     * "เมื่อวาน 08:30" (with the alert's clock time), "4 วันที่แล้ว". A time in the future shows
     * the clock time.
     */
    public static String getTimeAgo(long time, String clock) {
        long diff = System.currentTimeMillis() - time;
        String hhmm = clock == null ? "" : (clock.length() >= 5 ? clock.substring(0, 5) : clock);
        if (diff < 0) {
            return hhmm;
        } else if (diff < TimeUnit.MINUTES.toMillis(1)) {
            return "เมื่อสักครู่";
        } else if (diff < TimeUnit.HOURS.toMillis(1)) {
            return (diff / TimeUnit.MINUTES.toMillis(1)) + " นาทีที่แล้ว";
        } else if (diff < TimeUnit.DAYS.toMillis(1)) {
            return (diff / TimeUnit.HOURS.toMillis(1)) + " ชั่วโมงที่แล้ว";
        } else if (diff < TimeUnit.DAYS.toMillis(2)) {
            return "เมื่อวาน " + hhmm;
        }
        return (diff / TimeUnit.DAYS.toMillis(1)) + " วันที่แล้ว";
    }

    //////////////////// Numbers and text ////////////////////

    /** A grouped number format with the given count of decimals: "2" gives "#,##0.00". */
    public static DecimalFormat getDecimalFormat(String decimals) {
        int n = 0;
        try {
            n = Integer.parseInt(decimals.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder pattern = new StringBuilder("#,##0");
        for (int i = 0; i < n; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        return new DecimalFormat(pattern.toString());
    }

    /** A number with grouping and at most two decimals: 1234 gives "1,234", 2.5 gives "2.5". */
    public static String ConvertDecimal(double value) {
        return new DecimalFormat("#,##0.##").format(value);
    }

    /** Server text for HTML display: line breaks become &lt;br&gt;. */
    public static String setNewHtml(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "<br>").replace("\n", "<br>").replace("\\n", "<br>");
    }

    /** Request parameters with every null value replaced by "", as Volley rejects nulls. */
    public static Map<String, String> checkParams(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return params;
    }

    /** Lower-case hex MD5 of the text (32 characters). */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Digits only; callers check the length themselves. */
    public static boolean isValidMobile(String phone) {
        return phone != null && phone.matches("[0-9]+");
    }

    /**
     * Thai ID-card (or tax-id) check digit: returns "1" when the 13 digits are valid, "0"
     * otherwise. Dashes and spaces are ignored.
     */
    public static String CheckIdCard(String idCard) {
        String digits = idCard == null ? "" : idCard.replaceAll("[^0-9]", "");
        if (digits.length() != 13) {
            return "0";
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (digits.charAt(i) - '0') * (13 - i);
        }
        int check = (11 - (sum % 11)) % 10;
        return check == digits.charAt(12) - '0' ? "1" : "0";
    }

    /**
     * Reads one OCR line of a Thai ID card. kind "IDCard" gives the 13 digits of the line (or ""),
     * "CheckName" / "CheckBirthday" / "CheckAddress" give the card's label when the line holds it
     * (or ""), "PreName" / "Name" / "Surname" give the parts of the name line, "Birthday" the text
     * after the birthday label.
     */
    public static String getTextLine(String line, String kind) {
        String text = line == null ? "" : line.trim();
        if (kind.equals("IDCard")) {
            String digits = text.replaceAll("[^0-9]", "");
            return digits.length() == 13 ? digits : "";
        } else if (kind.equals("CheckName")) {
            return text.contains(LABEL_NAME) ? LABEL_NAME : "";
        } else if (kind.equals("CheckBirthday")) {
            return text.contains(LABEL_BIRTHDAY) ? LABEL_BIRTHDAY : "";
        } else if (kind.equals("CheckAddress")) {
            return text.contains(LABEL_ADDRESS) ? LABEL_ADDRESS : "";
        } else if (kind.equals("Birthday")) {
            return afterLabel(text, LABEL_BIRTHDAY);
        } else if (kind.equals("PreName") || kind.equals("Name") || kind.equals("Surname")) {
            String[] parts = splitName(afterLabel(text, LABEL_NAME));
            return kind.equals("PreName") ? parts[0] : kind.equals("Name") ? parts[1] : parts[2];
        }
        return "";
    }

    /**
     * Reads the address text of a Thai ID card: kind "HouseNumber" gives the number after
     * "ที่อยู่" (e.g. "99/1"), "Moo" the village number after "หมู่ที่".
     */
    public static String getTextAddress(String address, String kind) {
        String text = address == null ? "" : address.trim();
        String rest = kind.equals("Moo") ? afterLabel(text, LABEL_MOO) : afterLabel(text, LABEL_ADDRESS);
        String[] tokens = rest.split("\\s+");
        return tokens.length == 0 ? "" : tokens[0];
    }

    /** The text after the label, trimmed; the whole text when the label is not there. */
    private static String afterLabel(String text, String label) {
        int i = text.indexOf(label);
        return i < 0 ? text.trim() : text.substring(i + label.length()).trim();
    }

    /** {title, first name, surname} of a name such as "นาย สมชาย ใจดี" or "นายสมชาย ใจดี". */
    private static String[] splitName(String name) {
        String[] result = {"", "", ""};
        String rest = name.trim();
        for (String pre : PRE_NAMES) {
            if (rest.startsWith(pre)) {
                result[0] = pre;
                rest = rest.substring(pre.length()).trim();
                break;
            }
        }
        if (rest.length() == 0) {
            return result;
        }
        String[] tokens = rest.split("\\s+", 2);
        result[1] = tokens[0];
        result[2] = tokens.length > 1 ? tokens[1].trim() : "";
        return result;
    }

    //////////////////// Volley errors ////////////////////

    /** Shows what went wrong with a Volley request as a toast; lang "th" in Thai, else English. */
    public static void AlertVollyError(Context context, VolleyError error, String lang) {
        showVolleyError(context, error, lang);
    }

    /** As AlertVollyError, for fragments (getActivity()) and activities. */
    public static void AlertVollyErrorFragment(Context activity, VolleyError error, String lang) {
        showVolleyError(activity, error, lang);
    }

    /** As AlertVollyError, for adapters and other holders of a plain Context. */
    public static void AlertVollyErrorContext(Context context, VolleyError error, String lang) {
        showVolleyError(context, error, lang);
    }

    private static void showVolleyError(Context context, VolleyError error, String lang) {
        if (context == null) {
            return;
        }
        TastyToast.makeText(context, getVolleyErrorMessage(error, lang), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
    }

    private static String getVolleyErrorMessage(VolleyError error, String lang) {
        boolean en = lang != null && !lang.equals("th");
        if (error instanceof NoConnectionError) {
            return en ? "No internet connection. Please check your network." : "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้ กรุณาตรวจสอบการเชื่อมต่อ";
        } else if (error instanceof TimeoutError) {
            return en ? "The server took too long to answer. Please try again." : "หมดเวลาในการเชื่อมต่อ กรุณาลองใหม่อีกครั้ง";
        } else if (error instanceof AuthFailureError) {
            return en ? "Authentication failed. Please log in again." : "การยืนยันตัวตนล้มเหลว กรุณาเข้าสู่ระบบใหม่อีกครั้ง";
        } else if (error instanceof ServerError) {
            String code = error.networkResponse != null ? " (" + error.networkResponse.statusCode + ")" : "";
            return (en ? "Server error. Please try again." : "เซิร์ฟเวอร์ขัดข้อง กรุณาลองใหม่อีกครั้ง") + code;
        } else if (error instanceof NetworkError) {
            return en ? "Network error. Please try again." : "เครือข่ายขัดข้อง กรุณาลองใหม่อีกครั้ง";
        } else if (error instanceof ParseError) {
            return en ? "The server's answer could not be read." : "ข้อมูลจากเซิร์ฟเวอร์ไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง";
        }
        return en ? "Something went wrong. Please try again." : "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง";
    }

    //////////////////// API response log ////////////////////

    /** Sends the raw answer of a save request to the server's response log (sql_ews SaveLogResponse). */
    public static void SaveLogResponseAPIApplication(Context context, String response, String token, String userId, String url) {
        saveLogResponse(context, response, token, userId, url);
    }

    public static void SaveLogResponseAPIContext(Context context, String response, String token, String userId, String url) {
        saveLogResponse(context, response, token, userId, url);
    }

    public static void SaveLogResponseAPIActivity(Context activity, String response, String token, String userId, String url) {
        saveLogResponse(activity, response, token, userId, url);
    }

    private static void saveLogResponse(Context context, final String response, final String token, final String userId, final String url) {
        if (context == null) {
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, PathFileServers.PathSaveLogResponse, new Response.Listener<String>() {
            @Override
            public void onResponse(String answer) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The log is best effort: a failure here must not disturb the screen.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", token);
                params.put("User_id", userId);
                params.put("url", url);
                params.put("response", response);
                return checkParams(params);
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(request);
    }

    //////////////////// Device ////////////////////

    /** MD5 of the device's ANDROID_ID. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return md5(androidId == null ? "" : androidId);
    }

    /** The Wi-Fi MAC address ("AA:BB:CC:DD:EE:FF"), or "02:00:00:00:00:00" when it cannot be read. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /** The first IPv4 address of the device that is not loopback (mobile data or Wi-Fi), or "". */
    public static String getMobileIPAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** True on large and extra-large screens. */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Switches the context's resources to Thai (Thai place names on maps, Thai texts). */
    public static void setLocalTH(Context context) {
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(new Locale("th"));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Sets the configuration to the device's stock screen density, so a changed display size in
     * the system settings does not resize the layouts, and returns a context built on it. The
     * caller applies the same configuration as its override.
     */
    public static Context SetDensityDpi(Context context, Configuration config) {
        config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        return context.createConfigurationContext(config);
    }

    public static Drawable getDrawable(ImageView imageView, int drawableId) {
        return ContextCompat.getDrawable(imageView.getContext(), drawableId);
    }

    //////////////////// Files ////////////////////

    /** The extension with its dot, as written (".PDF", ".jpg"), or "" when there is none. */
    public static String getFileExtension(String name) {
        if (name == null) {
            return "";
        }
        String fileName = name;
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** The MIME type from the file's extension, "application/octet-stream" when unknown. */
    public static String getMimeType(File file) {
        String ext = getFileExtension(file.getName());
        String type = ext.length() > 1 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase(Locale.US)) : null;
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(file.getName().toLowerCase(Locale.US));
        }
        return type == null ? "application/octet-stream" : type;
    }

    /** The file's size in megabytes (0 when it does not exist). */
    public static double getFileSize(File file) {
        return file.length() / (1024.0 * 1024.0);
    }

    /** The folder Download/&lt;name&gt; on shared storage, created when missing. */
    public static String getAlbumStorageDirDownload(String albumName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), albumName);
        if (!dir.exists() && !dir.mkdirs()) {
            android.util.Log.e("CustomApplication", "Directory not created: " + dir);
        }
        return dir.getPath();
    }

    /** Strips the "/root" or "raw:" prefix some file pickers put before a real storage path. */
    public static String CheckPathRoot(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("raw:")) {
            path = path.substring(4);
        }
        if (path.startsWith("/root/")) {
            path = path.substring(5);
        }
        return path;
    }

    /** The file path behind a content or file URI; the URI's own path when none is known. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0 && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    public static boolean isGoogleDriveUri(Uri uri) {
        return uri != null && ("com.google.android.apps.docs.storage".equals(uri.getAuthority())
                || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority()));
    }

    /** The file's bytes as Base64 (no line breaks), "" when it cannot be read. */
    public static String getBase64FromPath(String path) {
        try {
            return Base64.encodeToString(readFile(new File(path)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A photo as Base64 JPEG, turned upright and scaled to at most 1280 px on its longer side. A
     * file that is not an image is sent as it is.
     */
    public static String getBase64FromPathResize(String path) {
        try {
            Bitmap bitmap = decodeScaled(path, null, 1280);
            if (bitmap == null) {
                return getBase64FromPath(path);
            }
            bitmap = rotate(bitmap, new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return getBase64FromPath(path);
        }
    }

    /** A camera JPEG decoded and turned upright by its EXIF orientation. */
    public static Bitmap getRotatePhoto(byte[] jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return rotate(bitmap, exifOrientation(jpeg));
    }

    /** A camera JPEG decoded at most 1024 px on its longer side, turned upright, for display. */
    public static Bitmap ImageResizeBitMapShow(byte[] jpeg) {
        Bitmap bitmap = decodeScaled(null, jpeg, 1024);
        return rotate(bitmap, exifOrientation(jpeg));
    }

    /** A signature cut to its strokes and scaled to at most 500 px wide, for saving and sending. */
    public static Bitmap EncodeSignature(Bitmap signature) {
        return trimSignature(signature, 500);
    }

    /** As EncodeSignature, at most 300 px wide, the size of the signature box in workflow documents. */
    public static Bitmap EncodeSignatureWorkflow(Bitmap signature) {
        return trimSignature(signature, 300);
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Decodes a file (path) or bytes (jpeg) with a sample size that keeps the longer side near maxSide. */
    private static Bitmap decodeScaled(String path, byte[] jpeg, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        } else {
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path, options) : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSide) {
            float scale = (float) maxSide / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    private static int exifOrientation(byte[] jpeg) {
        try {
            return new ExifInterface(new ByteArrayInputStream(jpeg)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int orientation) {
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Cuts the transparent margin around the strokes (keeping 10 px) and scales down to maxWidth. */
    private static Bitmap trimSignature(Bitmap signature, int maxWidth) {
        if (signature == null) {
            return null;
        }
        int width = signature.getWidth();
        int height = signature.getHeight();
        int[] pixels = new int[width * height];
        signature.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        Bitmap result = signature;
        if (right >= 0) {
            left = Math.max(0, left - 10);
            top = Math.max(0, top - 10);
            right = Math.min(width - 1, right + 10);
            bottom = Math.min(height - 1, bottom + 10);
            result = Bitmap.createBitmap(signature, left, top, right - left + 1, bottom - top + 1);
        }
        if (result.getWidth() > maxWidth) {
            int newHeight = Math.max(1, Math.round(result.getHeight() * (float) maxWidth / result.getWidth()));
            result = Bitmap.createScaledBitmap(result, maxWidth, newHeight, true);
        }
        return result;
    }
}
