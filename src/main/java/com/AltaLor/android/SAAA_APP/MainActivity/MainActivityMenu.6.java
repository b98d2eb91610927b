package com.AltaLor.android.SAAA_APP.MainActivity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.EnhancedWrapContentViewPager;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuPR;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListingDataExploreWaitUploadActivity;
import com.facebook.common.internal.ImmutableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivityMenu extends AppCompatActivity {

    public static List<String> listPermissionsNeeded = new ArrayList<>();

    private String UserID, ValueUserQrCode;

    private String StrVersionName;
    private ProgressDialog progressSaveDialog;
    private ArrayList<ArrayMenuPR> arrayMenuPR = new ArrayList<ArrayMenuPR>();
    private EnhancedWrapContentViewPager viewPagerPR;
    private Timer timer;
    private ImageView[] dotsPR;
    private LinearLayout sliderDotspanelPR;
    private CheckBox checkBoxStopPR;
    private Dialog dialogNewMenuPR;
    private SharedPreferences spNewMenuPR;
    private SharedPreferences.Editor editorNewMenuPR,editor;

    private int dotscountPR;
    private MyViewPagerAdapterPR myViewPagerAdapterPR;

   //section new menu
    private void ShowMenuPR(){
        // Cancel any timer left from an earlier showing, so two timers never advance the pages at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        dialogNewMenuPR = new Dialog(MainActivityMenu.this);
        dialogNewMenuPR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNewMenuPR.setContentView(R.layout.dialog_viewpage_new_menu);
        dialogNewMenuPR.setCancelable(true);
        dialogNewMenuPR.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Dialog fills the width and wraps its content in height
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogNewMenuPR.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        viewPagerPR = (EnhancedWrapContentViewPager) dialogNewMenuPR.findViewById(R.id.view_pager_new_menu);
        sliderDotspanelPR = (LinearLayout)dialogNewMenuPR .findViewById(R.id.layoutDots);
        checkBoxStopPR = (CheckBox)dialogNewMenuPR.findViewById(R.id.check_stop);
        // Keeps every page alive, so no page is rebuilt while sliding.
        viewPagerPR.setOffscreenPageLimit(arrayMenuPR.size());
        myViewPagerAdapterPR = new MyViewPagerAdapterPR();
        viewPagerPR.setAdapter(myViewPagerAdapterPR);
        ImageView btnCancel = (ImageView)dialogNewMenuPR .findViewById(R.id.cancel);
        dotscountPR  = myViewPagerAdapterPR.getCount();
        dotsPR  = new ImageView[dotscountPR ];

        for (int i = 0; i < dotscountPR; i++) {
            dotsPR [i] = new ImageView(getApplication());
            dotsPR [i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            sliderDotspanelPR.addView(dotsPR [i], params);
        }
        // Assumes the adapter has at least one page, because dot 0 must exist.
        dotsPR [0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

        // The Handler is bound to the thread that calls this method. The timer thread posts to it
        // because the pager must only be changed on that thread.
        final Handler handler = new Handler();
        final Runnable slideRunnable = new Runnable() {
            @Override
            public void run() {
                // Wraps to the first page after the last. With 3 pages the order is 0, 1, 2, 0.
                if (viewPagerPR.getCurrentItem() < arrayMenuPR.size() - 1) {
                    viewPagerPR.setCurrentItem(viewPagerPR.getCurrentItem() + 1, true);
                } else {
                    viewPagerPR.setCurrentItem(0, true);
                }
            }
        };

        // Timer setup
        timer = new Timer();
        // The first slide comes after 8 seconds, then every 8 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(slideRunnable);
            }
        }, 8000, 8000);

        //การตรวจสอบ checkbox
        checkBoxStopPR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mode 0 is MODE_PRIVATE.
                spNewMenuPR = getSharedPreferences("TempNewMenuPR", 0);
                //ใช่
                if (checkBoxStopPR.isChecked() == true) {
                    editorNewMenuPR =  spNewMenuPR.edit();
                    editorNewMenuPR.putString("StatusStop", "1");

                }
                //ไม่ใช่
                else if (checkBoxStopPR.isChecked() == false) {
                    editorNewMenuPR =  spNewMenuPR.edit();
                    editorNewMenuPR.putString("StatusStop", "0");
                }
                // The version name is stored with the flag on every click, in both states.
                editorNewMenuPR.putString("VersionCheck", StrVersionName);
                // commit writes synchronously before returning.
                editorNewMenuPR.commit();
            }
        });

        viewPagerPR.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {}

            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // Guards against a selected index outside the dots array.
                try {
                    for (int i1 = 0; i1 < dotscountPR; i1++) {
                        dotsPR [i1].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                    }
                    dotsPR [i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNewMenuPR.dismiss();
                dialogNewMenuPR.cancel();
            }
        });

        // Runs on every dismissal: the cancel button, back, or a touch outside, since the dialog
        // is cancelable.
        dialogNewMenuPR.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                CheckMenuNew();
            }
        });

        dialogNewMenuPR.show();
    }

    //การแสดง notification รอการอัพโหลด
    private void ShowNotificationAlertUpload(int ValueWaitUpload) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        String channelId = "Service_Alert_SAAA-APP";
        //สำหรับ Android 8.0 ขึ้นไป
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once. After creation its importance is fixed by the
            // system.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "com.AltaLor.android.SAAA_APP", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Description_Alert_SAAA-APP");
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, channelId);
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setTicker("รายการแจ้งเตือน");
        builder.setSmallIcon(R.drawable.ic_explore);
        builder.setContentTitle("รายการรออัพโหลด " + ValueWaitUpload + " รายการ");
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setCategory(Notification.CATEGORY_MESSAGE);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setPriority(4);
        builder.setContentText("คุณมีรายการประเมินปริมาณไม้ค้างการอัพโหลด");

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText("คุณมีรายการประเมินปริมาณไม้ค้างการอัพโหลด");
        builder.setStyle(bigTextStyle);

        Intent resultIntent = new Intent(this, ListingDataExploreWaitUploadActivity.class);
        resultIntent.putExtra("status","0");
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with the same intent means every notification shares one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                resultIntent, PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);
        // The id comes from the current time, so each call posts a separate notification instead
        // of replacing the last one.
        int id = (int) System.currentTimeMillis();
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
    }

    private boolean checkAndRequestPermissions() {

        // The static list is replaced on each call and shared with
        // checkAndRequestPermissionsQrcode, so it holds only the result of the latest check.
        listPermissionsNeeded = new ArrayList<>();

        int PermissionCallWrite = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int PermissionCallRead = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();

        } else {
            if (PermissionCallWrite != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (PermissionCallRead != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

        }

        // Returns true only when nothing was added. On API 30 and above nothing is added here, so
        // the result is always true.
        if (listPermissionsNeeded.isEmpty() == false) {
            return false;
        } else {
            return true;
        }

    }

    //section qr code methods
    public static boolean checkAndRequestPermissionsQrcode(Context contextOpen) {

        listPermissionsNeeded = new ArrayList<>();

        int PermissionCallCamera = ContextCompat.checkSelfPermission(contextOpen, Manifest.permission.CAMERA);

        if (PermissionCallCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (listPermissionsNeeded.isEmpty() == false) {
            return false;
        } else {
            return true;
        }

    }

    private Bitmap generateQrcode() {
        Bitmap bmp = null;

        QRCodeWriter qrcodeWriter = new QRCodeWriter();
        try {
            // UTF-8 bytes are re-read as ISO-8859-1 so each byte becomes one char. ZXing writes QR
            // byte mode as ISO-8859-1 by default, so the code carries the original UTF-8 bytes. A
            // Thai character takes 3 bytes and so becomes 3 chars here.
            String utf8String = new String(ValueUserQrCode.toString().getBytes("UTF-8"), "iso-8859-1");
            // The result is a 150 by 150 matrix with a quiet zone of one module.
            BitMatrix bitMatrix = qrcodeWriter.encode(utf8String, BarcodeFormat.QR_CODE, 150, 150, ImmutableMap.of(EncodeHintType.MARGIN,1));
            bmp = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);

            // The requested size is square, so the width and height bounds are equal.
            for (int x = 0; x < bitMatrix.getHeight(); x++) {
                for (int y = 0; y < bitMatrix.getWidth(); y++) {
                    // Light modules are left transparent, so whatever is drawn behind the image
                    // shows through.
                    bmp.setPixel(x, y,(bitMatrix.get(x, y) ? Color.BLACK :  Color.TRANSPARENT));
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any failure, including a null ValueUserQrCode, ends here and the method returns
            // null. Callers must handle a null bitmap.
            e.printStackTrace();
        }
        return bmp;
    }

    private Bitmap getBitmapFromView(View view) {
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is drawn first so the view's content lands on top. Views without a
        // background get white.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions this lists only the app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    final File saveBitMap(View drawView, RelativeLayout relativeLayoutContent) {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SAAA_APP");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                // Returns null if the folder cannot be created.
                return null;
            }
        }

        // One file per user, so saving again overwrites that user's card. For example, UserID
        // "123" gives EmployeeCard_123.png.
        String filePath =pictureFileDir.getPath() + File.separator
                + "EmployeeCard" + "_" + UserID + ".png";

        File pictureFile = new File(filePath);
        Bitmap bitmapSave = getBitmapFromView(drawView);
        try {
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmapSave.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This also shows the content layout again and dismisses progressSaveDialog, which must
        // already exist.
        scanMediaFile(pictureFile, relativeLayoutContent);

        return pictureFile;
    }

    //การสแกนสื่อ
    private void scanMediaFile(File photo,RelativeLayout relativeLayoutContent) {
        // The broadcast asks the media scanner to add the file so it appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);

        Toast.makeText(getApplication(), "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_SHORT).show();

        relativeLayoutContent.setVisibility(View.VISIBLE);
        progressSaveDialog.dismiss();
    }

    // section backRightOld
    public int brightness;
    private void setBrightnessOld() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // Settings.System.canWrite exists only from API 23.
        if (currentApiVersion >= 23) {
            if (Settings.System.canWrite(this)) {
                // Gives -1 if the setting is missing. brightness stays unchanged when write
                // permission is absent.
                brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
            }
        }
    }
}
