/*
 * Shows a person's time-stamp records as markers on a Google map, with a detail card for the
 * tapped marker. onCreate builds the views and requests the map. onMapReady stores the map, and
 * then LoadDataGetIntent waits one second behind a progress dialog before calling getValueIntent.
 * getValueIntent parses the intent's JSON into EventDay lists and adds one marker per record once
 * Glide has finished loading that record's photo. Each marker and its record share a number from
 * the NumMAp counter; SetDetail uses that number to find the record for a tapped marker, fill the
 * card and wire its photo and navigation buttons. A floating button fades in a small card for
 * switching between normal and hybrid map types.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayDataTimeStampCalendar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayTimeImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom.EventDay;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnMapReadyCallback so ShowInitMap can pass the activity to getMapAsync; all marker
 * loading waits for that callback.
 */
public class ActivityLocationTimeStampMyself extends AppCompatActivity implements OnMapReadyCallback {
    //Activity
    private Toolbar toolbar;
    /**
     * Detail card for a tapped marker. Only the marker click listener changes its visibility, and
     * it only ever sets it to VISIBLE.
     */
    private CardView cardDetail;

    //////google map
    private SupportMapFragment supportMapFragment;
    /**
     * Assigned only in onMapReady. getValueIntent and the map-type buttons dereference it, so they
     * need the map to have been delivered first.
     */
    private GoogleMap googleMap;
    /**
     * Starting camera target that onMapReady zooms to at level 6, before any marker exists.
     */
    private LatLng thailand;
    /**
     * Raw text halves of the log_location of the record last matched in SetDetail. The two
     * navigation buttons read them at click time, so they follow the most recently matched record.
     */
    private String Lat, Long;
    /**
     * Created in LoadDataGetIntent. It is dismissed either by the posted runnable or in onDestroy,
     * whichever runs first.
     */
    private ProgressDialog progressDialog;
    /**
     * Parsed days from the intent. getValueIntent replaces this list and then stamps marker
     * numbers on its record objects, and SetDetail searches those same objects. Rebuilding the
     * list after markers exist would leave its records without numbers.
     */
    private ArrayList<EventDay> eventDayValueCustomers = new ArrayList<>();

    //TypeMap
    private CardView cardTypeMap;
    /**
     * Toggles cardTypeMap. InitView raises it above the map fragment so taps reach it.
     */
    private FloatingActionButton FbtnSelectTypeMap;
    private ImageView  ImageCancel;
    private SelectableRoundedImageView ImageNORMAL, ImageHYBRID;
    private TextView TextNORMAL, TextHYBRID;
    /**
     * Row backgrounds of the two map-type choices. The NORMAL and HYBRID listeners swap their
     * colours to highlight the chosen type.
     */
    private RelativeLayout LayoutNORMAR,LayoutHYBRID;
    private SharedPreferences spLanguage;
    /**
     * Set in attachBaseContext, which runs before onCreate, and passed to SettingLanguage.wrap.
     */
    private String Language;

    /**
     * Numbers markers in the order their Glide loads finish, starting at 1. The same value goes to
     * the record through setNumMAp and to the marker tag as a String, which is how SetDetail pairs
     * them. It is never reset, so each value is handed out once per activity.
     */
    private int NumMAp  = 0;

    //Meet My Custom

    public LinearLayout  LayoutTime,LayoutSurvey,LayoutComment,LayoutNameSurvey,LayoutIdcardSurvey,LayoutTelSurvey;
    /**
     * Card fields. The plain names belong to LayoutTime and the names ending in Survey belong to
     * LayoutSurvey. SetDetail writes date, time, comment and image count to both sets, so
     * whichever panel is visible is filled.
     */
    public TextView textTypeTime,textDate,textTime,textSite,textComment,textNumImage,textTypeSurvey,textIDCardSurvey,textDateSurvey,textTimeSurvey,textNameSurvey,textTelSurvey,textNumImageSurvey,textCommentSurvey;
    /**
     * navigation and navigationSurvey open driving directions; rippleImage and rippleImageSurvey
     * open the record's photos. SetDetail re-attaches their listeners on each marker tap.
     */
    public MaterialRippleLayout navigation,rippleImage,navigationSurvey,rippleImageSurvey;

