/*
 * Shows contact records as RecyclerView rows, each with a running number, photo, name, optional
 * nickname and a dial button. A second button opens a detail dialog with company, department,
 * section, position, contact details, work status and work description, plus dial, email and share
 * actions. Sharing draws the dialog's capture layout into a PNG under the public Pictures folder
 * and stores it in the shared file field. It then shows a spinner and, after a 500 ms pause, sends
 * the image through an ACTION_SEND intent using a FileProvider URI. The share click handler
 * creates progressDialog, and it must do so before LoadShare runs.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.ArrayContactList;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class MyAdapterContactList extends RecyclerView.Adapter<MyAdapterContactList.MyViewHolder> {

    private ArrayList<ArrayContactList> arrayContactLists;

    /**
     * Holds the PNG saved by the share handler. Opening a detail dialog resets it to null.
     * LoadShare and ShareFile read it later, so the dialog and the delayed share step share this
     * one value.
     */
    File file;
    /**
     * Recreated on each share click. LoadShare uses isShowing to tell its first call apart from
     * the call made after the delay.
     */
    private ProgressDialog progressDialog;
    private String UserID,TOKEN;
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();
    /**
     * Used for Glide, resources, toasts, the FileProvider and the scan broadcast. The dial and
     * email handlers start their activities from the clicked view's context instead.
     */
    private Context context;
    private SharedPreferences sp;
    /**
     * Caches one row's views, looked up once when a list_contact_list_data row is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber;
        public TextView textName;
        public TextView textNickName;
        public SelectableRoundedImageView ImageProfile;
        public com.balysv.materialripple.MaterialRippleLayout Call;
        public com.balysv.materialripple.MaterialRippleLayout ViewProfile;
        public MyViewHolder(final View itemView) {
            super(itemView);
            textNumber = itemView.findViewById(R.id.position_number);
            textName = itemView.findViewById(R.id.name);
            textNickName = itemView.findViewById(R.id.nick_name);
            ImageProfile = itemView.findViewById(R.id.image_emp);
            ViewProfile = itemView.findViewById(R.id.view_profile);
            Call = itemView.findViewById(R.id.call);

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final ArrayContactList contact = arrayContactLists.get(position);

        // Position is zero-based, so the first row shows "1".
        holder.textNumber.setText((position+1)+"");
        // Both error and fallback show bg_addimage. A failed load and a null image source
        // therefore both leave the placeholder in place.
        Glide.with(context)
                .load(contact.getimage_profile())
                .error(R.drawable.bg_addimage)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImageProfile);
        holder.textName.setText(contact.getth_name()+" "+contact.getth_surname());
        // A nickname such as "X" becomes " (X)" with a leading space. An empty nickname becomes an
        // empty string, so no empty brackets appear after the name.
        String nickName = " ("+contact.getth_nickname()+")";
        if(contact.getth_nickname().length() == 0){
            nickName = "";
        }
        holder.textNickName.setText(nickName);
        // Both listeners are set again on every bind, replacing the old ones. A recycled holder
        // therefore always acts on the contact at its current position.
        holder.ViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogContact(v,contact,holder);

            }
        });
        holder.Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when the mobile value is neither "-" nor empty; otherwise a warning
                // toast is shown. ACTION_DIAL opens the dialer with the number filled in rather
                // than placing the call.
                if (!contact.getmobile().equals("-")&&
                        !contact.getmobile().equals("")&&
                        contact.getmobile().length() != 0){
                    Intent mIntent = new Intent(Intent.ACTION_DIAL);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.setData(Uri.parse("tel:"+contact.getmobile()));
                    v.getContext().startActivity(mIntent);
                }else {
                    TastyToast.makeText(context,"ไม่พบเบอร์ติดต่อ",
                            TastyToast.LENGTH_LONG,
                            TastyToast.WARNING);
                }

            }
        });


    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_contact_list_data,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear once the adapter is
     * notified.
     */
    public MyAdapterContactList(Context context, ArrayList<ArrayContactList> arrayContactLists){
        this.context = context;
        this.arrayContactLists = arrayContactLists;
    }
    // Shows the progress dialog, then after a short delay shares the saved file
    final void LoadShare(final View v, final LinearLayout layout_action){
        // On the first call the dialog is not showing: the spinner is set up, shown, and a
        // re-check is queued. The re-check calls back in and lands in this branch. It shares if a
        // file exists; otherwise it dismisses the spinner and shows a warning.
        if (progressDialog.isShowing()){
            if (file != null) {
                ShareFile();
            }else {
                progressDialog.dismiss();
                TastyToast.makeText(context,"ไม่สามารถแชร์ได้",
                        TastyToast.LENGTH_LONG,
                        TastyToast.WARNING);
            }
        }else {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
            progressDialog.setMessage(context.getResources().getString(R.string.loadding));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The Handler is created on the calling UI thread, so the posted runnable runs there
            // and may touch the dialog and start activities.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // The pause runs on a worker thread so the UI thread is not blocked while
                        // the spinner shows.
                        Thread.sleep(500);
                    } catch (Exception e){}
                    handler.post(new Runnable() {
                        public void run() {

                            if (file != null) {
                                ShareFile();
                            }else {
                                // The spinner is now showing, so this call takes the branch above,
                                // which dismisses it and warns that sharing failed.
                                LoadShare(v,layout_action);
                            }
                        }
                    });
                }
            }).start();
        }

    }
    /**
     * Dismisses the spinner before launching the share. getUriForFile throws
     * IllegalArgumentException unless the authority matches a provider the app declares and the
     * file lies in a path that provider exposes.
     */
    final void ShareFile(){
        progressDialog.dismiss();
        Uri uri = FileProvider.getUriForFile(context,"com.AltaLor.android.SAAA_APP.provider",file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntent);
    }

    private void ShowDialogContact(final View v, final ArrayContactList contact, final MyViewHolder holder) {
        // Cleared so that this dialog can never share an image saved from an earlier contact.
        file = null;
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_contact);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own shape show. The attributes are
        // copied first, so only width and height change: full screen width, height fitted to
        // content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final SelectableRoundedImageView headImage = dialog.findViewById(R.id.head_image);
        final CircleImageView image_emp = dialog.findViewById(R.id.image_emp);
        // Raises the circular photo above its siblings so the header image does not cover it.
        image_emp.bringToFront();
        Glide.with(context)
                .load(contact.getimage_profile())
                .error(R.drawable.bg_addimage)
                .fallback(R.drawable.bg_addimage)
                .into(image_emp);
        Resources res = context.getResources();
        int drawableId;
        // A group_comtype of exactly "center" picks header_slide2; any other value picks
        // header_slide1. getIdentifier returns 0 when no drawable has that name, and the header is
        // then left unset.
        if (contact.getgroup_comtype().equals("center")){
            drawableId = res.getIdentifier("header_slide2",
                    "drawable", context.getPackageName());
            if (drawableId != 0) {
                Drawable drawable = res.getDrawable(drawableId);
                Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                headImage.setImageBitmap(bitmap);
            }
        }else {
            drawableId = res.getIdentifier("header_slide1",
                    "drawable", context.getPackageName());
            if (drawableId != 0) {
                Drawable drawable = res.getDrawable(drawableId);
                Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                headImage.setImageBitmap(bitmap);
            }
        }
        // This view is the one later drawn into the shared PNG.
        final RelativeLayout layout_capture = dialog.findViewById(R.id.layout_capture);
        TextView applicant_id_in = dialog.findViewById(R.id.applicant_id);
        TextView name_in = dialog.findViewById(R.id.name_in);
        TextView tel_in = dialog.findViewById(R.id.tel_in);
        TextView email_in = dialog.findViewById(R.id.email_in);
        TextView site_in = dialog.findViewById(R.id.site_in);
        TextView hr_in = dialog.findViewById(R.id.hr_name_in);
        TextView comp_in = dialog.findViewById(R.id.comp_in);
        TextView dept_in = dialog.findViewById(R.id.dept_in);
        TextView sect_in = dialog.findViewById(R.id.sect_in);
        TextView position_in = dialog.findViewById(R.id.position_in);
        TextView detail_workall = dialog.findViewById(R.id.detail_workall);
        TextView detail_work = dialog.findViewById(R.id.detail_work);
        TextView status_work = dialog.findViewById(R.id.status_work);
        final LinearLayout layout_action = dialog.findViewById(R.id.layout_action);
        ImageView share_contact = dialog.findViewById(R.id.share_contact);
        ImageView send_mail = dialog.findViewById(R.id.send_mail);
        ImageView call = dialog.findViewById(R.id.call);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        cancel.bringToFront();
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!contact.getmobile().equals("-")&&
                        !contact.getmobile().equals("")&&
                        contact.getmobile().length() != 0){
                    Intent mIntent = new Intent(Intent.ACTION_DIAL);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.setData(Uri.parse("tel:"+contact.getmobile()));
                    v.getContext().startActivity(mIntent);
                }else {
                    TastyToast.makeText(context,"ไม่พบเบอร์ติดต่อ",
                            TastyToast.LENGTH_LONG,
                            TastyToast.WARNING);
                }
            }
        });
        send_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same "-" or empty test as dialling. The email goes out as ACTION_SEND
                // with type text/email and a one-address recipient array.
                if (!contact.getemail().equals("-")&&
                        !contact.getemail().equals("")&&
                        contact.getemail().length() != 0){
                    Intent Email = new Intent(Intent.ACTION_SEND);
                    Email.setType("text/email");
                    Email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[] { contact.getemail() });
                    Email.putExtra(Intent.EXTRA_SUBJECT, "...ชื่อหัวเรื่อง...");
                    Email.putExtra(Intent.EXTRA_TEXT, "...ข้อความในเมลล์...");
                    v.getContext().startActivity(Email);
                }else {
                    TastyToast.makeText(context,"ไม่พบ E-mail",
                            TastyToast.LENGTH_LONG,
                            TastyToast.WARNING);
                }
            }
        });
        share_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs on the UI thread before the progress dialog appears. It returns null
                // when the folder can't be created or the write fails.
                file = saveBitMap(context, layout_capture, contact);
                // A new dialog for each click ensures LoadShare starts in its not-showing branch.
                progressDialog = new ProgressDialog(v.getRootView().getContext());
                LoadShare(v, layout_action);

            }
        });

        comp_in.setText(contact.getcompany_name());
        dept_in.setText(contact.getdep_name());
        sect_in.setText(contact.getsection_name());
        position_in.setText(contact.getposition_name());
        // Same nickname rule as the list rows; here the result is appended to the full name.
        String nickName = " ("+contact.getth_nickname()+")";
        if(contact.getth_nickname().length() == 0){
            nickName = "";
        }
        applicant_id_in.setText(contact.getapplicant_id());

        name_in.setText("ชื่อ : "+contact.getth_name()+" "+contact.getth_surname()+nickName);

        // Empty email and mobile values are shown as "-". A value that is already "-" is shown
        // unchanged.
        if(contact.getemail().length() != 0){
            email_in.setText(contact.getemail());
        }else {
            email_in.setText("-");
        }

        if(contact.getmobile().length() != 0){
            tel_in.setText(contact.getmobile());
        }else {
            tel_in.setText("-");
        }

        hr_in.setText(contact.getHr_name());

        status_work.setText(contact.getstatus_work_name());
        // Only status id "1" gets the primary colour. Every other id, including empty, shows red.
        if (!contact.getstatus_work_id().equals("1")){
            status_work.setTextColor(context.getResources().getColor(R.color.Red));
        }else {
            status_work.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        site_in.setText(contact.getsite_name());
        String DetailWork = contact.getdescription_work();
        // An empty description becomes "-", which has length 1 and so goes to detail_work below.
        if(contact.getdescription_work().length() == 0){
            DetailWork = "-";
        }


        // Descriptions longer than 60 characters go to detail_workall, and shorter ones to
        // detail_work. Only one of the two views is visible at a time.
        if (DetailWork.length() > 60){
            detail_workall.setVisibility(View.VISIBLE);
            detail_workall.setText(DetailWork);
            detail_work.setVisibility(View.GONE);
        }else {
            detail_workall.setVisibility(View.GONE);
            detail_work.setVisibility(View.VISIBLE);
            detail_work.setText(DetailWork);
        }
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Sizes the bitmap to the view's current width and height. The view must already be laid out,
     * because createBitmap throws on a zero size. The background, or white if there is none, is
     * painted first and the view then draws over it.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }   else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Writes to Pictures/SAAA_APP. Sharing the same applicant again overwrites the earlier file.
     * On IOException the trace is printed and null is returned.
     */
    private File saveBitMap(Context context, View drawView, ArrayContactList contact){
        // mkdirs returning false means the folder could not be made. null is then returned, and
        // LoadShare reports that as a failed share.
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SAAA_APP");
        if (!pictureFileDir.exists()) {
            if (!pictureFileDir.mkdirs()) {
                return null;
            }
        }
        // The name comes only from the applicant id, so id "123" always maps to App_123.png.
        String photoFile = "App_" + contact.getapplicant_id() + ".png";
        String filename = pictureFileDir.getPath() + File.separator +photoFile;
        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            // createNewFile returns false when the file already exists. The FileOutputStream then
            // truncates it, which is why a repeat share overwrites the old file.
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Runs only after a successful write, so the gallery indexes a complete file.
        scanMediaFile(pictureFile);
        return pictureFile;
    }
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return arrayContactLists.size();
    }

}
