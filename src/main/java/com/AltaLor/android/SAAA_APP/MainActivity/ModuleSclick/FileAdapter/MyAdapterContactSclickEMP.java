/*
 * Binds a list of contact records to RecyclerView rows that show a 1-based number, a photo and a
 * name with an optional nickname, plus buttons to dial or open a detail dialog. The dialog fills
 * its fields from the same record and offers dial, email and share. Sharing renders the dialog's
 * capture layout to a PNG in the public Pictures directory and stores it in the shared `file`
 * field. It then shows a short spinner and sends the image through a FileProvider URI. The share
 * click must create `progressDialog` before calling LoadShare, because LoadShare and ShareFile
 * both use that field and `file`.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.ArrayContactSclickEMP;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MyAdapterContactSclickEMP extends RecyclerView.Adapter<MyAdapterContactSclickEMP.MyViewHolder> {

    /**
     * Rows and the item count come from this list, whose reference the constructor stores as
     * given.
     */
    private ArrayList<ArrayContactSclickEMP> arrayContactSclickEMPS;
    /**
     * Created fresh by each share click before LoadShare runs; LoadShare uses whether it is
     * showing to tell its first call from its delayed retry.
     */
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Image saved for the open dialog's contact; set to null when a dialog opens and set by the
     * share click, where null means the save failed.
     */
    File file;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        final ArrayContactSclickEMP item = arrayContactSclickEMPS.get(position);
        // Both the item and the holder are final so the anonymous click listeners below can
        // capture them.
        final MyViewHolder holder = myViewHolder;

        // Positions are 0-based, so the first row shows "1".
        holder.textNumber.setText((position + 1) + "");

        // The same placeholder is used when the load fails (error) and when the image source is
        // null (fallback); the photo fades in over 1000 ms.
        Glide.with(context)
                .load(item.getimage_profile())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImageProfile);

        holder.textName.setText(item.getth_name() + " " + item.getth_surname());
        // Starting from an empty string clears the nickname text left over on a recycled row; a
        // nickname "Som" becomes " (Som)".
        String NickName = "";
        if (item.getth_nickname().length() != 0) {
            NickName = " (" + item.getth_nickname() + ")";
        }
        holder.textNickName.setText(NickName);
        holder.ViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogContact(v, item, holder);
            }
        });
        holder.Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mobile value of "-" or an empty string counts as no number and shows a warning
                // toast instead of opening the dialer.
                if (item.getmobile().equals("-") || item.getmobile().equals("") || item.getmobile().length() == 0) {
                    TastyToast.makeText(context, "ไม่พบเบอร์ติดต่อ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialIntent.setData(Uri.parse("tel:" + item.getmobile()));
                    v.getContext().startActivity(dialIntent);
                }
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_contact_sclick_data, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayContactSclickEMPS.size();
    }

    /**
     * Holds the row's views after a single lookup, so each bind only sets values on them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber, textName, textNickName;
        public SelectableRoundedImageView ImageProfile;
        public MaterialRippleLayout ViewProfile, Call;

        public MyViewHolder(View view) {
            super(view);
            textNumber = view.findViewById(R.id.position_number);
            textName = view.findViewById(R.id.name);
            textNickName = view.findViewById(R.id.nick_name);
            ImageProfile = view.findViewById(R.id.image_emp);
            ViewProfile = view.findViewById(R.id.view_profile);
            Call = view.findViewById(R.id.call);
        }
    }

    /**
     * The context is used for Glide, toasts, resources, starting share intents and sending the
     * media-scan broadcast.
     */
    public MyAdapterContactSclickEMP(Context context, ArrayList<ArrayContactSclickEMP> arrayContactSclickEMPS) {
        this.context = context;
        this.arrayContactSclickEMPS = arrayContactSclickEMPS;
    }

    /**
     * On the first call the dialog is not showing, so it shows a non-cancelable spinner; a
     * background thread sleeps 500 ms and then posts back. If `file` is set by then, the image is
     * shared; otherwise LoadShare runs again. On that second call the dialog is already showing,
     * so it either shares or dismisses with a warning toast, which limits the flow to one retry.
     */
    final void LoadShare(final View view, final LinearLayout layout) {

        if (progressDialog.isShowing()) {
            if (file != null) {
                ShareFile();
            } else {
                progressDialog.dismiss();
                TastyToast.makeText(context,"ไม่สามารถแชร์ได้",
                        TastyToast.LENGTH_LONG,
                        TastyToast.WARNING);
            }
        } else {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
            progressDialog.setMessage(context.getResources().getString(R.string.loadding));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // A Handler created here is bound to the calling thread's looper, the UI thread for a
            // click, so the posted runnable touches the dialog and starts activities on that
            // thread.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interruption only ends the wait early; the check below runs either
                        // way.
                        Thread.sleep(500);
                    } catch (Exception ex) {
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (file != null) {
                                ShareFile();
                            } else {
                                LoadShare(view,layout);
                            }
                        }
                    });
                }
            }).start();
        }

    }

    /**
     * Requires a non-null `file` and an existing `progressDialog`. FileProvider builds a content
     * URI only for a provider declared with this authority whose configured paths include the
     * file, and throws IllegalArgumentException otherwise.
     */
    final void ShareFile() {
        progressDialog.dismiss();
        Uri uri = FileProvider.getUriForFile(context, "com.AltaLor.android.SAAA_APP.provider", file);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private void ShowDialogContact(View view, final ArrayContactSclickEMP a, MyViewHolder holder) {
        // Cleared so that an image saved for a previously opened contact is never shared for this
        // one.
        file = null;
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_contact);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The current window attributes are copied first so that only the width and height change,
        // and are applied after setContentView.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        SelectableRoundedImageView imageView = dialog.findViewById(R.id.head_image);
        CircleImageView image_emp = dialog.findViewById(R.id.image_emp);
        // Raised above its siblings so the round photo is drawn over the header image.
        image_emp.bringToFront();
        Glide.with(context)
                .load(a.getimage_profile())
                .error(R.drawable.bg_addimage)
                .crossFade(0)
                .fallback(R.drawable.bg_addimage)
                .into(image_emp);
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no drawable has this name, and the header then keeps
        // whatever the layout sets. The cast assumes the resource is a bitmap drawable.
        final int resourceId = resources.getIdentifier("bgslidbar_blue", "drawable", context.getPackageName());
        if (resourceId != 0) {
            imageView.setImageBitmap(((BitmapDrawable) resources.getDrawable(resourceId)).getBitmap());
        }


        // This layout is the region that saveBitMap renders into the shared image.
        final RelativeLayout captureLayout = dialog.findViewById(R.id.layout_capture);
        TextView applicant_id = dialog.findViewById(R.id.applicant_id);
        TextView name_in = dialog.findViewById(R.id.name_in);
        TextView tel_in = dialog.findViewById(R.id.tel_in);
        TextView email_in = dialog.findViewById(R.id.email_in);
        TextView site_in = dialog.findViewById(R.id.site_in);
        TextView hr_name_in = dialog.findViewById(R.id.hr_name_in);
        TextView comp_in = dialog.findViewById(R.id.comp_in);
        TextView dept_in = dialog.findViewById(R.id.dept_in);
        TextView sect_in = dialog.findViewById(R.id.sect_in);
        TextView position_in = dialog.findViewById(R.id.position_in);
        TextView detail_workall = dialog.findViewById(R.id.detail_workall);
        TextView detail_work = dialog.findViewById(R.id.detail_work);
        TextView status_work = dialog.findViewById(R.id.status_work);
        final LinearLayout actionLayout = dialog.findViewById(R.id.layout_action);

        ImageView share_contact = dialog.findViewById(R.id.share_contact);
        ImageView send_mail = dialog.findViewById(R.id.send_mail);
        ImageView call = dialog.findViewById(R.id.call);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        cancel.bringToFront();

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a.getmobile().equals("-") || a.getmobile().equals("") || a.getmobile().length() == 0) {
                    TastyToast.makeText(context, "ไม่พบเบอร์ติดต่อ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                } else {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialIntent.setData(Uri.parse("tel:" + a.getmobile()));
                    v.getContext().startActivity(dialIntent);
                }
            }
        });
        send_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the phone check: "-" or an empty email shows a warning toast
                // instead of opening a chooser.
                if (a.getemail().equals("-") || a.getemail().equals("") || a.getemail().length() == 0) {
                    TastyToast.makeText(context, "ไม่พบ E-mail", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                } else {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("text/email");
                    email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{a.getemail()});
                    email.putExtra(Intent.EXTRA_SUBJECT, "...ชื่อหัวเรื่อง...");
                    email.putExtra(Intent.EXTRA_TEXT, "...ข้อความในเมลล์...");
                    v.getContext().startActivity(email);
                }

            }
        });
        share_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveBitMap runs synchronously on the UI thread, so `file` already holds the
                // saved image, or null on failure, when LoadShare first checks it.
                file = saveBitMap(context, captureLayout, a);
                // Built from the clicked view's root context, as the detail dialog itself was.
                progressDialog = new ProgressDialog(v.getRootView().getContext());
                LoadShare(v, actionLayout);
            }
        });

        comp_in.setText(a.getcompany_name());
        dept_in.setText(a.getdep_name());
        sect_in.setText(a.getsection_name());
        position_in.setText(a.getposition_name());
        String NickName = "";
        if (a.getth_nickname().length() != 0) {
            NickName = " (" + a.getth_nickname() + ")";
        }
        applicant_id.setText(a.getapplicant_id());
        name_in.setText("ชื่อ : " + a.getth_name() + " " + a.getth_surname() + NickName);
        // Empty values display as "-", which the call and email buttons also treat as missing.
        if (a.getemail().length() == 0) {
            email_in.setText("-");
        } else {
            email_in.setText(a.getemail());
        }
        if (a.getmobile().length() == 0) {
            tel_in.setText("-");
        } else {
            tel_in.setText(a.getmobile());
        }
        hr_name_in.setText(a.getHr_name());
        status_work.setText(a.getstatus_work_name());
        // Only a status id of exactly "1" gets the primary color; any other id, including an empty
        // one, is shown in red.
        if (!a.getstatus_work_id().equals("1")) {
            status_work.setTextColor(context.getResources().getColor(R.color.Red));
        } else {
            status_work.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        site_in.setText(a.getsite_name());
        // An empty description is shown as "-".
        String DescriptionString = "-";
        if (a.getdescription_work().length() != 0) {
            DescriptionString = a.getdescription_work();
        }
        // The 60-character limit picks between two views and hides the other one. For example, an
        // 80-character description goes to detail_workall, while "-" goes to detail_work.
        if (DescriptionString.length() > 60) {
            detail_workall.setVisibility(View.VISIBLE);
            detail_workall.setText(DescriptionString);
            detail_work.setVisibility(View.GONE);
        } else {
            detail_workall.setVisibility(View.GONE);
            detail_work.setVisibility(View.VISIBLE);
            detail_work.setText(DescriptionString);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialog.cancel() triggers any cancel listener, and dismiss() then closes the
                // dialog.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out;
     * a zero size makes createBitmap throw IllegalArgumentException. The background is drawn
     * first, or white if there is none, so areas the view leaves empty are opaque in the PNG.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    private File saveBitMap(Context context, View drawView, ArrayContactSclickEMP a) {
        // The folder is SAAA_APP under the public Pictures directory; if it is missing and cannot
        // be created, the method returns null, which the share flow treats as a failed save.
        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SAAA_APP");
        if (!direct.exists()) {
            if (!direct.mkdirs()) {
                return null;
            }
        }
        // The name comes from the applicant id, so an id "A12" gives App_A12.png. Sharing the same
        // contact again rewrites that file, because createNewFile just returns false for an
        // existing file and FileOutputStream truncates it.
        String fileLocation = direct.getPath() + File.separator + "App_" + a.getapplicant_id() + ".png";
        File file = new File(fileLocation);
        Bitmap returnedBitmap = getBitmapFromView(drawView);
        // On an IOException the method returns null, so the caller can tell that the write failed.
        try {
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                ostream.flush();
            } finally {
                // The finally block closes the stream even if compress or flush throws; the
                // IOException then reaches the outer catch.
                ostream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The scan runs only after a successful write, so only complete files are announced.
        scanMediaFile(file);
        return file;
    }

    //making the image to show in gallery
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

}
