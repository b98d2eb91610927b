/*
 * Shows a list of time-stamp records, with one row per record, and opens full-screen dialogs for
 * each record's photos and location. onBindViewHolder reads each ArrayDataTimeStampCalendar and
 * uses machine_number and time_type to choose between the row's time layout and its survey layout.
 * It then fills both layouts and attaches click listeners that hold on to that record. The map
 * dialog, the single-image dialog and the ViewPager gallery dialog are built fresh on every click
 * and share nothing but the adapter's context. The map marker's icon is drawn from a layout by
 * getMarkerBitmapFromView.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayDataTimeStampCalendar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayTimeImage;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter over a caller-owned list of records; the list is stored by reference, so
 * the caller must change it and notify the adapter together, or getItemCount and onBindViewHolder
 * will disagree.
 */
public class MyAdapterDataDetailTimeStamp extends RecyclerView.Adapter<MyAdapterDataDetailTimeStamp.MyViewHolder> {

    /**
     * Used to inflate dialog layouts, run Glide loads and show toasts, while each dialog window
     * itself is created from the clicked view's root context.
     */
    Context context;
    /**
     * Highest adapter position animated so far; starting at -1 lets position 0 animate on its
     * first bind.
     */
    private int lastPosition = -1;

    /**
     * Backing list; getItemCount returns its size and onBindViewHolder indexes it by position.
     */
    private ArrayList<ArrayDataTimeStampCalendar> getarrayDataMeetCustomers;

