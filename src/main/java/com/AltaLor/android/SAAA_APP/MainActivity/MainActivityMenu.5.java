package com.AltaLor.android.SAAA_APP.MainActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.EnhancedWrapContentViewPager;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeContact;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypePlant;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeWorkOrder;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuNew;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.ApproveMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.Activity.ContactList;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListingDataExploreWaitUploadActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkMechanicalActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.SearchPaymentActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.SearchPaymentApproveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.Activity.SclickActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.ApproveWorkflowActivity;
import com.balysv.materialripple.MaterialRippleLayout;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.github.ybq.android.spinkit.SpinKitView;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main menu screen. Shows the pickers that lead into each module, the no-connection and permission
 * alerts, the favorites tutorial and the auto-scrolling "new menu" dialog, and pushes launcher
 * shortcuts for some menus.
 */
public class MainActivityMenu extends AppCompatActivity {
	
	private String StrVersionName;
	
	private SpinKitView spinKitView;
	private LinearLayout LayoutLoading;
	
	private SharedPreferences spTeachFavorites;
    private SharedPreferences.Editor editorTeachFavorites;
	private ShowcaseView showcaseView;
	
	private SharedPreferences spNewMenu;
	private SharedPreferences.Editor editorNewMenu;
	
	private Dialog dialogNewMenu;
    private LinearLayout sliderDotspanel;
    private boolean StatusShowAssess;
	private CheckBox checkBoxStop;

	private EnhancedWrapContentViewPager viewPager;
	private MyViewPagerAdapter myViewPagerAdapter;
	private ArrayList<ArrayMenuNew> arrayMenuNews = new ArrayList<>();
	private Timer timer;

	private ImageView[] dots;
    private int dotscount;
	
    public static Context context;
    public static DrawerLayout drawerLayout;
	
	private RelativeLayout content;

    private SharedPreferences.Editor editor;
	
    private void SelectTypeContact() {
        // Built with the application object, not this activity; the buttons still start screens
        // from this activity.
        final NiftyDialogBuilderTypeContact dialogBuilder = NiftyDialogBuilderTypeContact.getInstance(getApplication());
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);

        dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivityMenu.this, ContactList.class);
                // NEW_TASK lets the start succeed from either a task context or the application
                // context used by the dialog.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        dialogBuilder.getRippleBlue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivityMenu.this, SclickActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        dialogBuilder.show();
    }
    private void SelectTypeWorkOrder() {
        final NiftyDialogBuilderTypeWorkOrder dialogBuilder = NiftyDialogBuilderTypeWorkOrder.getInstance(this);
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);

        dialogBuilder.getRippleType1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the static context field, which must be assigned before this button is
                // tapped.
                Intent i = new Intent(context, CalendarWorkMechanicalActivity.class);
                // Both buttons open the same calendar screen; only the type extra differs ("1" or
                // "2").
                i.putExtra("type","1");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        dialogBuilder.getRippleType2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CalendarWorkMechanicalActivity.class);
                i.putExtra("type","2");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        dialogBuilder.show();
    }
    private void SetActionBar() {
        // A transparent scrim leaves the shifted content fully visible beside the drawer.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Shift the main content along with the opening drawer
                float moveFactor = (drawerView.getWidth() * slideOffset);

                content.setTranslationX(moveFactor);

            }
        };
        drawerLayout.addDrawerListener(mDrawerToggle);
    }
    /**
     * Pushes a launcher shortcut for a menu code, labelled labelmenu, using the drawable named by
     * fileicon.
     */
    private void SetShortCutsMenu(String code, String labelmenu, String fileicon) {
        // Dynamic shortcuts exist from API 25 (N_MR1); on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {

                ShortcutInfoCompat shortcut;

                // getIdentifier returns 0 when fileicon names no drawable in this package.
                int res = getResources().getIdentifier(fileicon, "drawable", context.getPackageName());

                // Only codes 10, 11, 15, 40 and 45 map to a screen. code must not be null, and it
                // also becomes the shortcut id, so pushing the same code again replaces that
                // shortcut.
                if (code.equals("10")) {
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ApproveLeaveActivity.class).setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else if (code.equals("11")) {
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ApproveMBOandMIB.class).setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else if (code.equals("15")) {
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ApproveWorkFlow.class).setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else if (code.equals("40")) {
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ApproveWorkflowActivity.class).setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else if (code.equals("45")) {
                    // The explore list opens with status "0" as an extra.
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ListingDataExploreWaitUploadActivity.class)
                                    .putExtra("status","0")
                                    .setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else {
                    // Unknown codes leave the shortcuts unchanged.
                    return;
                }
                ShortcutManagerCompat.pushDynamicShortcut(getApplicationContext(), shortcut);
            }
        }
    }
    //SHOW CASE
    private void ShowCase() {
        showcaseView = new ShowcaseView.Builder(this)
                .setStyle(R.style.CustomShowcaseTheme)
                .setTarget(new ViewTarget(R.id.manage_favorites, this))
                .setContentTitle("จัดการเมนู")
                .setContentText("ปรับแต่งเมนูในหน้าหลัก ตามเมนูที่คุณใช้บ่อยเพื่อการใช้งานที่สะดวกรวดเร็วขึ้น")
                .hideOnTouchOutside()
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        // Runs whenever the showcase hides, including a touch outside, and marks
                        // the tutorial as seen. commit writes synchronously. spTeachFavorites must
                        // be set before this fires.
                        editorTeachFavorites = spTeachFavorites.edit();
                        editorTeachFavorites.putString("StatusTeach", "1");
                        editorTeachFavorites.commit();
                    }
                })
                .replaceEndButton(R.layout.view_custom_button)
                .build();
    }
    //DIALOG
    private void ShowDialogAlertNoConnect() {
        Dialog customDialog = new Dialog(this);
        // No Title
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_alert_connect_fail);
        // ยกเลิก Dialog
        customDialog.setCancelable(false);
        // Transparent window background lets the layout's own shape show without the default
        // dialog frame.
        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // เปิดให้เห็น เต็มจอ
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = customDialog.getWindow();
        // Copy the current attributes first so only width and height change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        MaterialRippleLayout GoTryAgain = (MaterialRippleLayout)customDialog.findViewById(R.id.try_again);
        GoTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the loading state before reloading, so the screen isn't left blank while
                // CheckTempItemMenu runs.
                LayoutLoading.setVisibility(View.VISIBLE);
                spinKitView.setVisibility(View.VISIBLE);
                CheckTempItemMenu();
                customDialog.dismiss();
                customDialog.cancel();
            }
        });
        customDialog.show();
    }
    private void ShowDialogAlertPermissions(String message) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("แจ้งเตือน!");
        alertDialog.setCancelable(false);
        alertDialog.setContentText(message);
        alertDialog.setCancelText("ยกเลิก");
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        alertDialog.showCancelButton(true);
        alertDialog.setConfirmText("ตั้งค่า");
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                Intent intent = new Intent();
                // Opens this app's details screen in system settings, where permissions can be
                // granted.
                intent.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // Needed because the intent may start outside the current task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }
    private void ShowDialogSelectTypePlant() {
        final NiftyDialogBuilderTypePlant dialogBuilder = NiftyDialogBuilderTypePlant.getInstance(getApplication());

        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);

        dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the contact dialog, both choices here also close the dialog after
                // starting the screen.
                Intent i = new Intent(MainActivityMenu.context, SearchPaymentActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivityMenu.context.startActivity(i);
                dialogBuilder.dismiss();
                dialogBuilder.cancel();
            }
        });

        dialogBuilder.getRippleOrange().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivityMenu.context, SearchPaymentApproveActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivityMenu.context.startActivity(i);
                dialogBuilder.dismiss();
                dialogBuilder.cancel();
            }
        });

        dialogBuilder.show();
    }
    /**
     * Shows the new-menu pager with one dot per page, advances it every 8 seconds, and after it
     * closes checks the assessment.
     */
    private void ShowMenuNew() {

        // Cleared on each showing so the dismiss listener below calls LoadCheckAssessPoint once
        // per showing of this dialog.
        StatusShowAssess = false;
        // Cancel the timer from an earlier showing so two timers never advance the pager together.
        if(timer!=null) {
        	timer.cancel();
        }

        dialogNewMenu = new Dialog(MainActivityMenu.this);
        dialogNewMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNewMenu.setContentView(R.layout.dialog_viewpage_new_menu);
        dialogNewMenu.setCancelable(true);
        dialogNewMenu.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // ให้เเสดงอยู่ตรงกลางเเบบเต็มจอ
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogNewMenu.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, but only as tall as its content.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // VIEW
        viewPager = dialogNewMenu.findViewById(R.id.view_pager_new_menu);
        sliderDotspanel = (LinearLayout) dialogNewMenu.findViewById(R.id.layoutDots);
        checkBoxStop = dialogNewMenu.findViewById(R.id.check_stop);
        // The limit equals the item count, so every page stays built while the user or the timer
        // moves between them.
        viewPager.setOffscreenPageLimit(arrayMenuNews.size());
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        ImageView cancelDialog = (ImageView)dialogNewMenu.findViewById(R.id.cancel);

        dotscount = myViewPagerAdapter.getCount();
        dots = new ImageView[dotscount];
        // Add page indicator dots
        for (int i = 0; i < dotscount; i++) {
            dots[i] = new ImageView(getApplication());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins are raw pixels, 8 on each side of every dot.
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }
        // Requires the adapter to report at least one page, since dots[0] must exist.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

        // Advance to the next page, wrapping back to the first one
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps after the last item: with 3 items the pages run 0, 1, 2, 0, 1, and so on.
                if (viewPager.getCurrentItem() < arrayMenuNews.size() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else {
                    viewPager.setCurrentItem(0, true);
                }
            }
        };

        // The TimerTask runs on the Timer's own thread, so it only posts Update to the handler,
        // which was created on the thread that built the dialog; the page change then runs there.
        // First advance after 8000 ms, then every 8000 ms until the timer is cancelled.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 8000, 8000);

        checkBoxStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spNewMenu = getSharedPreferences("TempNewMenu" , MODE_PRIVATE);
                // Both states write StatusStop together with the current StrVersionName, so the
                // stored choice is always paired with the version it was made under.
                if (checkBoxStop.isChecked()) {
                    editorNewMenu = spNewMenu.edit();
                    editorNewMenu.putString("StatusStop", "1");
                    editorNewMenu.putString("VersionCheck", StrVersionName);
                    editorNewMenu.commit();
                } else {
                    editorNewMenu = spNewMenu.edit();
                    editorNewMenu.putString("StatusStop", "0");
                    editorNewMenu.putString("VersionCheck", StrVersionName);
                    editorNewMenu.commit();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any exception here, such as a position past the end of dots, is printed and
                // ignored, leaving the indicator as it was.
                try {

                    for (int i = 0; i < dotscount; i++) {
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                    }
                    dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNewMenu.dismiss();
                dialogNewMenu.cancel();
            }
        });
        dialogNewMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The flag keeps LoadCheckAssessPoint to a single call even if a dismiss is
                // reported more than once.
                if (!StatusShowAssess) {
                    StatusShowAssess = true;
                    LoadCheckAssessPoint();
                }
            }
        });
        dialogNewMenu.show();
    }

}
