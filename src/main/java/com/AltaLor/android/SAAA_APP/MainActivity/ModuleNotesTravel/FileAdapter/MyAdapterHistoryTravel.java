/*
 * Shows a list of past trips, each row drawing the recorded route on a small, non-interactive
 * hybrid map with start and end markers, plus the trip's name, distance, places, date-times and
 * computed duration. Each row offers two server actions: deleting the trip after a confirmation,
 * and opening a larger preview map whose snapshot is JPEG-compressed, Base64-encoded and posted
 * with an email address to the SendTravelFilePDF mode. Both actions go through a Load step that
 * shows the shared progress dialog and, after a delay, runs the Volley request on the main thread,
 * whose callbacks dismiss that same dialog. Login values read once in the constructor supply the
 * token and user id sent with every request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FileAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FileArray.ArrayHistoryTravel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.FragmentView.FragmentHistoryTravelNote;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter over the list passed in by its creator; the reference is stored as given,
 * so rows removed after a successful delete also vanish from the caller's list.
 */
public class MyAdapterHistoryTravel extends RecyclerView.Adapter<MyAdapterHistoryTravel.MyViewHolder> {

    private ArrayList<ArrayHistoryTravel> arrayHistoryTravels;
    private Context context;
    private SharedPreferences sp;
    /**
     * Shared by both the delete and the send flow: each Load method replaces it, and the matching
     * response and error callbacks dismiss whatever dialog is stored here at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * strLanguage is fixed to "th" and only passed to the shared Volley error alert; the other
     * three are filled from login preferences in the constructor.
     */
    private String TOKEN, UserID, UserEmail, strLanguage = "th";
    /**
     * Held only so a delete that empties the list can call setNewLimit on the fragment.
     */
    private FragmentHistoryTravelNote FragmentHistoryTravelNote_2;
    /**
     * Counter view in the fragment whose text is rewritten after each successful delete.
     */
    private TextView textNumRow;

    /**
     * Caches one row's views; the marker bitmaps and route points are reassigned on every bind, so
     * a recycled holder never keeps another trip's route.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomMapView map;
        public TextView textNumber;
        public TextView textTravelName, textDistance, textTime,
                textPlaceStart, textPlaceEnd, textDateTimeStart, textDatetimeEnd;
        public MaterialRippleLayout RippleGenPDF;
        public MaterialRippleLayout rippleDelete;
        /**
         * Marker icons scaled to 42 dp during binding and read later by setDataView when the map
         * becomes ready.
         */
        public Bitmap ImageMarkStart;
        public Bitmap ImageMarkEnd;
        /**
         * Replaced with a new list in setDataView each time the map is bound, then passed to
         * zoomRoute.
         */
        public List<LatLng> ArrayLatLngsReal = new ArrayList<>();