    /**
     * Each row inflates both a time layout and a survey layout, and the holder keeps views from
     * both so binding can fill both and toggle which one is visible.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNumberTime, textNumberSurvey , textTypeTime,
                textDate, textTime, textComment, textSite, textNumImage, textTypeSurvey, textIDCardSurvey,
                textDateSurvey, textTimeSurvey , textNameSurvey, textTelSurvey, textCommentSurvey,
                textNumImageSurvey;



        public MaterialRippleLayout rippleMap, rippleImage, rippleMapSurvey, rippleImageSurvey;

        public LinearLayout LayoutTime , LayoutSurvey , LayoutComment;
        public LinearLayout LayoutNameSurvey , LayoutIdcardSurvey , LayoutTelSurvey;

        /**
         * Looks up every view once at creation so binding does no findViewById calls; all ids must
         * exist in list_detail_time_meet, or the matching field stays null.
         */
        public MyViewHolder(View view) {
            super(view);
            textNumberTime = view.findViewById(R.id.number_time);
            textNumberSurvey = view.findViewById(R.id.number_survey);

            LayoutTime = view.findViewById(R.id.layout_type_time);
            LayoutSurvey = view.findViewById(R.id.layout_type_survey);
            LayoutComment = view.findViewById(R.id.layout_comment);


            textTypeTime = view.findViewById(R.id.type_time);
            textDate = view.findViewById(R.id.date);
            textTime = view.findViewById(R.id.time);
            textComment = view.findViewById(R.id.comment);
            textSite = view.findViewById(R.id.site);

            rippleMap = view.findViewById(R.id.map);
            rippleImage = view.findViewById(R.id.image);
            textNumImage = view.findViewById(R.id.num_image);


            LayoutNameSurvey = view.findViewById(R.id.layout_name_survey);
            LayoutIdcardSurvey = view.findViewById(R.id.layout_idcard_survey);
            LayoutTelSurvey = view.findViewById(R.id.layout_tel_survey);

            textTypeSurvey = view.findViewById(R.id.type_survey);
            textIDCardSurvey = view.findViewById(R.id.id_card_survey);
            textDateSurvey = view.findViewById(R.id.date_survey);
            textTimeSurvey = view.findViewById(R.id.time_survey);
            textNameSurvey = view.findViewById(R.id.name_survey);
            textTelSurvey = view.findViewById(R.id.tel_survey);

            textCommentSurvey = view.findViewById(R.id.comment_survey);

            rippleMapSurvey = view.findViewById(R.id.map_survey);
            rippleImageSurvey = view.findViewById(R.id.image_survey);

            textNumImageSurvey = view.findViewById(R.id.num_image_survey);


        }
    }

    /**
     * Inflates with the parent passed in but attachToRoot false, so the parent's layout params
     * apply while RecyclerView still does the attaching.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_detail_time_meet, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Only stores its two arguments; nothing is copied or checked here.
     */
    public MyAdapterDataDetailTimeStamp(Context context ,
                                        ArrayList<ArrayDataTimeStampCalendar> getarrayDataMeetCustomers) {

        this.context = context;
        this.getarrayDataMeetCustomers = getarrayDataMeetCustomers;


    }


    /**
     * Binds record data into a recycled row and replaces every click listener, so a reused row
     * never acts on the record it showed before.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The listeners below capture this final reference, so clicks act on the record bound at
        // this moment.
        final ArrayDataTimeStampCalendar arrayDataMeetCustomer =
                getarrayDataMeetCustomers.get(position);


        // Starts the slide-in animation before the text changes, but only for positions beyond
        // lastPosition.
        setAnimation(holder.itemView, position);


        // Row numbers are 1-based, so position 0 shows "1"; both number views get it because
        // either layout may be the one shown.
        int getPosition = position + 1;

        holder.textNumberTime.setText("" + getPosition);
        holder.textNumberSurvey.setText("" + getPosition);

        holder.itemView.setHasTransientState(false);

        // Records whose machine_number is "application" always use the time layout, with a
        // clock-in label when type is "in" and a clock-out label for any other type, and the
        // comment row is hidden.
        if (arrayDataMeetCustomer .getmachine_number().equals("application")){

            holder.LayoutSurvey.setVisibility(View.GONE);
            holder.LayoutTime.setVisibility(View.VISIBLE);

            if (arrayDataMeetCustomer .gettype().equals("in")){
                holder.textTypeTime.setText("ลงเวลาเข้างาน");
            }else {
                holder.textTypeTime.setText("ลงเวลาออกงาน");
            }
            holder.textSite.setText(arrayDataMeetCustomer .getsite());


            holder.LayoutComment.setVisibility(View.GONE);

        }else {

            // For other records, time_type "3" uses the time layout with the off-site label and
            // shows the comment row, while every other value switches to the survey layout.
            if (arrayDataMeetCustomer.gettime_type().equals("3")){


                holder.LayoutSurvey.setVisibility(View.GONE);
                holder.LayoutTime.setVisibility(View.VISIBLE);


                holder.textTypeTime.setText("ลงเวลานอกสถานที่");
                holder.textSite.setText(arrayDataMeetCustomer .getsite());


                holder.LayoutComment.setVisibility(View.VISIBLE);


            }else {

                holder.LayoutSurvey.setVisibility(View.VISIBLE);
                holder.LayoutTime.setVisibility(View.GONE);
                // In the survey layout, time_type "2" shows the off-site label and hides the name,
                // ID-card and phone rows, and any other value shows the plot-survey label and all
                // three rows.
                if (arrayDataMeetCustomer.gettime_type().equals("2")){

                    holder.LayoutNameSurvey.setVisibility(View.GONE);
                    holder.LayoutIdcardSurvey.setVisibility(View.GONE);
                    holder.LayoutTelSurvey.setVisibility(View.GONE);

                    holder.textTypeSurvey.setText("ลงเวลานอกสถานที่");

                }else {

                    holder.textTypeSurvey.setText("สำรวจแปลง");

                    holder.LayoutNameSurvey.setVisibility(View.VISIBLE);
                    holder.LayoutIdcardSurvey.setVisibility(View.VISIBLE);
                    holder.LayoutTelSurvey.setVisibility(View.VISIBLE);
                }
            }

        }

        // An empty image list still shows "(1)", because a click then opens the record's single
        // file_path image; otherwise the count is shown, for example three images give "(3)".
        if (arrayDataMeetCustomer.getArrayTimeImage().size() <= 0){

            holder.textNumImage.setText("(1)");
            holder.textNumImageSurvey.setText("(1)");

        }else {

            holder.textNumImage.setText("(" + arrayDataMeetCustomer.getArrayTimeImage().size() + ")");
            holder.textNumImageSurvey.setText("(" + arrayDataMeetCustomer.getArrayTimeImage().size() + ")");


        }

        // The same formatted date and time go into both layouts; the time gets the Thai hour
        // suffix, so "08:30" shows as "08:30 น.".
        String datemounthText = CustomApplication.datemonthFull(arrayDataMeetCustomer.getdate());


        holder.textDate.setText(datemounthText);
        holder.textTime.setText(arrayDataMeetCustomer.gettime() + " น.");

        holder.textDateSurvey.setText(datemounthText);
        holder.textTimeSurvey.setText(arrayDataMeetCustomer.gettime() + " น.");


        // Captured here for the image-click listeners, which open this path when the record has no
        // image list.
        final String sourceFileimage = arrayDataMeetCustomer.getfile_path();


        // An empty ID shows "-", an ID of 1 to 12 characters is left as is, and 13 or more
        // characters get four hyphens inserted, counting back from the end.
        String fomattedIDCar = arrayDataMeetCustomer.getcus_id_card();

        if (fomattedIDCar.length() == 0 || fomattedIDCar.equals("")) {
            fomattedIDCar = "-";

        } else {

            if (fomattedIDCar.length() > 0 && fomattedIDCar.length() < 13) {

            } else {
                // Formats a 13-digit ID as X-XXXX-XXXXX-XX-X
                fomattedIDCar = new StringBuffer(fomattedIDCar).insert(fomattedIDCar.length() - 1, "-").toString();
                // Trace for "1234567890123": the hyphen at 12 gives "123456789012-3", this one at
                // 10 gives "1234567890-12-3", then one at 5 gives "12345-67890-12-3" and one at 1
                // gives "1-2345-67890-12-3".
                fomattedIDCar = new StringBuffer(fomattedIDCar).insert(fomattedIDCar.length() - 4, "-").toString();
                fomattedIDCar = new StringBuffer(fomattedIDCar).insert(fomattedIDCar.length() - 10, "-").toString();
                fomattedIDCar = new StringBuffer(fomattedIDCar).insert(fomattedIDCar.length() - 15, "-").toString();
            }

        }

        holder.textIDCardSurvey.setText(fomattedIDCar);


        // Joins name and surname with a space, so "A" and "B" give "A B"; an empty surname gives
        // the name alone, and an empty name with a surname gives " B" with a leading space.
        String NameCus = "";

        if (arrayDataMeetCustomer.getcus_name().length() != 0) {

            NameCus = arrayDataMeetCustomer.getcus_name();

        } else {
            NameCus = "";
        }

        String surnameCus = "";

        if (arrayDataMeetCustomer.getcus_surname().length() != 0) {

            surnameCus = NameCus + " " + arrayDataMeetCustomer.getcus_surname();

        } else {
            surnameCus = NameCus + "";

        }

        holder.textNameSurvey.setText(surnameCus);



        // An empty phone number shows "-" instead of a blank field.
        String tel_phone = "";

        if (arrayDataMeetCustomer.getcus_tel().length() != 0) {

            tel_phone = arrayDataMeetCustomer.getcus_tel();

            holder.textTelSurvey.setText(tel_phone);

        } else {
            tel_phone = "-";
            holder.textTelSurvey.setText(tel_phone);

        }


        // The comment goes into both layouts, falling back to "-" when it is empty.
        if (arrayDataMeetCustomer.getcomment().length() != 0){

            holder.textComment.setText(arrayDataMeetCustomer.getcomment());
            holder.textCommentSurvey.setText(arrayDataMeetCustomer.getcomment());

        }else {
            holder.textComment.setText("-");
            holder.textCommentSurvey.setText("-");
        }

        // The map opens only when log_location is non-empty; otherwise a "no location data" toast
        // shows.
        holder.rippleMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (arrayDataMeetCustomer .getlog_location().length() != 0){

                    ShowdialogGoogleMap(view, holder, arrayDataMeetCustomer );

                }else {
                    TastyToast.makeText(context,"ไม่พบข้อมูลตำแหน่ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }

            }
        });

        // A record with no image list opens its single file_path image; a record with images opens
        // the paged gallery instead.
        holder.rippleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if (arrayDataMeetCustomer.getArrayTimeImage().size()==0){

                    ShowDialogImage(view , sourceFileimage);

                }else {

                    showViewImageSurvey(view, arrayDataMeetCustomer.getArrayTimeImage());

                }

            }
        });



        // The survey layout's map button uses the same rule as the time layout's.
        holder.rippleMapSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (arrayDataMeetCustomer .getlog_location().length() != 0){

                    ShowdialogGoogleMap(view, holder, arrayDataMeetCustomer );

                }else {
                    TastyToast.makeText(context,"ไม่พบข้อมูลตำแหน่ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                }

            }
        });

        // The survey layout's image button uses the same rule as the time layout's.
        holder.rippleImageSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (arrayDataMeetCustomer.getArrayTimeImage().size()==0){

                    ShowDialogImage(view , sourceFileimage);

                }else {

                    showViewImageSurvey(view, arrayDataMeetCustomer.getArrayTimeImage());

                }

            }
        });



    }

    /**
     * Follows the live size of the shared list.
     */
    @Override
    public int getItemCount() {
        return getarrayDataMeetCustomers.size();
    }




    /**
     * Opens one image full screen; a null path shows a "cannot open file" toast, but the empty
     * dialog is still shown.
     */
    final void ShowDialogImage(View view , final String sourceFileimage){


        // The window is built from the clicked view's root context, while the layout is inflated
        // with the adapter context.
        final Dialog settingsDialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme);

        View viewx = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);

        settingsDialog.setContentView(viewx);

        // Copies the window's current attributes and widens both dimensions to MATCH_PARENT so the
        // dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = settingsDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView cancel = settingsDialog.findViewById(R.id.cancel);

        CustomViewPagerMageView full_imageplan = viewx.findViewById(R.id.full_imageplan);

        if (sourceFileimage != null) {

            // error covers a failed load and fallback covers a null model, and both show
            // bg_load_fail_v.
            Glide.with(context)
                    .load(sourceFileimage)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageplan);

        } else {

            TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

        }

        // cancel() also dismisses the dialog, so any cancel or dismiss listeners run.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsDialog.cancel();
                settingsDialog.dismiss();

            }
        });
        settingsDialog.show();


    }


    /**
     * Builds a full-screen map dialog that puts the record's photo as a marker at log_location,
     * shows the formatted coordinates and a looked-up address, and offers navigation. The caller
     * must pass a non-empty log_location in "lat,lng" form.
     */
    private void ShowdialogGoogleMap(View view, MyViewHolder holder, ArrayDataTimeStampCalendar arrayDataMeetCustomer){

        // The title follows the same rules as binding, except that time_type "2" and "3" both give
        // the off-site label here.
        final String time_type;
        if (arrayDataMeetCustomer.getmachine_number().equals("application")){
            if (arrayDataMeetCustomer.gettype().equals("in")){
                time_type = "ลงเวลาเข้างาน";
            }else {
                time_type = "ลงเวลาออกงาน";
            }
        }else {
            if (arrayDataMeetCustomer.gettime_type().equals("3") || arrayDataMeetCustomer.gettime_type().equals("2")){
                time_type = "ลงเวลานอกสถานที่";
            }else {
                time_type = "สำรวจแปลง";
            }
        }


        final Dialog settingsDialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogViewAdd = layoutInflater.inflate(R.layout.dialog_full_map_cus_meet, null);
        settingsDialog.setContentView(dialogViewAdd);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = settingsDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


        TextView textTitleHead = settingsDialog.findViewById(R.id.text_title_Head);
        final TextView title = settingsDialog.findViewById(R.id.title);
        final TextView subtitle = settingsDialog.findViewById(R.id.sub_title);
        final TextView latlong = settingsDialog.findViewById(R.id.latlong);

        MaterialRippleLayout navigation = settingsDialog.findViewById(R.id.navigation);

        ImageView cancel = settingsDialog.findViewById(R.id.cancel);
        MapView mMapView = settingsDialog.findViewById(R.id.mapImageView);

        // Initializes the Maps SDK before the MapView is used.
        MapsInitializer.initialize(context);


        // A MapView outside a fragment gets no lifecycle calls on its own, so onCreate and
        // onResume are forwarded here, and onPause and onDestroy run when the dialog is dismissed
        // through cancel, the button or back.
        if (mMapView != null) {
            mMapView.onCreate(null);
            mMapView.onResume();
            settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    mMapView.onPause();
                    mMapView.onDestroy();
                }
            });
            // Everything that needs the GoogleMap, including the title text and the navigation
            // listener, is set up only once this callback runs.
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {

                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setMapToolbarEnabled(false);
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);

                    // Splits "lat,lng" on the comma; Double.parseDouble ignores surrounding
                    // spaces, and a missing part or non-numeric text throws here.
                    String[] getlog_location_meet = arrayDataMeetCustomer.getlog_location().split(",");
                    Double latitude = Double.parseDouble(getlog_location_meet[0]);
                    final Double longitude = Double.parseDouble(getlog_location_meet[1]);


                    // Six decimal places, so "13.75,100.5" shows as "(13.750000,100.500000)";
                    // String.format uses the default locale's decimal mark.
                    String numberBase = "%.6f";

                    String value1Format = String.format(numberBase, latitude);
                    String value2Format = String.format(numberBase, longitude);
                    String resultFormat = "(" + value1Format + "," + value2Format + ")";


                    latlong.setText(resultFormat);


                    LatLng latLng = new LatLng(latitude, longitude);


                    // The geocoder may wait on the network, so it runs on its own thread and the
                    // subtitle is set on the main thread once it answers. Any failure, including an
                    // empty result list from get(0), leaves finalAddress as "". In that case the
                    // subtitle keeps its layout text.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String finalAddress = "";
                            try {

                                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 10);

                                Address returAdress = addresses.get(0);
                                String localityString = returAdress.getAddressLine(0);

                                finalAddress = localityString;

                            } catch (IOException ex) {

                                ex.printStackTrace();

                            } catch (Exception e) {

                                e.printStackTrace();


                            }

                            final String finalAddress1 = finalAddress;
                            subtitle.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (finalAddress1.length() != 0) {

                                        subtitle.setText(finalAddress1);

                                    }
                                }
                            });
                        }
                    }).start();

                    // The marker is added only after Glide finishes, on success or failure, so the
                    // marker and camera move arrive after the map is already visible.
                    final String sourceFileimage =  arrayDataMeetCustomer.getfile_path();

                    // Inflated without a parent and never attached; it is reused only as a
                    // template to render the marker icon.
                    final View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.location_marker, null);
                    // asBitmap with SimpleTarget hands back a raw Bitmap that can be rendered into
                    // the marker layout, instead of loading into an ImageView.
                    Glide.with(context)
                            .load(sourceFileimage)
                            .asBitmap()
                            .dontTransform()
                            .centerCrop()
                            .into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation){


                                    map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                                            .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(marker, bitmap))));

                                    // Zoom level 16 centers tightly on the point; the failure
                                    // branch uses the same zoom.
                                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {

                                    // On failure the bundled fail image is drawn into the marker
                                    // and a warning toast follows, so a marker is still placed.
                                    Bitmap failimage = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_load_fail_v);

                                    map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                                            .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(marker, failimage))));

                                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

                                    TastyToast.makeText(context, "ไม่สามารถโหลดรูปภาพได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);


                                }

                            });

                    // Tapping the marker opens the same image view as the row's image button,
                    // choosing the single image or the gallery by the size of the image list.
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {


                        @Override
                        public boolean onMarkerClick(Marker marker) {




                            if (arrayDataMeetCustomer.getArrayTimeImage().size()==0){

                                ShowDialogImage(view , arrayDataMeetCustomer.getfile_path());

                            }else {

                                showViewImageSurvey(view, arrayDataMeetCustomer.getArrayTimeImage());

                            }


                            // Returning false keeps the map's default marker-tap behavior in
                            // addition to opening the images.
                            return false;
                        }
                    });


                    title.setText(time_type);


                    navigation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The google.navigation scheme with setPackage aims the intent at the
                            // Google Maps app, with latitude and longitude joined by a space in
                            // the query.
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + " " + longitude);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            // NEW_TASK is needed because the adapter context may not be an
                            // Activity, and starting an activity from a non-Activity context
                            // requires it.
                            mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mapIntent.setPackage("com.google.android.apps.maps");

                            context.startActivity(mapIntent);

                        }
                    });


                }
            });

        }


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsDialog.cancel();
                settingsDialog.dismiss();

            }
        });

        settingsDialog.show();


    }



    /**
     * Renders the detached marker layout, with the given bitmap in its profile_image view, into a
     * new ARGB_8888 bitmap for use as a marker icon.
     */
    final Bitmap getMarkerBitmapFromView(View view, Bitmap imageBitmap) {


        SelectableRoundedImageView imageView = view.findViewById(R.id.profile_image);


        imageView.setImageBitmap(imageBitmap);

        // The view has no parent, so it must be measured and laid out by hand; without this its
        // size stays 0 and createBitmap throws for a zero width or height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // The background is drawn first and the view is drawn on top of it.
        Drawable drawable = view.getBackground();

        if (drawable != null)

            drawable.draw(canvas);

        view.draw(canvas);

        return returnedBitmap;

    }




    /**
     * Animates a row only the first time a position higher than any seen so far is bound, so
     * scrolling back up shows no animation.
     */
    private void setAnimation(View viewToAnimate, int position)

    {

        // If the bound view wasn't previously displayed on screen, it's animated

        if (position > lastPosition) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            // Moves the mark up only when a row is animated, so positions increase without gaps as
            // the list is scrolled down.
            lastPosition = position;

        }

    }



    /**
     * Inner pager adapter for the gallery dialog; each page shows one ArrayTimeImage's file_path.
     */
    public class MyPager extends PagerAdapter {
        private Context context;
        private ArrayList<ArrayTimeImage>arrayImageSurveys;

        public MyPager(Context context, ArrayList<ArrayTimeImage> arrayImageSurveys) {
            this.context = context;

            this.arrayImageSurveys = arrayImageSurveys;
        }

        @Override
        public int getCount() {
            return arrayImageSurveys.size();
        }

        /**
         * instantiateItem returns the page view itself as its key, so identity comparison is
         * enough here.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the page view that instantiateItem added, keeping the container's children
         * matched to live pages.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Inflates one page and adds it to the container itself, as PagerAdapter requires, then
         * returns the view as the page key.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.custom_gallery_image_resume, null);

            final ArrayTimeImage arrayImageSurvey;

            arrayImageSurvey = arrayImageSurveys.get(position);

            CustomViewPagerMageView image_file = itemView.findViewById(R.id.image_file);


            // A null path shows a toast, but the empty page is still added, so the page count
            // stays equal to the list size.
            if (arrayImageSurvey.getfile_path() != null) {

                Glide.with(context)
                        .load(arrayImageSurvey.getfile_path())
                        .error(R.drawable.bg_load_fail_v)
                        .fallback(R.drawable.bg_load_fail_v)
                        .into(image_file);

            } else {

                TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

            }




            container.addView(itemView);

            return itemView;


        }
    }

    /**
     * Opens the image gallery full screen, with a page counter and left and right arrows kept in
     * step with the current page.
     */
    final void showViewImageSurvey(View view, final ArrayList<ArrayTimeImage> arrayImageSurveys) {
        final Dialog settingsDialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogViewAdd = layoutInflater.inflate(R.layout.dialog_full_image_gallery_survey, null);
        settingsDialog.setContentView(dialogViewAdd);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = settingsDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView cancel = settingsDialog.findViewById(R.id.cancel);
        TextView text_name = settingsDialog.findViewById(R.id.text_name);


        final ImageView arrowleft = settingsDialog.findViewById(R.id.arrow_left);
        final ImageView arrowRight = settingsDialog.findViewById(R.id.arrow_right);


        // Keeps the arrows drawn above the pager when they overlap it in the layout.
        arrowleft.bringToFront();
        arrowRight.bringToFront();


        MyPager myPager = new MyPager(context, arrayImageSurveys);

        final ViewPager view_pager = settingsDialog.findViewById(R.id.view_pager);
        view_pager.setAdapter(myPager);

        // onPageSelected does not fire for the first page, so the counter and the hidden left
        // arrow are set here by hand.
        text_name.setText("1/" + arrayImageSurveys.size());
        arrowleft.setVisibility(View.GONE);

        // With a single image there is nowhere to move, so both arrows are hidden; with more
        // images the right arrow starts visible.
        if (arrayImageSurveys.size() == 1) {
            arrowleft.setVisibility(View.GONE);
            arrowRight.setVisibility(View.GONE);
        }


        // Keeps the counter and arrows in step with swipes and arrow clicks alike.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                int getPositionview = i + 1;

                text_name.setText(getPositionview + "/" + arrayImageSurveys.size());

                // Example with three images: selecting index 2 shows "3/3" with the left arrow
                // visible and the right arrow hidden.
                if (getPositionview == 1) {
                    arrowleft.setVisibility(View.GONE);
                } else {
                    arrowleft.setVisibility(View.VISIBLE);
                }

                if (getPositionview == arrayImageSurveys.size()) {
                    arrowRight.setVisibility(View.GONE);
                } else {
                    arrowRight.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Moves back one page; the arrow is hidden on the first page, and ViewPager clamps any
        // out-of-range index.
        arrowleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_pager.setCurrentItem(view_pager.getCurrentItem() - 1);

            }
        });

        arrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_pager.setCurrentItem(view_pager.getCurrentItem() + 1);

            }
        });


        cancel.bringToFront();

        // Uses the same cancel-then-dismiss pair as the other dialogs to close the gallery.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsDialog.cancel();
                settingsDialog.dismiss();

            }
        });

        settingsDialog.show();
    }


}
