/*
 * Adapter for a list, shown inside a host dialog, of work orders that each wait for a satisfaction
 * score from 1 to 5. Binding fills each row and wires five score buttons and a detail button. A
 * score tap shows a blocking spinner, waits half a second on a background thread, then posts
 * SavePoint back to the main thread, which sends a Volley POST. On status 1 or 2 the row is
 * removed from the caller's list, and the host dialog closes once the list is empty. The detail
 * button opens a separate dialog filled from the tracking-problem record whose work order id
 * matches the row's call number.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayAssessPoint;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayTrackingProblem;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterAssessPoint extends RecyclerView.Adapter<MyAdapterAssessPoint.MyViewHolder> {
    /**
     * Same list object the caller passed in, not a copy; getItemCount reads its size, so every
     * removal below is paired with notify calls.
     */
    private ArrayList<ArrayAssessPoint> arrayAssessPoints;
    private Context context;
    /**
     * Credentials are reloaded on each SavePoint call; getParams reads the UserID and TOKEN fields
     * when the request body is built, so it sends the most recently loaded values.
     */
    private SharedPreferences sp;
    private String UserID, TOKEN;
    /**
     * One shared field, replaced by every LoadSavePoint call; the response callbacks dismiss
     * whichever instance the field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on first bind.
     */
    private int lastPosition = -1;
    /**
     * Host dialog that contains this list; SavePoint closes it when the last row is removed.
     */
    private Dialog dialog;
    /**
     * Passed on to the file adapters built in ShowDialogDetail.
     */
    private Activity activity;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNumber, textWorkorderID, textDate, textTime;
        public MaterialRippleLayout ripplePoint1, ripplePoint2, ripplePoint3, ripplePoint4, ripplePoint5, DetailWork;
        /**
         * Score digit last tapped on this row; "0" until a score button is pressed, then "1" to
         * "5".
         */
        public String Point;

        public MyViewHolder(View v) {
            super(v);

            Point = "0";
            textNumber = v.findViewById(R.id.number);
            textWorkorderID = v.findViewById(R.id.workorder_id);
            textDate = v.findViewById(R.id.date);
            textTime = v.findViewById(R.id.time);
            ripplePoint1 = v.findViewById(R.id.point_1);
            ripplePoint2 = v.findViewById(R.id.point_2);
            ripplePoint3 = v.findViewById(R.id.point_3);
            ripplePoint4 = v.findViewById(R.id.point_4);
            ripplePoint5 = v.findViewById(R.id.point_5);
            DetailWork = v.findViewById(R.id.detail_helpdesk);

        }
    }

    public MyAdapterAssessPoint(Context context, ArrayList<ArrayAssessPoint> arrayAssessPoints, Dialog dialog, Activity activity) {
        this.context = context;
        this.arrayAssessPoints = arrayAssessPoints;
        this.dialog = dialog;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_assess_point, parent, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        setAnimation(holder.itemView, position);
        // Flags the row view as having transient state, a flag RecyclerView checks when deciding
        // whether a view can be recycled normally.
        holder.itemView.setHasTransientState(true);

        // Captured as final for the listeners; it stays tied to this row's data even after other
        // rows are removed and positions shift.
        final ArrayAssessPoint point = arrayAssessPoints.get(position);

        // Row number shown 1-based: position 0 displays "1", position 4 displays "5".
        holder.textNumber.setText((position + 1) + "");
        holder.textWorkorderID.setText(point.getcall_no());

        String _ODate = point.getoperate_date();
        String _OTime = point.getoperate_time();

        // The operate date is passed through CustomApplication.datemonthFull and the formatted
        // result is shown; the time is shown unchanged.
        String _Year = CustomApplication.datemonthFull(_ODate);

        holder.textDate.setText(_Year);
        holder.textTime.setText(_OTime);

        // The five score buttons differ only in the digit they store and send, "1" through "5".
        holder.ripplePoint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.Point = "1";
                LoadSavePoint(holder, "1", point, v);
            }
        });

        holder.ripplePoint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.Point = "2";
                LoadSavePoint(holder, "2", point, v);
            }
        });

        holder.ripplePoint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.Point = "3";
                LoadSavePoint(holder, "3", point, v);
            }
        });

        holder.ripplePoint4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.Point = "4";
                LoadSavePoint(holder, "4", point, v);
            }
        });

        holder.ripplePoint5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.Point = "5";
                LoadSavePoint(holder, "5", point, v);
            }
        });

        holder.DetailWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row item and its own tracking-problem list, so the detail lookup only
                // searches records belonging to this item.
                ShowDialogDetail(holder, v, point, point.getarrayTrackingProblems());
            }
        });
    }

    /**
     * The Handler is created here on the main thread, because onClick runs there, so its post puts
     * SavePoint and the Volley enqueue back on the main thread after the 500 ms pause.
     */
    private void LoadSavePoint(final MyViewHolder holder, final String Point, final ArrayAssessPoint arrayAssessPoints, final View v) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        // Not cancelable, so the user can't close the spinner; only SavePoint's success and error
        // callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption is ignored and SavePoint is still posted, only sooner.
                    Thread.sleep(500);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SavePoint(holder, Point, arrayAssessPoints, v);
                    }
                });
            }
        }).start();
    }

    final void SavePoint(final MyViewHolder holder, final String Point, final ArrayAssessPoint assessPoint, final View views) {
        // Missing keys give empty strings, which are sent as they are in the request body.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=SaveAssessPoint",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            // The body must be JSON with an integer StatusID; a missing key or a
                            // body that isn't JSON raises JSONException and reaches the catch
                            // below.
                            JSONObject jsonObject = new JSONObject(response);
                            int ids = jsonObject.getInt("StatusID");
                            // ids = 1; เสร็จสิ้น save point เรียบร้อยแล้ว
                            // ids = 2; รายการนี้ถูกประเมินแล้ว
                            if (ids == 1) {
                                // The position is looked up now, not taken from bind time, because
                                // earlier removals shift rows: after row 0 is removed, the row
                                // bound at 2 is now at 1. NO_POSITION means the holder is no
                                // longer bound, and the list is left untouched.
                                int position = holder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) return;
                                arrayAssessPoints.remove(position);
                                notifyItemRemoved(position);
                                // Rows from the removed position to the end are rebound so their
                                // numbers follow position + 1: in a list of 4, removing index 1
                                // rebinds the later rows to show 2 and 3.
                                notifyItemRangeChanged(position, arrayAssessPoints.size());

                                // The success toast is shown only when the last row is scored;
                                // after that the host dialog is closed.
                                if (arrayAssessPoints.size() == 0) {
                                    TastyToast.makeText(context, "ประเมินความพึงพอใจเรียบร้อยแล้ว", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                                    dialog.cancel();
                                    dialog.dismiss();
                                }
                            } else if (ids == 2) {
                                // Status 2 means the server already holds a score for this call;
                                // the row is removed the same way, and the host dialog closes
                                // without a success toast once empty.
                                TastyToast.makeText(context, "รายการนี้ถูกประเมินแล้ว", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                int position = holder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) return;
                                arrayAssessPoints.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, arrayAssessPoints.size());
                                if (arrayAssessPoints.size() == 0) {
                                    dialog.cancel();
                                    dialog.dismiss();
                                }
                            } else {
                                TastyToast.makeText(context, "เกิดข้อผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map getParams() {
                Map pa = new HashMap<>();
                pa.put("TOKEN", TOKEN);
                pa.put("User_id", UserID);
                pa.put("call_no", assessPoint.getcall_no());
                pa.put("point", Point);
                return pa;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // Replace missing headers with an empty map before parsing
                if (response.headers == null) {
                    response = new NetworkResponse(response.statusCode, response.data, Collections.emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Enqueued on the app-wide queue singleton; the callbacks above run on the main thread
        // when the response or error arrives.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * A new dialog is built on every tap, using the root view's context. The arrayAssessPoints
     * parameter is the single row item and hides the list field of the same name. If no record
     * matches the call number, the dialog shows the layout's default texts and empty file lists.
     */
    private void ShowDialogDetail(MyViewHolder holder, View views, ArrayAssessPoint arrayAssessPoints, ArrayList<ArrayTrackingProblem> arrayTrackingProblems) {
        // This local dialog hides the host-dialog field, so the Cancel button below closes only
        // the detail dialog.
        final Dialog dialog = new Dialog(views.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_problem);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window's current attributes are copied first so that only width and height change:
        // full screen width, height fitted to content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView Cancel = dialog.findViewById(R.id.cancel);

        TextView workID = dialog.findViewById(R.id.work_id);
        TextView DateTime = dialog.findViewById(R.id.date_time);
        TextView sProblem = dialog.findViewById(R.id.site_problem);
        TextView compProblem = dialog.findViewById(R.id.group_comp_problem);
        TextView branchProblem = dialog.findViewById(R.id.problem_branch);
        TextView depProblem = dialog.findViewById(R.id.problem_dep);
        TextView typeProblem = dialog.findViewById(R.id.problem_type);
        TextView systemProblem = dialog.findViewById(R.id.system);
        TextView problem = dialog.findViewById(R.id.problem);
        TextView problemDetail = dialog.findViewById(R.id.problem_detail);

        TextView idEmp = dialog.findViewById(R.id.applicant_id);
        TextView empName = dialog.findViewById(R.id.name);
        TextView comEmp = dialog.findViewById(R.id.group_company_emp);
        TextView comNameEmpl = dialog.findViewById(R.id.company);
        TextView siteEmp = dialog.findViewById(R.id.site);
        TextView postEmp = dialog.findViewById(R.id.position);
        TextView emailEmp = dialog.findViewById(R.id.email);
        TextView telCom = dialog.findViewById(R.id.comp_tel);
        TextView telEmp = dialog.findViewById(R.id.tel);

        TextView idEmpDetail = dialog.findViewById(R.id.applicant_id_problem);
        TextView nameDetail = dialog.findViewById(R.id.name_problem);

        CardView cardSlove = dialog.findViewById(R.id.card_close);

        TextView DateTimeSlove = dialog.findViewById(R.id.operate_date_close);
        TextView inf = dialog.findViewById(R.id.user_close);
        TextView status = dialog.findViewById(R.id.status_name);
        TextView method = dialog.findViewById(R.id.close_problem_type);
        TextView sloveDetail = dialog.findViewById(R.id.slove_problem);
        TextView reference = dialog.findViewById(R.id.notation);

        TextView sCoast = dialog.findViewById(R.id.cost);

        TextView noFile = dialog.findViewById(R.id.no_file);
        RecyclerView rcFile = dialog.findViewById(R.id.list_file);
        rcFile.setItemAnimator(new DefaultItemAnimator());
        rcFile.setHasFixedSize(false);
        // Nested scrolling is off so the file list scrolls with the dialog's outer layout and not
        // on its own; the closing-file list below is set up the same way.
        rcFile.setNestedScrollingEnabled(false);

        TextView close_File = dialog.findViewById(R.id.no_file_close);
        RecyclerView close_rcFile = dialog.findViewById(R.id.list_file_close);
        close_rcFile.setItemAnimator(new DefaultItemAnimator());
        close_rcFile.setHasFixedSize(false);
        close_rcFile.setNestedScrollingEnabled(false);

        // break after the first match, so if several records share a work order id, only the first
        // is shown.
        for (int t = 0; t < arrayTrackingProblems.size(); t++) {
            ArrayTrackingProblem problems = arrayTrackingProblems.get(t);
            if (problems.getworkorder_id().equals(arrayAssessPoints.getcall_no())) {
                workID.setText(problems.getworkorder_id());
                DateTime.setText(problems.getoperate_date() + " " + problems.getoperate_time());
                compProblem.setText(problems.getproblem_company_group_select());
                sProblem.setText(problems.getproblem_site());
                // An empty branch is shown as "-"; the office and personal phone fields below
                // follow the same rule. The length() checks need the getters to return non-null
                // strings.
                if (problems.getproblem_branch().length() == 0) {
                    branchProblem.setText("-");
                } else {
                    branchProblem.setText(problems.getproblem_branch());
                }
                depProblem.setText(problems.getproblem_dep());
                typeProblem.setText(problems.getproblem_type());
                systemProblem.setText(problems.getsystem());
                problem.setText(problems.getproblem());
                problemDetail.setText(problems.getproblem_detail());

                idEmp.setText(problems.getproblem_user_id());
                empName.setText(problems.getproblem_user_name() + " " + problems.getproblem_user_surname());
                comNameEmpl.setText(problems.getcompany_name());
                comEmp.setText(problems.getproblem_company_group());
                siteEmp.setText(problems.getsite());
                postEmp.setText(problems.getpostion_name());
                emailEmp.setText(problems.gete_mail());
                if (problems.gettel_office().length() == 0) {
                    telCom.setText("-");
                } else {
                    telCom.setText(problems.gettel_office());
                }

                if (problems.gettel().length() == 0) {
                    telEmp.setText("-");
                } else {
                    telEmp.setText(problems.gettel());
                }

                idEmpDetail.setText(problems.getuser_id_behalf());
                nameDetail.setText(problems.getth_name_behalf() + " " + problems.getth_surname_behalf());

                // The closing card shows only for status "4" or "5"; its fields are filled below
                // in every case, even when the card is hidden.
                if (problems.getproblem_status().equals("4") || problems.getproblem_status().equals("5")) {
                    cardSlove.setVisibility(View.VISIBLE);
                } else {
                    cardSlove.setVisibility(View.GONE);
                }

                // Either the file list or the no-file label is visible, never both; the
                // closing-file list uses the same rule.
                if (problems.getArrayFiles().size() > 0) {
                    rcFile.setVisibility(View.VISIBLE);
                    noFile.setVisibility(View.GONE);
                } else {
                    rcFile.setVisibility(View.GONE);
                    noFile.setVisibility(View.VISIBLE);
                }

                if (problems.getArrayFileCloses().size() > 0) {
                    close_rcFile.setVisibility(View.VISIBLE);
                    close_File.setVisibility(View.GONE);
                } else {
                    close_rcFile.setVisibility(View.GONE);
                    close_File.setVisibility(View.VISIBLE);
                }

                // The closing date goes through CustomApplication.dateThai; the closer is shown as
                // name, surname and id, for example "A B (123)".
                DateTimeSlove.setText(CustomApplication.dateThai(problems.getOperate_date_close()) + " " + problems.getOperate_time_close());
                inf.setText(problems.getUser_name_close() + " " + problems.getUser_surname_close() + " (" + problems.getUser_id_close() + ")");
                status.setText(problems.getproblem_status_name());
                method.setText(problems.getClose_problem_type());
                sloveDetail.setText(problems.getSlove_problem());
                reference.setText(problems.getNotation());
                sCoast.setText(problems.getCost());

                // Each RecyclerView gets its own LinearLayoutManager, because one manager can't be
                // attached to two RecyclerViews. The recycled view pool is cleared before the new
                // adapter is attached.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setAutoMeasureEnabled(true);
                rcFile.getRecycledViewPool().clear();

                rcFile.setLayoutManager(mLayoutManager);
                rcFile.setAdapter(new MyAdapterFile(context, problems.getArrayFiles(), activity));
                rcFile.invalidate();

                RecyclerView.LayoutManager close_mLayoutManager = new LinearLayoutManager(context);
                close_mLayoutManager.setAutoMeasureEnabled(true);
                close_rcFile.getRecycledViewPool().clear();

                close_rcFile.setLayoutManager(close_mLayoutManager);
                close_rcFile.setAdapter(new MyAdapterFileClose(context, problems.getArrayFileCloses(), activity));
                close_rcFile.invalidate();

                break;
            }
        }

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the detail dialog; the host dialog and its list stay open.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only positions above every position animated before slide in. After rows 0 to 5 have shown,
     * rebinding row 3, whether by scrolling back up or after a removal, runs no animation.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return arrayAssessPoints.size();
    }
}