    //InitView
    private void InitView()
    {
        // Must run before every findViewById below and before ShowInitMap, which looks up the map
        // fragment inside this layout.
        setContentView(R.layout.activity_location_myself_meet_customer);

        //Toolbar
        {
            toolbar = findViewById(R.id.toolbar);
            // The title is hidden. onOptionsItemSelected handles the home-as-up arrow by finishing
            // the activity.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        cardDetail = findViewById(R.id.layout_detail);
        cardTypeMap = findViewById(R.id.card_type_map);

        LayoutTime = findViewById(R.id.layout_type_time);
        LayoutSurvey = findViewById(R.id.layout_type_survey);
        LayoutComment = findViewById(R.id.layout_comment);

        textTypeTime = findViewById(R.id.type_time);
        textDate = findViewById(R.id.date);
        textTime = findViewById(R.id.time);
        textSite = findViewById(R.id.site);
        textComment = findViewById(R.id.comment);
        textNumImage = findViewById(R.id.num_image);
        navigation = findViewById(R.id.navigation);
        rippleImage = findViewById(R.id.image);

        LayoutNameSurvey = findViewById(R.id.layout_name_survey);
        LayoutIdcardSurvey = findViewById(R.id.layout_idcard_survey);
        LayoutTelSurvey = findViewById(R.id.layout_tel_survey);

        textTypeSurvey = findViewById(R.id.type_survey);
        textIDCardSurvey = findViewById(R.id.id_card_survey);
        textDateSurvey= findViewById(R.id.date_survey);
        textTimeSurvey= findViewById(R.id.time_survey);
        textNameSurvey= findViewById(R.id.name_survey);
        textTelSurvey= findViewById(R.id.tel_survey);
        textNumImageSurvey= findViewById(R.id.num_image_survey);
        textCommentSurvey= findViewById(R.id.comment_survey);
        navigationSurvey = findViewById(R.id.navigationSurvey);
        rippleImageSurvey = findViewById(R.id.image_survey);

        FbtnSelectTypeMap = findViewById(R.id.listmap);
        // Raised above the map fragment, which shares the layout, so the button stays visible and
        // clickable.
        FbtnSelectTypeMap.bringToFront();

        ImageCancel = findViewById(R.id.cancel);
        ImageNORMAL = findViewById(R.id.NORMAL);
        ImageHYBRID = findViewById(R.id.HYBRID);
        TextNORMAL  = findViewById(R.id.TEXT_NORMAL);
        TextHYBRID  = findViewById(R.id.TEXT_HYBRID);
        LayoutNORMAR = findViewById(R.id.R_NORMAR);
        LayoutHYBRID = findViewById(R.id.R_HYBRID);



        //Set Thailand
        thailand = new LatLng(13.765118, 100.538225);

        //Set local Text
        CustomApplication.setLocalTH(getBaseContext());

        // Keeps the toolbar drawn above the map and the overlays that share its parent.
        toolbar.bringToFront();
    }

    /////////////InitMap
    private void ShowInitMap()
    {
        // The fragment is declared in the layout set by InitView, so this lookup depends on
        // InitView having run.
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // onMapReady is called back later on the main thread; nothing is loaded until then.
        supportMapFragment.getMapAsync(this);
        MapsInitializer.initialize(ActivityLocationTimeStampMyself.this);
    }

    /////////////LoadDataGetIntent
    private void LoadDataGetIntent()
    {
        // The spinner cannot be cancelled, so the user waits out the one-second delay below.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler binds to the looper of the calling thread. This method is called from
        // onMapReady on the main thread, so the posted runnable runs on the UI thread.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    // Fixed one-second pause before loading. An interrupt is swallowed, and
                    // loading then proceeds at once.
                    Thread.sleep(1000);
                }
                catch (Exception e)
                {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        // The activity may close during the pause. Returning here keeps the
                        // runnable from touching a destroyed activity, and onDestroy has already
                        // dismissed the dialog.
                        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                        {
                            return;
                        }
                        progressDialog.dismiss();
                        // Runs on the main thread after the dialog closes, with googleMap already
                        // set by onMapReady.
                        getValueIntent();
                    }
                });
            }
        });
        thread.start();
    }

    //ShowDetailMap
    private void SetDetail(Marker marker)
    {
        // Walks every day and record looking for the one whose stored number matches the tapped
        // marker, then fills the card from that record. Days with an empty record list are
        // skipped.
        if(eventDayValueCustomers.size() != 0)
        {
            for (int i =0; i< eventDayValueCustomers.size();i++)
            {
                EventDay eventDay = eventDayValueCustomers.get(i);
                if(eventDay.getArrayDataTimeStampCalendar().size() !=0)
                {
                    // Records are only searched while the map exists; without a map no markers,
                    // and so no numbers, were created.
                    if(googleMap != null)
                    {
                        for (int j =0; j< eventDay.getArrayDataTimeStampCalendar().size();j++)
                        {
                            ArrayDataTimeStampCalendar dataTimeStampCalendar = eventDay.getArrayDataTimeStampCalendar().get(j);
                            // Both sides are turned into Strings before comparing, because the
                            // record holds the number given to setNumMAp while the tag was stored
                            // as a String. For example, record number 4 matches tag "4".
                            if(String.valueOf(dataTimeStampCalendar.getNumMAp()).equals(String.valueOf(marker.getTag())))
                            {
                                final String loglocation = dataTimeStampCalendar.getlog_location();
                                // log_location is "lat,lng" text. For example,
                                // "13.765118,100.538225" gives Lat "13.765118" and Long
                                // "100.538225". A value without a comma makes the index-1 access
                                // throw.
                                String[] Tslatlong = loglocation.split(",");
                                Lat  = Tslatlong[0];
                                Long = Tslatlong[1];

                                // Records whose machine_number is "application" use the time panel
                                // with an in/out label and no comment row. All other records
                                // branch on time_type below.
                                if(dataTimeStampCalendar.getmachine_number().equals("application"))
                                {
                                    LayoutSurvey.setVisibility(View.GONE);
                                    LayoutTime.setVisibility(View.VISIBLE);

                                    // type "in" selects the clock-in label; any other type selects
                                    // the clock-out label.
                                    if(dataTimeStampCalendar.gettype().equals("in"))
                                    {
                                        textTypeTime.setText("ลงเวลาเข้างาน");
                                    }
                                    else
                                    {
                                        textTypeTime.setText("ลงเวลาออกงาน");
                                    }
                                    textSite.setText(dataTimeStampCalendar.getsite());
                                    LayoutComment.setVisibility(View.GONE);
                                }
                                else
                                {
                                    // time_type "3" also uses the time panel, but with the comment
                                    // row shown.
                                    if(dataTimeStampCalendar.gettime_type().equals("3"))
                                    {
                                        LayoutSurvey.setVisibility(View.GONE);
                                        LayoutTime.setVisibility(View.VISIBLE);

                                        textTypeTime.setText("ลงเวลานอกสถานที่");
                                        textSite.setText(dataTimeStampCalendar.getsite());
                                        LayoutComment.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        LayoutSurvey.setVisibility(View.VISIBLE);
                                        LayoutTime.setVisibility(View.GONE);
                                        // time_type "2" uses the survey panel with the customer
                                        // name, ID card and phone rows hidden. Any other value
                                        // shows those rows under the survey label.
                                        if(dataTimeStampCalendar.gettime_type().equals("2"))
                                        {
                                            LayoutNameSurvey.setVisibility(View.GONE);
                                            LayoutIdcardSurvey.setVisibility(View.GONE);
                                            LayoutTelSurvey.setVisibility(View.GONE);

                                            textTypeSurvey.setText("ลงเวลานอกสถานที่");
                                        }
                                        else
                                        {
                                            textTypeSurvey.setText("สำรวจแปลง");
                                            LayoutNameSurvey.setVisibility(View.VISIBLE);
                                            LayoutIdcardSurvey.setVisibility(View.VISIBLE);
                                            LayoutTelSurvey.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                // The date and time are written to both panels.
                                // CustomApplication.datemonthFull formats the raw date once for
                                // both.
                                String datetimestamp = CustomApplication.datemonthFull(dataTimeStampCalendar.getdate());
                                textDate.setText(datetimestamp);
                                textTime.setText(dataTimeStampCalendar.gettime() + " น.");
                                textDateSurvey.setText(datetimestamp);
                                textTimeSurvey.setText(dataTimeStampCalendar.gettime() + " น.");


                                // Builds the name from its non-empty parts. For example, name "A"
                                // with surname "B" gives "A B"; an empty name with surname "B"
                                // gives " B"; both empty give an empty string.
                                String fullname = "";
                                if(dataTimeStampCalendar.getcus_name().length() != 0)
                                {
                                    fullname = dataTimeStampCalendar.getcus_name();
                                }
                                if(dataTimeStampCalendar.getcus_surname().length() != 0)
                                {
                                    fullname = fullname + " " + dataTimeStampCalendar.getcus_surname();
                                }
                                else
                                {
                                    fullname = fullname + "";
                                }
                                textNameSurvey.setText(fullname);

                                String getcus_id_card =dataTimeStampCalendar.getcus_id_card();
                                // An empty ID shows "-". Inside this branch the length is above
                                // zero, so only IDs of 13 or more characters receive dashes;
                                // shorter ones are shown as they are.
                                if(getcus_id_card.length() != 0 && !getcus_id_card.equals(""))
                                {
                                    if(getcus_id_card.length() <= 0 || getcus_id_card.length() >= 13 )
                                    {
                                        // Dashes are inserted counting from the end. For
                                        // "1234567890123" the steps give "123456789012-3", then
                                        // "1234567890-12-3", then "12345-67890-12-3", and finally
                                        // "1-2345-67890-12-3".
                                        StringBuffer formattedCard = new StringBuffer(getcus_id_card);
                                        formattedCard.insert(getcus_id_card.length() - 1, "-");
                                        formattedCard.insert(formattedCard.length() - 4, "-");
                                        formattedCard.insert(formattedCard.length() - 10, "-");
                                        formattedCard.insert(formattedCard.length() - 15, "-");
                                        getcus_id_card = formattedCard.toString();
                                    }
                                    textIDCardSurvey.setText(getcus_id_card);
                                }
                                else
                                {
                                    textIDCardSurvey.setText("-");
                                }

                                // An empty phone number, and an empty comment below, fall back to
                                // "-".
                                if(dataTimeStampCalendar.getcus_tel().length() != 0)
                                {
                                    textTelSurvey.setText(dataTimeStampCalendar.getcus_tel());
                                }
                                else
                                {
                                    textTelSurvey.setText("-");
                                }

                                if(dataTimeStampCalendar.getcomment().length() != 0)
                                {
                                    textComment.setText(dataTimeStampCalendar.getcomment());
                                    textCommentSurvey.setText(dataTimeStampCalendar.getcomment());
                                }
                                else
                                {
                                    textComment.setText("-");
                                    textCommentSurvey.setText("-");
                                }

                                // With no gallery entries the count reads "(1)", because the image
                                // button then opens the single file_path photo. Otherwise it shows
                                // the gallery size, for example "(3)".
                                if (dataTimeStampCalendar.getArrayTimeImage().size() <= 0)
                                {
                                    textNumImage.setText("(1)");
                                    textNumImageSurvey.setText("(1)");
                                }
                                else
                                {
                                    textNumImage.setText("(" + dataTimeStampCalendar.getArrayTimeImage().size() + ")");
                                    textNumImageSurvey.setText("(" + dataTimeStampCalendar.getArrayTimeImage().size() + ")");
                                }

                                // The listeners capture this record and replace those set by any
                                // earlier tap. An empty gallery opens the file_path photo;
                                // otherwise the gallery dialog opens.
                                final String files = dataTimeStampCalendar.getfile_path();
                                rippleImage.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {

                                        if (dataTimeStampCalendar.getArrayTimeImage().size() == 0) {
                                            ShowDialogImage(files);
                                        } else {
                                            showViewImageSurvey(v, dataTimeStampCalendar.getArrayTimeImage());
                                        }
                                    }
                                });

                                rippleImageSurvey.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {

                                        if (dataTimeStampCalendar.getArrayTimeImage().size() == 0) {
                                            ShowDialogImage(files);
                                        } else {
                                            showViewImageSurvey(v, dataTimeStampCalendar.getArrayTimeImage());
                                        }
                                    }
                                });
                                // Leaves only the inner loop. The outer loop still checks the
                                // remaining days, but each number is assigned once, so no further
                                // record matches.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Attached on every call, even when no record matched, and reads Lat and Long at click
        // time. For example, the query becomes "google.navigation:q=13.765118 100.538225". The
        // intent is restricted to the Google Maps app package, so startActivity throws
        // ActivityNotFoundException when that app is absent.
        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Lat +" "+Long);
                Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });

        // Same directions intent for the button on the survey panel.
        navigationSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Lat +" "+Long);
                Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });
    }

    ////Show Dialog Info Image
    private void ShowDialogImage(String image)
    {
        // Full-screen viewer for a record's single photo. The dialog opens even when image is
        // null; in that case only an error toast appears and the image view stays empty.
        final Dialog dialogdefault = new Dialog(ActivityLocationTimeStampMyself.this,R.style.AppTheme_AppBarOverlay);
        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
        View promptView = layoutInflater.inflate(R.layout.dialog_full_image,null);
        dialogdefault.setContentView(promptView);

        TextView cancel  =  dialogdefault.findViewById(R.id.cancel);
        final CustomViewPagerMageView full_image = promptView.findViewById(R.id.full_imageplan);

        if(image != null)
        {
            // Glide shows bg_load_fail_v when the load fails or the model is null.
            Glide.with(this)
                    .load(image)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v).into(full_image);
        }
        else
        {
            TastyToast.makeText(getApplication(), "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogdefault.cancel();
                dialogdefault.dismiss();
            }
        });

        dialogdefault.show();
    }

    ///////setDataTimeStamp
    private void getValueIntent()
    {
        // Reads three string extras: json_event holding the EventDay list, date, and status_type.
        // All three must be present, because new String(null) throws. The parsed list replaces the
        // field, and its record objects later carry the marker numbers.
        eventDayValueCustomers = new ArrayList<>();

        final Intent intent = getIntent();
        final String json_event = new String(intent.getStringExtra("json_event"));

        final String date = new String(intent.getStringExtra("date"));
        final String status_type = new String(intent.getStringExtra("status_type"));

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One marker layout is inflated and reused for all markers. getMarkerBitmapFromView swaps
        // in each photo and renders the view into a separate bitmap each time.
        final View markerView = inflater.inflate(R.layout.location_marker, null);

        // The TypeToken keeps the generic element type, so Gson builds EventDay objects rather
        // than plain maps.
        Type type = new TypeToken<ArrayList<EventDay>>() {}.getType();
        Gson gson = new Gson();
        eventDayValueCustomers = gson.fromJson(json_event, type);

        if(eventDayValueCustomers.size() != 0)
        {
            for (int i =0; i< eventDayValueCustomers.size();i++)
            {
                EventDay day = eventDayValueCustomers.get(i);
                if(day.getArrayDataTimeStampCalendar().size() != 0)
                {
                    // status_type "day" draws only the records of the day whose date text equals
                    // the date extra exactly. Any other value draws the records of every day.
                    if(status_type.equals("day"))
                    {
                        if(googleMap != null && day.getdate().equals(date))
                        {
                            for (int j =0; j< day.getArrayDataTimeStampCalendar().size();j++)
                            {
                                ArrayDataTimeStampCalendar dataTimeStampCalendar = day.getArrayDataTimeStampCalendar().get(j);
                                String loglocation = dataTimeStampCalendar.getlog_location();
                                String[] Tslatlong = loglocation.split(",");
                                // parseDouble throws on a non-numeric half. For example,
                                // "13.7,100.5" becomes 13.7 and 100.5.
                                final double lat = Double.parseDouble(Tslatlong[0]);
                                final double lng = Double.parseDouble(Tslatlong[1]);
                                final LatLng latLng = new LatLng(lat, lng);

                                // Reverse geocoding runs here on the main thread, once per record,
                                // before the image request. Its result becomes the marker snippet,
                                // or an empty string when the lookup fails.
                                final String address = GetAddress(latLng);

                                // The marker is added only when this image request ends. Marker
                                // order and numbers therefore follow load completion order, not
                                // list order. The centre-cropped, untransformed bitmap becomes the
                                // marker photo.
                                Glide.with(ActivityLocationTimeStampMyself.this)
                                        .load(dataTimeStampCalendar.getfile_path())
                                        .asBitmap()
                                        .dontTransform()
                                        .centerCrop()
                                        .into(new SimpleTarget<Bitmap>()
                                        {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                                            {
                                                // Numbering happens inside the callback, so the
                                                // record and its marker receive the same value. For
                                                // example, the third load to finish gives 3 to both.
                                                NumMAp++;
                                                dataTimeStampCalendar.setNumMAp(NumMAp);

                                                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng));
                                                // The title uses the same rules as SetDetail's
                                                // labels: "application" records get the in/out
                                                // label, time_type "3" or "2" the off-site label,
                                                // and anything else the survey label.
                                                if(dataTimeStampCalendar.getmachine_number().equals("application"))
                                                {
                                                    String dt = dataTimeStampCalendar.gettype().equals("in")? "ลงเวลาเข้างาน":"ลงเวลาออกงาน";
                                                    markerOptions.title(dt);
                                                }
                                                else
                                                {

                                                    if(dataTimeStampCalendar.gettime_type().equals("3") || dataTimeStampCalendar.gettime_type().equals("2"))
                                                    {
                                                        markerOptions.title("ลงเวลานอกสถานที่");
                                                    }
                                                    else
                                                    {
                                                        String dt = "สำรวจแปลง";
                                                        markerOptions.title(dt);
                                                    }
                                                }

                                                markerOptions.snippet(address);
                                                markerOptions.icon((BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(markerView,resource))));
                                                Marker marker = googleMap.addMarker(markerOptions);
                                                marker.setTag(String.valueOf(NumMAp));
                                                // The info window starts hidden. The camera then
                                                // moves to each new marker at zoom 15, so it ends on
                                                // whichever marker loaded last.
                                                marker.hideInfoWindow();
                                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, (float) 15.0));
                                            }

                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable)
                                            {
                                                // On a failed load the record still gets a number
                                                // and a marker, using bg_load_fail_v as the photo,
                                                // so tapping it still finds its details.
                                                NumMAp++;
                                                dataTimeStampCalendar.setNumMAp(NumMAp);

                                                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng));
                                                if(dataTimeStampCalendar.getmachine_number().equals("application"))
                                                {
                                                    String dt = dataTimeStampCalendar.gettype().equals("in")? "ลงเวลาเข้างาน":"ลงเวลาออกงาน";
                                                    markerOptions.title(dt);
                                                }
                                                else
                                                {

                                                    if(dataTimeStampCalendar.gettime_type().equals("3") || dataTimeStampCalendar.gettime_type().equals("2"))
                                                    {
                                                        markerOptions.title("ลงเวลานอกสถานที่");
                                                    }
                                                    else
                                                    {
                                                        String dt = "สำรวจแปลง";
                                                        markerOptions.title(dt);
                                                    }
                                                }
                                                markerOptions.snippet(address);
                                                // The fallback icon is decoded from resources again
                                                // on each failure.
                                                Bitmap defaultMarker = BitmapFactory.decodeResource(getResources(),
                                                        R.drawable.bg_load_fail_v);
                                                markerOptions.icon((BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(markerView,defaultMarker))));
                                                Marker marker = googleMap.addMarker(markerOptions);
                                                marker.setTag(String.valueOf(NumMAp));
                                                marker.hideInfoWindow();
                                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, (float) 15.0));
                                            }
                                        });
                            }
                        }
                    }
                    else
                    {
                        // All-days branch. It builds markers the same way but does not call
                        // hideInfoWindow after adding them.
                        if(googleMap != null)
                        {
                            for (int j =0; j< eventDayValueCustomers.get(i).getArrayDataTimeStampCalendar().size();j++)
                            {
                                ArrayDataTimeStampCalendar dataTimeStampCalendar = eventDayValueCustomers.get(i).getArrayDataTimeStampCalendar().get(j);
                                String loglocation = dataTimeStampCalendar.getlog_location();
                                String[] Tslatlong = loglocation.split(",");
                                final double lat = Double.parseDouble(Tslatlong[0]);
                                final double lng = Double.parseDouble(Tslatlong[1]);
                                final LatLng latLng = new LatLng(lat, lng);
                                final String address = GetAddress(latLng);

                                Glide.with(ActivityLocationTimeStampMyself.this)
                                        .load(dataTimeStampCalendar.getfile_path())
                                        .asBitmap()
                                        .dontTransform()
                                        .centerCrop()
                                        .into(new SimpleTarget<Bitmap>()
                                        {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                                            {
                                                NumMAp++;
                                                dataTimeStampCalendar.setNumMAp(NumMAp);

                                                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng));
                                                if(dataTimeStampCalendar.getmachine_number().equals("application"))
                                                {
                                                    String dt = dataTimeStampCalendar.gettype().equals("in")? "ลงเวลาเข้างาน":"ลงเวลาออกงาน";
                                                    markerOptions.title(dt);
                                                }
                                                else
                                                {

                                                    if(dataTimeStampCalendar.gettime_type().equals("3") || dataTimeStampCalendar.gettime_type().equals("2"))
                                                    {
                                                        markerOptions.title("ลงเวลานอกสถานที่");
                                                    }
                                                    else
                                                    {
                                                        String dt = "สำรวจแปลง";
                                                        markerOptions.title(dt);
                                                    }
                                                }
                                                markerOptions.snippet(address);
                                                markerOptions.icon((BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(markerView,resource))));
                                                Marker marker = googleMap.addMarker(markerOptions);
                                                marker.setTag(String.valueOf(NumMAp));
                                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, (float) 15.0));
                                            }

                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable)
                                            {
                                                // Same failure path as in the single-day branch:
                                                // number the record, then use the fallback photo.
                                                NumMAp++;
                                                dataTimeStampCalendar.setNumMAp(NumMAp);

                                                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng));
                                                if(dataTimeStampCalendar.getmachine_number().equals("application"))
                                                {
                                                    String dt = dataTimeStampCalendar.gettype().equals("in")? "ลงเวลาเข้างาน":"ลงเวลาออกงาน";
                                                    markerOptions.title(dt);
                                                }
                                                else
                                                {

                                                    if(dataTimeStampCalendar.gettime_type().equals("3") || dataTimeStampCalendar.gettime_type().equals("2"))
                                                    {
                                                        markerOptions.title("ลงเวลานอกสถานที่");
                                                    }
                                                    else
                                                    {
                                                        String dt = "สำรวจแปลง";
                                                        markerOptions.title(dt);
                                                    }
                                                }
                                                markerOptions.snippet(address);
                                                Bitmap defaultMarker = BitmapFactory.decodeResource(getResources(),
                                                        R.drawable.bg_load_fail_v);
                                                markerOptions.icon((BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(markerView,defaultMarker))));
                                                Marker marker = googleMap.addMarker(markerOptions);
                                                marker.setTag(String.valueOf(NumMAp));
                                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, (float) 15.0));
                                            }
                                        });
                            }
                        }

                    }
                }
            }
        }

        // Set on every call, after the loops and outside the null checks, so googleMap must
        // already be non-null here even when no record was drawn.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Return null here, so that getInfoContents() is called next.
            public View getInfoWindow(Marker marker) {
                return null;
            }

            public View getInfoContents(Marker marker) {
                // Inflate the layouts for the info window, title and snippet.
                View infoWindow = getLayoutInflater().inflate(R.layout.custom_map_info_cusmeet, null);

                TextView title_head = infoWindow.findViewById(R.id.title_head);
                TextView title_head2 = infoWindow.findViewById(R.id.title_head2);
                TextView sub_title = infoWindow.findViewById(R.id.sub_title);

                if (marker != null) {

                    // The position is shown to six decimals, for example "(13.765118 ,
                    // 100.538225)". String.format uses the default locale, so some locales use a
                    // comma as the decimal separator.
                    String subtitle = "(" + String.format("%.6f", marker.getPosition().latitude) + " , " + String.format("%.6f", marker.getPosition().longitude) + ")";

                    title_head.setText(marker.getTitle());
                    title_head2.setText(subtitle);
                    sub_title.setText(marker.getSnippet());

                    return infoWindow;
                } else {

                    return null;
                }
            }
        });

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Fills the card before showing it. Returning false lets the map also run its
                // default action of centring the marker and opening its info window.
                SetDetail(marker);
                cardDetail.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    //GetAddress
    private String GetAddress(LatLng latLng)
    {
        // Returns the first address line of the first match, or "" when the geocoder throws or
        // finds nothing. An empty result list makes get(0) throw, and the general catch handles
        // it. Up to 10 results are requested, but only the first is used.
        String addresslog = "";
        try
        {
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 10);
            Address obj = addresses.get(0);
            addresslog = obj.getAddressLine(0);

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return addresslog;
    }

    /**
     * The type-map card counts as open only while VISIBLE. During a fade-out it still reports open
     * until the animation ends.
     */
    private boolean areElementsVisible() {
        return cardTypeMap.getVisibility() == View.VISIBLE;
    }
    private void hideElements() {

        // Fades out over 300 ms and then goes GONE. The listener is cleared because the view
        // reuses one animator, so a stale listener would otherwise also fire at the end of the
        // next fade-in.
        cardTypeMap.animate().setDuration(300).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cardTypeMap.setVisibility(View.GONE);
                cardTypeMap.animate().setListener(null);
            }
        });
    }
    private void showElements() {
        // Made visible at alpha 0 first, so the 300 ms fade always starts from fully transparent.
        cardTypeMap.setVisibility(View.VISIBLE);
        cardTypeMap.setAlpha(0f);
        cardTypeMap.animate().setDuration(300).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }
    /**
     * Stores the map before anything can read it. It sets the hybrid type, turns off rotation, the
     * my-location button and the map toolbar, centres on thailand at zoom 6, and only then starts
     * loading data.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        this.googleMap = googleMap;

        //Set Typemap
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        //Disable rotate gestures.
        googleMap.getUiSettings().setRotateGesturesEnabled(false);

        //Hide My Location button.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        //Setup MapToolbar
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // This wide view lasts only until the first photo callback moves the camera to a marker at
        // zoom 15.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(thailand,(float) 6.0));

        // Without either location permission the my-location layer stays off, but the markers are
        // still loaded.
        if (ContextCompat.checkSelfPermission(ActivityLocationTimeStampMyself.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ActivityLocationTimeStampMyself.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LoadDataGetIntent();
            return;
        }
        else
        {
            // The location layer is enabled only when fine or coarse permission is held;
            // setMyLocationEnabled throws SecurityException without either.
            googleMap.setMyLocationEnabled(true);
            // Data loading starts once the map is ready, so googleMap is already set when markers
            // are added.
            LoadDataGetIntent();
        }
    }

    private void showViewImageSurvey(final View view, final ArrayList<ArrayTimeImage> arrayImageSurveys)
    {
        // Gallery dialog over the record's image list. The image buttons call it only when the
        // list is non-empty.
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(this);
        dialog.setContentView(inflater.inflate(R.layout.dialog_full_image_gallery_survey, null));

        TextView cancel = dialog.findViewById(R.id.cancel);

        final TextView texname = dialog.findViewById(R.id.text_name);

        final ImageView arrowLeft = dialog.findViewById(R.id.arrow_left);
        final ImageView arrowRight = dialog.findViewById(R.id.arrow_right);

        arrowLeft.bringToFront();
        arrowRight.bringToFront();

        // The pager inflates its pages and runs Glide with the application context, not the
        // dialog's context.
        final MyPager adapter = new MyPager(getApplicationContext(), arrayImageSurveys);
        final ViewPager viewPager = dialog.findViewById(R.id.view_pager);
        // Pages are created lazily by MyPager as the user swipes.
        viewPager.setAdapter(adapter);

        // onPageSelected is not called for the first page, so the counter and arrows are set
        // here. With three images the counter reads "1/3".
        texname.setText("1" + "/" + arrayImageSurveys.size());
        arrowLeft.setVisibility(View.GONE);
        arrowRight.setVisibility(arrayImageSurveys.size() > 1 ? View.VISIBLE : View.GONE);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // The position is 0-based and the counter 1-based. For example, with 3 images,
                // position 2 shows "3/3", shows the left arrow and hides the right one.
                int countthree = position + 1;
                texname.setText(countthree + "/" + arrayImageSurveys.size());
                if (countthree == 1)
                {
                    arrowLeft.setVisibility(View.GONE);
                } else
                {
                    arrowLeft.setVisibility(View.VISIBLE);
                }

                if (countthree == arrayImageSurveys.size())
                {
                    arrowRight.setVisibility(View.GONE);
                } else
                {
                    arrowRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        arrowLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Steps back one page. The arrow is hidden on the first page, and ViewPager clamps
                // any out-of-range index.
                int tab = viewPager.getCurrentItem();
                tab--;
                viewPager.setCurrentItem(tab);
            }
        });

        arrowRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Steps forward one page; the arrow is hidden on the last page.
                int tab = viewPager.getCurrentItem();
                tab++;
                viewPager.setCurrentItem(tab);
            }
        });

        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    //Adapter image survey
    public class MyPager extends PagerAdapter
    {
        /**
         * Pages hold one image per ArrayTimeImage. Each page is a freshly inflated view added to
         * the container, and that view itself is returned as the page key.
         */
        private ArrayList<ArrayTimeImage> arrayImageSurveys;

        private Context context;

        public MyPager(Context context, ArrayList<ArrayTimeImage> arrayImageSurveys)
        {
            this.context = context;
            this.arrayImageSurveys = arrayImageSurveys;
        }

        @Override
        public int getCount()
        {
            // One page per image; the list is read directly, so its size is the page count.
            return arrayImageSurveys.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // An identity check is enough because instantiateItem returns the page view itself.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Inflated without a parent and added to the container below. A null file_path shows a
            // toast and leaves the page image empty.
            View itemView = LayoutInflater.from(context).inflate(R.layout.custom_gallery_image_resume, null);

            final ArrayTimeImage Data = arrayImageSurveys.get(position);

            CustomViewPagerMageView imageView = itemView.findViewById(R.id.image_file);

            if (Data.getfile_path() != null)
            {
                Glide.with(context)
                        .load(Data.getfile_path())
                        .error(R.drawable.bg_load_fail_v)
                        .fallback(R.drawable.bg_load_fail_v).into(imageView);
            }
            else
            {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes a page view the pager no longer keeps; nothing else is cached per position.
            container.removeView((View) object);

        }
    }

    //getMarkerBitmapFromView
    private Bitmap getMarkerBitmapFromView(View view,Bitmap bitmap)
    {
        // Renders the shared marker layout, with the given photo, into a new ARGB_8888 bitmap at
        // the layout's natural size. The returned bitmap is a separate copy, so later calls that
        // swap the photo do not change markers already made.
        SelectableRoundedImageView imageView = view.findViewById(R.id.profile_image);
        imageView.setImageBitmap(bitmap);


        // UNSPECIFIED lets the layout take its wrap-content size. Measure and layout must come
        // before drawing; otherwise the size would be 0, and createBitmap throws for a zero width
        // or height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The background is drawn first, then the view with its content on top.
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        view.draw(canvas);
        return returnedBitmap;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // InitView must come before ShowInitMap and before the listener setup below, because both
        // use the layout and views it creates.
        InitView();
        ShowInitMap();
        /////////////////////////////////////////////////////TypeMap

        FbtnSelectTypeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Opens or closes the type-map card, then raises it so it stays above the map.
                if (areElementsVisible())
                {
                    hideElements();
                } else
                {
                    showElements();
                }
                cardTypeMap.bringToFront();
            }
        });

        ImageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideElements();
            }
        });

        ImageNORMAL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the NORMAL row and text in the typemap colour, resets the HYBRID
                // ones, and switches the map. googleMap must already have been set by onMapReady.
                LayoutNORMAR.setBackgroundColor(getResources().getColor(R.color.typemap));
                LayoutHYBRID.setBackgroundColor(getResources().getColor(R.color.White));

                TextNORMAL.setTextColor(getResources().getColor(R.color.typemap));
                TextHYBRID.setTextColor(getResources().getColor(R.color.Black));

                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });

        ImageHYBRID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the NORMAL handler: highlights hybrid and switches the map type to
                // hybrid.
                LayoutNORMAR.setBackgroundColor(getResources().getColor(R.color.White));
                LayoutHYBRID.setBackgroundColor(getResources().getColor(R.color.typemap));

                TextNORMAL.setTextColor(getResources().getColor(R.color.Black));
                TextHYBRID.setTextColor(getResources().getColor(R.color.typemap));

                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
        });
    }


    @Override
    protected void onDestroy()
    {
        // Closes the loading dialog when the activity ends during the one-second wait, so its
        // window is not left attached to a finished activity.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // onPause, onStop and onDestroy all report activityPaused to MyApplication; only onResume
        // reports activityResumed.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MyApplication.activityResumed();
    }


    @Override
    protected void onStop()
    {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public void onBackPressed()
    {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow finishes this activity, just like back.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Languages.
    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Runs before onCreate. The activity's base context is the one returned by
        // SettingLanguage.wrap for "th".
        spLanguage = newBase.getSharedPreferences("TempLanguage",MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }
}