        public MyViewHolder(View view) {
            super(view);

            textNumber = view.findViewById(R.id.number);
            map = view.findViewById(R.id.mapView);
            textTravelName = view.findViewById(R.id.travel_name);
            textDistance = view.findViewById(R.id.distance);
            textTime = view.findViewById(R.id.time);
            textPlaceStart = view.findViewById(R.id.text_place_start);
            textPlaceEnd = view.findViewById(R.id.text_place_end);
            textDateTimeStart = view.findViewById(R.id.text_datetime_start);
            textDatetimeEnd = view.findViewById(R.id.text_datetime_end);
            RippleGenPDF = view.findViewById(R.id.ripple_pdf);
            rippleDelete = view.findViewById(R.id.ripple_delete);
        }
    }

    /**
     * Binding sets up the row's map synchronously, but the route, markers, texts and PDF listener
     * are only filled in later, inside onMapReady, through setDataView.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayHistoryTravel travels = arrayHistoryTravels.get(position);
        // Converts 42 dp to pixels, e.g. density 2.625 gives 110.25, rounded to a 110 by 110 pixel
        // marker.
        float width = context.getResources().getDisplayMetrics().density * 42;
        float height = context.getResources().getDisplayMetrics().density * 42;
        int availableWidthDp = Math.round(width);
        int availableTitleHeightDp = Math.round(height);
        holder.ImageMarkStart = Bitmap.createScaledBitmap(((BitmapDrawable) context.getResources().getDrawable(R.drawable.mark_start)).getBitmap(), availableWidthDp, availableTitleHeightDp, false);
        holder.ImageMarkEnd = Bitmap.createScaledBitmap(((BitmapDrawable) context.getResources().getDrawable(R.drawable.mark_end)).getBitmap(), availableWidthDp, availableTitleHeightDp, false);
        // Clears the preview listener left by a previous binding of this recycled holder, so
        // tapping before the map is ready cannot open the preview for the old trip; setDataView
        // sets the new one.
        holder.RippleGenPDF.setOnClickListener(null);
        // The MapView lifecycle is driven by hand here, since the row has no fragment forwarding
        // lifecycle calls; onCreate and onResume run again on every bind.
        holder.map.onCreate(null);
        holder.map.onResume();
        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Hybrid map with scroll, zoom and toolbar disabled, so the row acts as a static
                // route picture inside the scrolling list.
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                googleMap.getUiSettings().setScrollGesturesEnabled(false);
                googleMap.getUiSettings().setZoomGesturesEnabled(false);
                googleMap.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                // Returning true consumes marker taps, so the map shows no info window and does
                // not move the camera.
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return true;
                    }
                });
                // Uses the position captured at bind time only for the row number text; deletes
                // look up the current position separately.
                setDataView(googleMap, holder, travels, position);
            }
        });

        // Delete first asks for confirmation; only the confirm button starts the request, cancel
        // just closes the dialog.
        holder.rippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน !");
                pDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                pDialog.setCancelText("ยกเลิก");
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The confirmation is dismissed before the progress dialog from
                        // LoadDeleteDataTravel appears.
                        pDialog.dismiss();
                        LoadDeleteDataTravel(view, holder, travels);
                    }
                });
                pDialog.show();
            }
        });
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView attaches the row itself.
     */
    @Override
    public MyAdapterHistoryTravel.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_history_travel, parent, false);
        return new MyAdapterHistoryTravel.MyViewHolder(v);
    }

    /**
     * Login values are read once here; a later change to the preferences is not seen by this
     * adapter, and missing keys become empty strings.
     */
    public MyAdapterHistoryTravel(Context context, ArrayList<ArrayHistoryTravel> arrayHistoryTravels, FragmentHistoryTravelNote FragmentHistoryTravelNote, TextView textNumRow) {
        this.context = context;
        this.arrayHistoryTravels = arrayHistoryTravels;
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        UserEmail = sp.getString("UserEmail", "");
        this.FragmentHistoryTravelNote_2 = FragmentHistoryTravelNote;
        this.textNumRow = textNumRow;

    }

    /**
     * Expects progressDialog to have been created and shown by LoadDeleteDataTravel, because every
     * callback below dismisses it.
     */
    final void DeleteDataTravel(final View view, final MyViewHolder holder, final ArrayHistoryTravel travels) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_notetravel.php?mode=DeleteTravel"
                , new Response.Listener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response) {
                // The progress dialog is closed before parsing, so it goes away on success,
                // failure and malformed replies alike.
                progressDialog.dismiss();
                try {
                    SweetAlertDialog sweetAlertDialog;
                    JSONObject jsonObject = new JSONObject(response);
                    // Only StatusID 1 counts as success; any other value shows the error dialog,
                    // and a missing key or non-JSON body lands in the JSONException branch with a
                    // toast.
                    Integer StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("สำเร็จ!");
                        sweetAlertDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // The position is read when the success dialog is confirmed, not
                                // taken from bind time, because earlier deletes shift the
                                // positions of later rows.
                                int position = holder.getAdapterPosition();
                                arrayHistoryTravels.remove(position);
                                notifyItemRemoved(position);
                                // Rows from the removed index onward are rebound so their
                                // displayed numbers, which are position plus one, close the gap.
                                notifyItemRangeChanged(position, arrayHistoryTravels.size());

                                // The fragment's static CheckNumRow holds the total as a string,
                                // e.g. "5" becomes "4"; it must hold an integer string or parseInt
                                // throws.
                                int x = Integer.parseInt(FragmentHistoryTravelNote.CheckNumRow) - 1;
                                FragmentHistoryTravelNote.CheckNumRow = String.valueOf(x);
                                textNumRow.setText("" + FragmentHistoryTravelNote.CheckNumRow);

                                // When the last visible row is deleted the fragment's setNewLimit
                                // is called.
                                if (arrayHistoryTravels.size() <= 0) {
                                    FragmentHistoryTravelNote_2.setNewLimit();
                                }
                            }
                        });
                    } else {
                        progressDialog.dismiss();
                        sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("แจ้งเตือน!");
                        sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                    }
                    // Shows whichever dialog the branch above built: the success dialog that
                    // removes the row, or the error dialog that only closes.
                    sweetAlertDialog.show();

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network and HTTP failures are reported through the shared application alert in
                // the fixed language.
                CustomApplication.AlertVollyErrorContext(context, error, strLanguage);
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_ID", UserID);
                params.put("travel_id", travels.getTravel_id());
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Compresses the bitmap as JPEG at quality 80 and Base64-encodes the bytes; returns null if
     * anything throws.
     */
    private String EncodePhoto(Bitmap photo) {
        Bitmap bitmapResize = photo;
        String SendImageStrCamera = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmapResize.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            byte[] bytesCam = stream.toByteArray();
            // NO_WRAP keeps the Base64 text on one line with no inserted line breaks, so it
            // travels as a single form value.
            SendImageStrCamera = Base64.encodeToString(bytesCam, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return SendImageStrCamera;
    }

    /**
     * Shared between ShowDialogPreViewMap and the send flow: the preview map and its snapshot
     * callback are set when the dialog's map is ready, and strEmail is read later when the send
     * request builds its parameters.
     */
    Bitmap bitmap;
    GoogleMap googleMapDialog;
    GoogleMap.SnapshotReadyCallback callback;
    String strEmail;

    /**
     * Shows a non-cancelable spinner, then starts DeleteDataTravel after a delay; this is the only
     * caller of DeleteDataTravel shown, and it sets up the dialog that method dismisses.
     */
    final void LoadDeleteDataTravel(final View view, final MyViewHolder holder, final ArrayHistoryTravel travels) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler is bound to the thread calling this method, here the UI thread from a click,
        // so the posted Runnable runs the request setup back on that thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 500 ms on a background thread; an interrupt just ends the wait early.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeleteDataTravel(view, holder, travels);
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern as the delete loader, with a 3000 ms wait before SendTravelPDF runs on the
     * calling thread.
     */
    final void LoadSendTravelPDF(final View view, final Bitmap bitmap, final ArrayHistoryTravel travels, final MyViewHolder holder) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingAlertEmail));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SendTravelPDF(view, bitmap, travels, holder);
                    }
                });
            }
        }).start();
    }

    /**
     * The snapshot is encoded right away on the calling thread, before the request is queued; the
     * other parameters are read when Volley asks for them.
     */
    final void SendTravelPDF(final View view, Bitmap bitmap, final ArrayHistoryTravel travels, final MyViewHolder holder) {
        String EncodeStringMap = EncodePhoto(bitmap);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_notetravel.php?mode=SendTravelFilePDF"
                , new Response.Listener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response) {
                // The progress dialog closes first on every reply, whether the status is good or
                // the body fails to parse.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Integer StatusID = jsonObject.getInt("StatusID");
                    if (StatusID == 1) {
                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("เรียบร้อย");
                        sweetAlertDialog.setContentText("ส่งรายการข้อมูลการเดินทางเรียบร้อยแล้ว");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        // After showing, a second text line in the success dialog is made visible
                        // with a note to look in the junk mail folder if the email is not in the
                        // inbox.
                        sweetAlertDialog.show();
                        TextView textContent = sweetAlertDialog.findViewById(R.id.subcontent_text);
                        textContent.setVisibility(View.VISIBLE);
                        textContent.setText("หากคุณหาอีเมลข้อมูลการเดินทาง \nของคุณไม่พบในกล่องจดหมาย (Inbox) \nกรุณาตรวจสอบในโฟลเดอร์\nจดหมายขยะหรือถังขยะ (Junk Email) ");

                    } else {
                        progressDialog.dismiss();
                        // Any StatusID other than 1 is reported with the generic failure toast.
                        TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, strLanguage);
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_ID", UserID);
                // strEmail is the field set by the snapshot callback in ShowDialogPreViewMap,
                // holding the address typed there when Send was tapped.
                params.put("email", strEmail);
                params.put("travel_id", travels.getTravel_id());
                // Null here if EncodePhoto failed to compress or encode the snapshot.
                params.put("EncodeStringMap", EncodeStringMap);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Builds a full-width preview dialog with its own map and an email field prefilled with the
     * login email; Send takes a map snapshot and hands it to LoadSendTravelPDF.
     */
    private void ShowDialogPreViewMap(final View view,
                                      final MyViewHolder holder, final ArrayHistoryTravel travels) {
        // Preview markers are 26 dp instead of the row's 42 dp, e.g. density 2.0 gives 52 pixels.
        float width = context.getResources().getDisplayMetrics().density * 26;
        float height = context.getResources().getDisplayMetrics().density * 26;
        int availableWidthDp = Math.round(width);
        int availableTitleHeightDp = Math.round(height);
        final Bitmap ImageMarkStart = Bitmap.createScaledBitmap(((BitmapDrawable) context.getResources().getDrawable(R.drawable.mark_start)).getBitmap(), availableWidthDp, availableTitleHeightDp, false);
        final Bitmap ImageMarkEnd = Bitmap.createScaledBitmap(((BitmapDrawable) context.getResources().getDrawable(R.drawable.mark_end)).getBitmap(), availableWidthDp, availableTitleHeightDp, false);
        final Dialog dialogA = new Dialog(view.getRootView().getContext());
        dialogA.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogA.setContentView(R.layout.dialog_preview_map_travel);
        dialogA.setCancelable(true);
        dialogA.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Copies the current window attributes so only width and height change, then applies them
        // to make the dialog match the screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogA.getWindow().getAttributes());
        dialogA.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogA.getWindow().setAttributes(lp);
        final CustomMapView customMapView = dialogA.findViewById(R.id.mapView);
        final EditText editEmail = dialogA.findViewById(R.id.input_send_email);
        AppCompatButton btnSend = dialogA.findViewById(R.id.btn_sent_mail);
        AppCompatButton btnCancel = dialogA.findViewById(R.id.btn_cancel);
        editEmail.setText(UserEmail);
        // Reset so the Send button does nothing until this dialog's map is ready, instead of
        // snapshotting a map from an earlier dialog.
        googleMapDialog = null;
        callback = null;
        // The dialog's MapView is paused and destroyed on any dismissal, whether from Cancel, Send
        // or a tap outside.
        dialogA.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                customMapView.onPause();
                customMapView.onDestroy();
            }
        });
        customMapView.onCreate(null);
        customMapView.onResume();
        customMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Stored in the field so the Send listener, which is set before the map is ready,
                // can reach it.
                googleMapDialog = googleMap;
                googleMapDialog.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return true;
                    }
                });
                googleMapDialog.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                googleMapDialog.getUiSettings().setScrollGesturesEnabled(false);
                googleMapDialog.getUiSettings().setZoomGesturesEnabled(false);
                googleMapDialog.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false);
                googleMapDialog.getUiSettings().setMapToolbarEnabled(false);

                // Same route parsing as setDataView: points separated by "@", each "lat,lng"; a
                // malformed piece is skipped, so "1.5,2.5@bad" yields one point.
                final List<LatLng> ArrayLatLngsReal = new ArrayList<>();
                String[] parts = travels.getLatlong_text_real().split("@");
                for (int i = 0; i < parts.length; i++) {
                    try {
                        String[] points = parts[i].split(",");
                        Double lat = Double.parseDouble(points[0]);
                        Double lng = Double.parseDouble(points[1]);
                        ArrayLatLngsReal.add(new LatLng(lat, lng));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                PolylineOptions options = new PolylineOptions();
                options.addAll(ArrayLatLngsReal);
                // The preview line is thinner than the row's, 8 on tablets and 10 otherwise.
                if (CustomApplication.isTablet(context)) {
                    options.width(8);
                } else {
                    options.width(10);
                }
                options.color(context.getResources().getColor(R.color.colorAccent));
                googleMapDialog.addPolyline(options);

                // If the start text is missing or malformed the marker falls back to 0,0; the end
                // marker below does the same.
                double latStart = 0, lngStart = 0;
                try {
                    String[] pointsStart = travels.getLatlong_start().split(",");
                    latStart = Double.parseDouble(pointsStart[0]);
                    lngStart = Double.parseDouble(pointsStart[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MarkerOptions markerOptionsStart = new MarkerOptions().position(new LatLng(latStart, lngStart)).title(travels.getPlace_start())
                        .snippet("พิกัด : " + latStart + "," + lngStart)
                        .icon(BitmapDescriptorFactory.fromBitmap(ImageMarkStart));
                // Any info window is hidden right after the marker is added, and marker taps are
                // consumed above, so the title and coordinate snippet are never shown.
                googleMapDialog.addMarker(markerOptionsStart).hideInfoWindow();

                double latEnd = 0, lngEnd = 0;
                try {
                    String[] pointsEnd = travels.getLatlong_end().split(",");
                    latEnd = Double.parseDouble(pointsEnd[0]);
                    lngEnd = Double.parseDouble(pointsEnd[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MarkerOptions markerOptionsEnd = new MarkerOptions().position(new LatLng(latEnd, lngEnd)).title(travels.getPlace_end())
                        .snippet("พิกัด : " + latEnd + "," + lngEnd)
                        .icon(BitmapDescriptorFactory.fromBitmap(ImageMarkEnd));
                googleMapDialog.addMarker(markerOptionsEnd).hideInfoWindow();

                // Fits the camera to the parsed route; with no valid points zoomRoute returns and
                // the camera is left as it was.
                zoomRoute(googleMapDialog, ArrayLatLngsReal);

                // Created only here, after the map is ready, so a non-null callback also means
                // googleMapDialog is set.
                callback = new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap snapshot) {
                        bitmap = snapshot;// bitmap is the snapshot image
                        strEmail = editEmail.getText().toString();
                        // An empty email shows a toast and leaves the dialog open; the snapshot
                        // just taken is kept in the bitmap field but not sent.
                        if (strEmail.length() == 0) {
                            TastyToast.makeText(context, "กรุณาระบุ Email", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            return;
                        } else {
                            // The progress dialog is shown before this dialog closes, and closing
                            // it then pauses and destroys the preview map through the dismiss
                            // listener.
                            LoadSendTravelPDF(view, bitmap, travels, holder);
                            dialogA.cancel();
                            dialogA.dismiss();
                        }
                    }
                };
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot the map
                if (googleMapDialog == null || callback == null) return;
                // The snapshot is delivered asynchronously to the callback, which does the email
                // check and sending.
                googleMapDialog.snapshot(callback);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way also runs the dismiss listener, which releases the preview map.
                dialogA.dismiss();
                dialogA.cancel();
            }
        });
        dialogA.show();
    }

    /**
     * Draws one trip on the row's ready map and fills the row's texts; it runs inside onMapReady,
     * after binding has already returned.
     */
    private void setDataView(GoogleMap googleMap, MyViewHolder holder, final ArrayHistoryTravel travels, final int position) {
        // Rows are numbered from one, e.g. position 0 shows as 1.
        int positionTemp = position + 1;
        holder.ArrayLatLngsReal = new ArrayList<>();
        String[] parts = travels.getLatlong_text_real().split("@");
        for (int i = 0; i < parts.length; i++) {
            try {
                String[] points = parts[i].split(",");
                Double lat = Double.parseDouble(points[0]);
                Double lng = Double.parseDouble(points[1]);
                holder.ArrayLatLngsReal.add(new LatLng(lat, lng));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PolylineOptions options = new PolylineOptions();
        // With an empty point list the polyline has nothing to draw and zoomRoute leaves the
        // camera unchanged.
        options.addAll(holder.ArrayLatLngsReal);
        // The row's line is 12 on tablets and 14 otherwise.
        if (CustomApplication.isTablet(context)) {
            options.width(12);
        } else {
            options.width(14);
        }

        options.color(context.getResources().getColor(R.color.colorAccent));
        // Clears the overlays a recycled map still holds from the trip it showed before, so only
        // this trip's line and markers remain.
        googleMap.clear();
        googleMap.addPolyline(options);

        // A missing or malformed start position leaves 0,0, so the marker is placed there instead
        // of failing.
        double latStart = 0, lngStart = 0;
        try {
            String[] pointsStart = travels.getLatlong_start().split(",");
            latStart = Double.parseDouble(pointsStart[0]);
            lngStart = Double.parseDouble(pointsStart[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MarkerOptions markerOptionsStart = new MarkerOptions().position(new LatLng(latStart, lngStart)).title(travels.getPlace_start())
                .snippet("พิกัด : " + latStart + "," + lngStart)
                .icon(BitmapDescriptorFactory.fromBitmap(holder.ImageMarkStart));
        googleMap.addMarker(markerOptionsStart).hideInfoWindow();

        double latEnd = 0, lngEnd = 0;
        try {
            String[] pointsEnd = travels.getLatlong_end().split(",");
            latEnd = Double.parseDouble(pointsEnd[0]);
            lngEnd = Double.parseDouble(pointsEnd[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MarkerOptions markerOptionsEnd = new MarkerOptions().position(new LatLng(latEnd, lngEnd)).title(travels.getPlace_end())
                .snippet("พิกัด : " + latEnd + "," + lngEnd)
                .icon(BitmapDescriptorFactory.fromBitmap(holder.ImageMarkEnd));
        googleMap.addMarker(markerOptionsEnd).hideInfoWindow();

        // Fits the camera to the route only; the start and end markers are not added to the
        // bounds.
        zoomRoute(googleMap, holder.ArrayLatLngsReal);
        holder.textNumber.setText("" + positionTemp);
        holder.textTravelName.setText(travels.getTravel_name());
        // Start and end date-time texts are joined with a space and must match this pattern, e.g.
        // "2020-01-01 08:00:00".
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate;
        Date endDate;
        long difference = 0;
        int hour = 0;
        int min = 0;
        String text = "";
        try {
            String start_date = travels.getStart_date() + " " + travels.getStart_time();
            String end_date = travels.getEnd_date() + " " + travels.getEnd_time();
            startDate = format.parse(start_date);
            endDate = format.parse(end_date);
            // Example: 08:00:00 to 09:35:00 gives 5,700,000 ms, so hour is 1 and min is 95 % 60 =
            // 35.
            difference = endDate.getTime() - startDate.getTime();
            hour = (int) (difference / (1000 * 60 * 60));
            min = (int) difference / (1000 * 60) % 60;
            // With under an hour only minutes are shown, e.g. 20 minutes; the hour text appears
            // only when hour is above zero.
            if (hour > 0) {
                text = hour + " ชั่วโมง " + min + " นาที";
            } else {
                text = min + " นาที";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If either date-time fails to parse, text stays empty and the duration view is cleared.
        holder.textTime.setText(text);
        // Distance is shown as stored with a kilometre unit appended; nothing is computed from the
        // route points.
        holder.textDistance.setText(travels.getDistance_end() + " กม.");
        holder.textPlaceStart.setText(travels.getPlace_start());
        holder.textPlaceEnd.setText(travels.getPlace_end());
        holder.textDateTimeStart.setText(travels.getStart_date() + " " + travels.getStart_time());
        holder.textDatetimeEnd.setText(travels.getEnd_date() + " " + travels.getEnd_time());
        // Set only once the map is ready, so the preview opens only for a row whose map has been
        // drawn.
        holder.RippleGenPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogPreViewMap(view, holder, travels);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, which shrinks in place when a delete succeeds.
        return arrayHistoryTravels.size();
    }

    /**
     * Moves the camera so every route point fits; returns without change for a null map, null list
     * or empty list, since building bounds from no points throws.
     */
    public void zoomRoute(GoogleMap googleMap, List<LatLng> lstLatLngRoute) {
        if (googleMap == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return;

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLngPoint : lstLatLngRoute)
            boundsBuilder.include(latLngPoint);

        // Padding around the bounds, in pixels: 50 on tablets and 100 otherwise.
        int routePadding;
        if (CustomApplication.isTablet(context))
            routePadding = 50;
        else
            routePadding = 100;
        LatLngBounds latLngBounds = boundsBuilder.build();
        // Sets the map's insets, 60 pixels at the top and 10 at the bottom, before the move, so
        // the bounds fit inside the inset area.
        googleMap.setPadding(0, 60, 0, 10);
        // Moves instantly with no animation, framing the bounds of all points plus the padding.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding));
    }
}
