/*
 * A RecyclerView adapter that lists customer-meeting time records and opens full-screen dialogs
 * for their photos and locations. Each row inflates one layout holding two sections, an off-site
 * time section and a survey section, and the record's time type decides which one is visible.
 * Click handlers on each section open a single image, a swipeable gallery of survey images, or a
 * map that places a photo marker at the record's coordinates. The adapter-level context is shared
 * by every inflation, image load and toast, and lastPosition remembers how far down the list the
 * entry animation has already run.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayDataMeetCustomerCalendar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayTimeImageSurvey;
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
import com.google.android.gms.maps.UiSettings;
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

public class MyAdapterDataDetailCusMeet extends RecyclerView.Adapter<MyAdapterDataDetailCusMeet.MyViewHolder> {
    /**
     * Used to inflate dialog layouts, load images, decode resources, show toasts and start the
     * navigation activity.
     */
    Context context;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    /**
     * The list passed to the constructor, held by reference; getItemCount reads its size and each
     * bind reads one element from it.
     */
    private ArrayList<ArrayDataMeetCustomerCalendar> getarrayDataMeetCustomers;

    /*---------------------------------------------------------------------*/

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //Time
        public TextView textNumberTime, textTypeTime, textDate, textTime, textComment;
        public LinearLayout LayoutTime, LayoutSurvey;
        public MaterialRippleLayout rippleMap, rippleImage;
        //surbey
        public TextView textNumberSurvey, textTypeSurvey, textDateSurvey, textTimeSurvey,
                textNameSurvey, textIDCardSurvey, textTelSurvey, textCommentSurvey;
        public MaterialRippleLayout rippleMapSurvey, rippleImageSurvey;

        /**
         * Looks up every view of both sections once per holder so that binding only sets values;
         * each id has to exist in list_detail_time_meet.
         */
        public MyViewHolder(View view) {
            super(view);
            /*-----------------Time -----------------*/
            textNumberTime = view.findViewById(R.id.number_time);
            textNumberSurvey = view.findViewById(R.id.number_survey);
            LayoutTime = view.findViewById(R.id.layout_type_time);
            LayoutSurvey = view.findViewById(R.id.layout_type_survey);
            textTypeTime = view.findViewById(R.id.type_time);
            textDate = view.findViewById(R.id.date);
            textTime = view.findViewById(R.id.time);
            textComment = view.findViewById(R.id.comment);
            rippleMap = view.findViewById(R.id.map);
            rippleImage = view.findViewById(R.id.image);
            /*-----------------surbey -----------------*/
            textTypeSurvey = view.findViewById(R.id.type_survey);
            textIDCardSurvey = view.findViewById(R.id.id_card_survey);
            textDateSurvey = view.findViewById(R.id.date_survey);
            textTimeSurvey = view.findViewById(R.id.time_survey);
            textNameSurvey = view.findViewById(R.id.name_survey);
            textTelSurvey = view.findViewById(R.id.tel_survey);
            textCommentSurvey = view.findViewById(R.id.comment_survey);
            rippleMapSurvey = view.findViewById(R.id.map_survey);
            rippleImageSurvey = view.findViewById(R.id.image_survey);
        }
    }

    /**
     * Stores the context and the record list; the adapter fills rows from this list and nothing
     * else.
     */
    public MyAdapterDataDetailCusMeet(Context context, ArrayList<ArrayDataMeetCustomerCalendar> getMeetCustomers) {
        this.context = context;
        this.getarrayDataMeetCustomers = getMeetCustomers;
    }

    /**
     * viewType is ignored, so every row uses the same layout with both sections; the view is not
     * attached here because RecyclerView adds it itself.
     */
    @Override
    public MyAdapterDataDetailCusMeet.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_time_meet, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The record is captured as final so the click listeners below can read it when tapped
        // later.
        final ArrayDataMeetCustomerCalendar item = getarrayDataMeetCustomers.get(position);

        // Runs before the values are set; setAnimation only acts on positions further down than
        // any already animated.
        setAnimation(holder.itemView, position);
        /*------------ item number ------------*/
        int number = position + 1;
        // Rows are numbered from 1, so position 0 shows "1"; both sections get the number because
        // either may be the visible one.
        holder.textNumberTime.setText(number + "");
        holder.textNumberSurvey.setText(number + "");
        holder.itemView.setHasTransientState(false);

        /*---------- type time ----------*/
        if (item.gettime_type().equals("2")) {
            //ลงเวลานอกสถานที่
            holder.LayoutSurvey.setVisibility(View.GONE);
            // Only the exact string "2" shows the time section; every other value, including "1",
            // shows the survey section, so both sections are filled below and visibility alone
            // decides which one the user sees.
            holder.LayoutTime.setVisibility(View.VISIBLE);
        } else {
            //สำรวจแปลง
            holder.LayoutSurvey.setVisibility(View.VISIBLE);
            holder.LayoutTime.setVisibility(View.GONE);
        }
        /*---------- type time ----------*/
        holder.textTypeTime.setText("ลงเวลานอกสถานที่");
        // Both labels are fixed text and do not depend on the record.
        holder.textTypeSurvey.setText("สำรวจแปลง");
        // Captured as final so the image click handlers use the path of the record bound at this
        // position.
        final String filePath = item.getfile_path();

        /*------------ set id card for surbey ------------*/
        String idCardSu = item.getcus_id_card();
        // An empty card number falls to the else branch and shows "-"; any other value is shown,
        // with dashes only when long enough.
        if (idCardSu.length() != 0 && !idCardSu.equals("")) {
            String cardNumberWithDash,
                    cardNumberWithDash2,
                    cardNumberWithDash3,
                    cardNumberWithDash4;
            // Dashes are inserted at offsets counted from the end, each pass on the already dashed
            // string; for "1234567890123" the passes give "123456789012-3", "1234567890-12-3",
            // "12345-67890-12-3" and finally "1-2345-67890-12-3". Numbers of 1 to 12 characters
            // are shown unchanged.
            if (idCardSu.length() <= 0 || idCardSu.length() >= 13) {
                cardNumberWithDash = new StringBuffer(idCardSu).insert(idCardSu.length() - 1, "-").toString();
                cardNumberWithDash2 = new StringBuffer(cardNumberWithDash).insert(cardNumberWithDash.length() - 4, "-").toString();
                cardNumberWithDash3 = new StringBuffer(cardNumberWithDash2).insert(cardNumberWithDash2.length() - 10, "-").toString();
                cardNumberWithDash4 = new StringBuffer(cardNumberWithDash3).insert(cardNumberWithDash3.length() - 15, "-").toString();
                idCardSu = cardNumberWithDash4;
            }
            holder.textIDCardSurvey.setText(idCardSu);
        } else {
            holder.textIDCardSurvey.setText("-");
        }
        /*------------ forMate Date time ------------*/
        String dates = CustomApplication.datemonthFull(item.getdate());
        // The formatted date is computed once and shared by both sections.
        holder.textDate.setText(dates);
        // The time text is shown as stored with a fixed suffix appended.
        holder.textTime.setText(item.gettime() + " น.");
        holder.textDateSurvey.setText(dates);
        holder.textTimeSurvey.setText(item.gettime() + " น.");
        /*------------ 1.name ------------*/
        //check name
        String name = (item.getcus_name().length() != 0) ? item.getcus_name() : "";
        // Name and surname are joined with one space, so "A" and "B" give "A B"; an empty surname
        // leaves just the name, and both empty leave the field blank.
        String Sname = "";
        if (item.getcus_surname().length() != 0) {
            Sname = name + " " + item.getcus_surname();
        } else {
            Sname = name + "";
        }
        holder.textNameSurvey.setText(Sname);
        /*------------ 1.tel ------------*/
        if (item.getcus_tel().length() != 0) {
            // An empty phone number shows "-" instead of a blank line.
            holder.textTelSurvey.setText(item.getcus_tel());
        } else {
            holder.textTelSurvey.setText("-");
        }
        /*------------ text Comment ------------*/
        if (item.getcomment().length() != 0) {
            // The same comment, or "-" when empty, goes into both sections.
            holder.textComment.setText(item.getcomment());
            holder.textCommentSurvey.setText(item.getcomment());
        } else {
            holder.textComment.setText("-");
            holder.textCommentSurvey.setText("-");
        }

        // Opening the map needs a non-empty log_location; with none, only an error toast appears
        // and no dialog opens.
        holder.rippleMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getlog_location().length() != 0) {
                    ShowdialogGoogleMap(view, holder, item);
                } else {
                    TastyToast.makeText(context, "ไม่พบข้อมูลตำแหน่ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        });
        holder.rippleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time section always opens just the record's single file, whatever its type.
                ShowDialogImage(view, filePath);
            }
        });

        // Same rule as the time section's map button, for the survey section.
        holder.rippleMapSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getlog_location().length() != 0) {
                    ShowdialogGoogleMap(view, holder, item);
                } else {
                    TastyToast.makeText(context, "ไม่พบข้อมูลตำแหน่ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        });
        holder.rippleImageSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "1" records with at least one survey image open the swipeable gallery;
                // every other case falls back to the single file path.
                if (item.gettime_type().equals("1")) {
                    if (item.getArrayImageSurveys().size() != 0) {
                        showViewImageSurvey(view, item.getArrayImageSurveys());
                    } else {
                        ShowDialogImage(view, filePath);
                    }
                } else {
                    ShowDialogImage(view, filePath);
                }
            }
        });
    }

    /**
     * Shows one image in a full-screen dialog and returns at once; the dialog lives until the user
     * taps cancel.
     */
    final void ShowDialogImage(View v, String path) {
        // The root view's context is used for the dialog window, while the adapter's context is
        // used for inflation and loading.
        final Dialog dialogImage = new Dialog(v.getRootView().getContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.dialog_full_image, null);
        dialogImage.setContentView(convertView);
        // The window attributes are copied and widened to MATCH_PARENT on both axes so the dialog
        // covers the whole screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogImage.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView cancel = dialogImage.findViewById(R.id.cancel);
        CustomViewPagerMageView imageView = convertView.findViewById(R.id.full_imageplan);
        // A null path shows an error toast, but the dialog still opens with an empty image view.
        if (path != null) {
            // Glide shows bg_load_fail_v in place of the photo if the load fails.
            Glide
                    .with(context)
                    .load(path)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(imageView);

        } else {
            TastyToast.makeText((context), "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        // The cancel text is the way to close the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.cancel();
                dialogImage.dismiss();
            }
        });
        dialogImage.show();
    }

    /**
     * Opens a full-screen map dialog for one record; the coordinates, address, marker and
     * navigation button are all set up only once the map is ready.
     */
    private void ShowdialogGoogleMap(final View v, MyViewHolder holder, final ArrayDataMeetCustomerCalendar item) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.dialog_full_map_cus_meet, null);
        dialog.setContentView(convertView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        //Map view
        final TextView textHead = dialog.findViewById(R.id.text_title_Head);
        final TextView title = dialog.findViewById(R.id.title);
        final TextView sub_title = dialog.findViewById(R.id.sub_title);
        final TextView titlelatLong = dialog.findViewById(R.id.latlong);
        final MaterialRippleLayout navigation = dialog.findViewById(R.id.navigation);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        final MapView mapView = dialog.findViewById(R.id.mapImageView);
        // Initializes the Maps SDK before the MapView is used, so map classes such as the bitmap
        // descriptor factory can be called.
        MapsInitializer.initialize(context);

        // The header text depends on the time type: one fixed label for "2" and another for every
        // other type.
        textHead.setText((item.gettime_type().equals("2") ? "พิกัดการลงเวลานอกสถานที่" : "พิกัดการลงเวลาสำรวจแปลง"));
        // The MapView lifecycle is forwarded by hand because the map lives in a dialog and not in
        // a fragment.
        if (mapView != null) {
            // onCreate and onResume are both needed before the map renders; no saved state is
            // passed.
            mapView.onCreate(null);
            mapView.onResume();
            // Pauses and destroys the MapView when the dialog goes away, pairing with the onCreate
            // and onResume calls above.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    mapView.onPause();
                    mapView.onDestroy();
                }
            });
            // Everything that touches the GoogleMap runs in this callback, after the map is ready.
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap map) {
                    //custom control
                    UiSettings mapSettings;
                    // Hides the zoom buttons and the map toolbar, keeps rotation gestures, and
                    // shows satellite imagery with labels.
                    mapSettings = map.getUiSettings();
                    mapSettings.setZoomControlsEnabled(false);
                    mapSettings.setRotateGesturesEnabled(true);
                    mapSettings.setMapToolbarEnabled(false);
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);

                    String Log = item.getlog_location();
                    // log_location is read as "latitude,longitude"; the first two comma-separated
                    // parts must parse as doubles.
                    String[] parts = Log.split(",");
                    final double latitude = Double.parseDouble(parts[0]);
                    final double longitude = Double.parseDouble(parts[1]);
                    // Coordinates are rounded to six decimals for display only, so 13.7563309
                    // shows as "13.756331"; the marker and navigation use the full values.
                    String latString = String.format("%.6f", latitude);
                    String longString = String.format("%.6f", longitude);
                    String latLong = "(" + latString + "," + longString + ")";
                    titlelatLong.setText(latLong);
                    final String filePath = item.getfile_path();
                    final LatLng latLng = new LatLng(latitude, longitude);
                    String addressnameget = "";
                    // Reverse geocodes up to ten results and keeps the first address line; any
                    // failure, including an empty result list, is caught and leaves the address
                    // empty.
                    try {
                        Geocoder gcd = new Geocoder(context, Locale.getDefault());
                        List<Address> addressess = gcd.getFromLocation(latLng.latitude, latLng.longitude, 10);
                        Address returnedAddresss = addressess.get(0);
                        String address = returnedAddresss.getAddressLine(0);
                        addressnameget = address;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final String addressname = addressnameget;
                    // One marker layout is inflated per dialog and reused by both Glide outcomes
                    // to draw the marker icon.
                    final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.location_marker, null);
                    // The photo is loaded as a bitmap; the marker is added only when this load
                    // finishes, whether it succeeds or fails.
                    Glide.with(context).load(filePath)
                            .asBitmap()
                            .dontTransform()
                            .centerCrop()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Places the photo-framed marker and zooms the camera to level
                                    // 16 on it.
                                    map.addMarker(new MarkerOptions()
                                            .position(new LatLng(latitude, longitude))
                                            .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(view, resource))));
                                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // On a failed load the bg_load_fail_v drawable stands in as
                                    // the marker photo, the camera still zooms in, and a warning
                                    // toast appears.
                                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_load_fail_v);
                                    map.addMarker(new MarkerOptions()
                                            .position(new LatLng(latitude, longitude))
                                            .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(view, bitmap))));
                                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
                                    TastyToast.makeText(context, "ไม่สามารถโหลดรูปภาพได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                }
                            });
                    // Tapping the marker applies the same gallery-or-single-image rule as the
                    // survey image button.
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            if (item.gettime_type().equals("1")) {
                                if (item.getArrayImageSurveys().size() != 0) {
                                    showViewImageSurvey(v, item.getArrayImageSurveys());
                                } else {
                                    ShowDialogImage(v, item.getfile_path());
                                }
                            } else {
                                ShowDialogImage(v, item.getfile_path());
                            }
                            // Returning false lets the map's default marker handling also run
                            // after the image dialog opens.
                            return false;
                        }
                    });

                    // The customer name is set for every type but hidden for type "2" records.
                    title.setText(item.getcus_name() + " " + item.getcus_surname());
                    if (item.gettime_type().equals("2")) {
                        title.setVisibility(View.GONE);
                    }
                    // The address line is only written when geocoding returned one; otherwise the
                    // layout's own text stays.
                    if (addressname.length() != 0) {
                        sub_title.setText(addressname);
                    }
                    //set Navigate Maps Travel
                    navigation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a Google Maps navigation URI from the full coordinates;
                            // setPackage limits the intent to the Maps app, and
                            // FLAG_ACTIVITY_NEW_TASK allows starting it from a context that may
                            // not be an activity.
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + " " + longitude);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            context.startActivity(mapIntent);
                        }
                    });
                }
            });
        }

        /*---------- button close dialog ----------*/
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        // The dialog is shown right away; the map contents fill in once the map callback runs.
        dialog.show();
    }

    /**
     * Renders the marker layout, with the given bitmap placed in its rounded image view, into a
     * new bitmap used as the map marker icon.
     */
    final Bitmap getMarkerBitmapFromView(View view, Bitmap bitmap) {
        SelectableRoundedImageView imageView = view.findViewById(R.id.profile_image);
        imageView.setImageBitmap(bitmap);
        // Measuring with UNSPECIFIED lets the layout take its natural size, which then sets the
        // bounds and the bitmap size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // ARGB_8888 keeps an alpha channel so parts of the marker outside the drawn shape can stay
        // transparent.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // SRC_IN on the empty bitmap paints nothing, so the corners around the oval marker stay
        // transparent; the view's background is then drawn first and the view on top of it.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        view.draw(canvas);
        return returnedBitmap;

    }

    /**
     * The row count follows the current size of the shared list.
     */
    @Override
    public int getItemCount() {
        return getarrayDataMeetCustomers.size();
    }

    /**
     * lastPosition only grows, so each position slides in at most once while scrolling down, and
     * scrolling back up shows rows without animation.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Shows the survey images in a full-screen ViewPager with a page counter and left and right
     * arrows; callers pass a non-empty list.
     */
    final void showViewImageSurvey(View v, final ArrayList<ArrayTimeImageSurvey> arrayImageSurveys) {
        final Dialog dialogImage = new Dialog(v.getRootView().getContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.dialog_full_image_gallery_survey, null);
        dialogImage.setContentView(convertView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogImage.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView cancel = dialogImage.findViewById(R.id.cancel);
        final TextView text_name = dialogImage.findViewById(R.id.text_name);
        final ImageView arrow_left = dialogImage.findViewById(R.id.arrow_left);
        final ImageView arrow_right = dialogImage.findViewById(R.id.arrow_right);
        // The arrows and the cancel text are raised above the pager so page content does not cover
        // them.
        arrow_left.bringToFront();
        arrow_right.bringToFront();
        MyPager adpterYourWay = new MyPager(context, arrayImageSurveys);
        final ViewPager viewPager = dialogImage.findViewById(R.id.view_pager);
        viewPager.setAdapter(adpterYourWay);
        // The counter and arrows are set by hand for the first page, since onPageSelected handles
        // page changes only; with one image both arrows stay hidden.
        text_name.setText((1 + "/" + arrayImageSurveys.size()));
        arrow_left.setVisibility(View.GONE);
        arrow_right.setVisibility(arrayImageSurveys.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            // Called when the position is changed
            @Override
            public void onPageSelected(int arg0) {
                // The pager index is 0-based and the counter 1-based: with 3 images, index 2 shows
                // "3/3", hides the right arrow and shows the left one.
                int i = arg0 + 1;
                String text_pg = i + "/" + arrayImageSurveys.size();
                text_name.setText(text_pg);
                if (i == 1) {
                    arrow_left.setVisibility(View.GONE);
                } else {
                    arrow_left.setVisibility(View.VISIBLE);
                }
                if (i == arrayImageSurveys.size()) {
                    arrow_right.setVisibility(View.GONE);
                } else {
                    arrow_right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
        arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page back; the left arrow is hidden on the first page, so this does
                // not run there.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        //click arrow right
        arrow_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page forward; the right arrow is hidden on the last page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.cancel();
                dialogImage.dismiss();
            }
        });
        dialogImage.show();
    }

    /**
     * A PagerAdapter that builds one page per survey image, each page being an inflated view that
     * holds one image.
     */
    public class MyPager extends PagerAdapter {
        private Context context;
        private ArrayList<ArrayTimeImageSurvey> arrayImageSurveys;

        public MyPager(Context context, ArrayList<ArrayTimeImageSurvey> arrayImageSurveys) {
            this.context = context;
            this.arrayImageSurveys = arrayImageSurveys;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, since the object key is that view
            // itself.
            container.removeView((View) object);

        }

        // Returns the number of pages
        @Override
        public int getCount() {
            return arrayImageSurveys.size();
        }

        // Returns true if the page view belongs to the given object
        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // Pages are keyed by their own view, so identity comparison is all that is needed.
            return obj == v;
        }

        // Called when a page is required to be instantiated
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent and then added to the container by hand, matching the
            // removal in destroyItem.
            View viewItem = inflater.inflate(R.layout.custom_gallery_image_resume, null);
            ArrayTimeImageSurvey item = arrayImageSurveys.get(position);
            CustomViewPagerMageView imageView = viewItem.findViewById(R.id.image_file);
            // A null path shows an error toast and leaves that page empty; a failed load shows
            // bg_load_fail_v.
            if (item.getfile_path() != null) {
                Glide
                        .with(context)
                        .load(item.getfile_path())
                        .error(R.drawable.bg_load_fail_v)
                        .fallback(R.drawable.bg_load_fail_v)
                        .into(imageView);

            } else {
                TastyToast.makeText((context), "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
            // Add the Layout
            container.addView(viewItem);

            // The returned view is the key that isViewFromObject and destroyItem receive later.
            return viewItem;
        }

    }
}
