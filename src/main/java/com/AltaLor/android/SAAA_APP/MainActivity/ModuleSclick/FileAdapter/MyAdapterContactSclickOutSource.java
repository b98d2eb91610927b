/*
 * Lists contacts in a RecyclerView and, for any row, opens a full-width detail dialog that can
 * dial the contact or share a PNG snapshot of the card. Each row shows a 1-based number, a photo
 * loaded by Glide and the full name, with listeners for opening the profile and dialing. Sharing
 * runs from the dialog's share tap: saveBitMap draws the card into a file in public
 * Pictures/SAAA_APP, then LoadShare waits on a spinner and ShareFile sends the file through a
 * FileProvider. The fields file and progressDialog carry state between these steps.
 * ShowDialogContract clears file, and the share tap must create progressDialog before LoadShare
 * reads it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.ArrayContactSclickOutSource;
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
import java.util.HashSet;

public class MyAdapterContactSclickOutSource extends RecyclerView.Adapter<MyAdapterContactSclickOutSource.MyViewHolder> {
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();

    private Context context;
    private ArrayList<ArrayContactSclickOutSource> arrayContactLists;

    /**
     * Holds the last PNG written by saveBitMap. It is null after a dialog opens or when the write
     * fails, and LoadShare and ShareFile read it.
     */
    File file;
    /**
     * A new dialog is built on each share tap. LoadShare uses isShowing to tell its first call
     * from its delayed follow-up.
     */
    private ProgressDialog progressDialog;

    private SharedPreferences sp;
    private String TOKEN,UserID;
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_contact_list_data_outsource, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int pos) {


        // Final so the click listeners below keep this row's item, not whatever the holder is
        // later rebound to.
        final ArrayContactSclickOutSource a = arrayContactLists.get(pos);

        // Shows a 1-based number, so pos 0 shows "1". The "" + turns the int into a String, so
        // setText does not read it as a resource id.
        holder.textNumber.setText(""+(pos +1));

        // fallback covers a null image URL and error covers a failed load, so both show
        // bg_addimage.
        Glide.with(context).load(a.getImage_profile())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImageProfile);

        holder.textName.setText(a.getEmp_name()+" "+ a.getEmp_surname());


        holder.ViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogContract(v,a,holder);
            }
        });

        holder.Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "-" and the empty string both count as no number. A null mobile would throw
                // here, because equals is called on it.
                if (  !a.getMobile().equals("-") && !a.getMobile().equals("") &&  a.getMobile().length()!= 0 ) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. NEW_TASK lets it start from a non-Activity context.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("tel:" + a.getMobile()));
                    v.getContext().startActivity(intent);
                }else {
                    TastyToast.makeText(context,"ไม่พบเบอร์ติดต่อ",TastyToast.LENGTH_LONG, TastyToast.WARNING);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so outside changes to it are reflected only after a
        // notify call.
        return arrayContactLists.size();
    }

    public MyAdapterContactSclickOutSource(Context context, ArrayList<ArrayContactSclickOutSource> arrayContactLists) {
        this.context = context;
        this.arrayContactLists = arrayContactLists;
    }

    /**
     * The first call shows a non-cancelable spinner, then checks the captured file again on the
     * main thread after 500 ms; ShareFile runs if file is set, otherwise a warning is shown.
     */
    final void LoadShare(final View v, final LinearLayout action) {
        if (progressDialog.isShowing()) {
            if (file !=null){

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
            // The Handler is bound to the calling (main) thread, so the posted check runs on the
            // UI thread after the background thread sleeps.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e ) {
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (file !=null){

                                ShareFile();

                            }else {
                                // This re-entry finds the spinner showing and file still null, so
                                // it dismisses it and warns. The wait is retried at most once.
                                LoadShare(v,action);
                            }

                        }
                    });
                }}).start();
        }
    }

    final void ShareFile(){

        progressDialog.dismiss();
        // The authority must match a FileProvider declared for this app, or getUriForFile throws.
        // The content URI lets the receiving app read the file without storage access.
        Uri uri = FileProvider.getUriForFile(context, "com.AltaLor.android.SAAA_APP.provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // NEW_TASK is required because context may not be an Activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntent);

    }

    private void ShowDialogContract(View v, final ArrayContactSclickOutSource a, MyViewHolder holder) {
        // Cleared so a capture of a previously opened contact cannot be shared from this dialog.
        file = null;
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_contact_outsource);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own shapes show at the corners.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the current window attributes so only width and height change.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        final SelectableRoundedImageView headimage = dialog.findViewById(R.id.head_image);
        final CircleImageView image_emp = dialog.findViewById(R.id.image_emp);
        image_emp.bringToFront();

        Glide.with(context).load(a.getImage_profile())
                .error(R.drawable.bg_addimage)
                .crossFade(0)
                .fallback(R.drawable.bg_addimage)
                .into(image_emp);

        String resourcename = "bgslidbar_blue";
        Resources resource = context.getResources();
        // Looks the drawable up by name at run time. getIdentifier returns 0 when no drawable has
        // that name, and the header image is then left as laid out.
        int RessourceID = resource.getIdentifier(resourcename, "drawable", context.getPackageName());

        if (RessourceID != 0) {
            Drawable iconsetSrc = resource.getDrawable(RessourceID);
            // The cast assumes the resource decodes to a BitmapDrawable.
            headimage.setImageBitmap(((BitmapDrawable) iconsetSrc).getBitmap());
        }

        final RelativeLayout layout_capture = dialog.findViewById(R.id.layout_capture);

        final TextView applicantid = dialog.findViewById(R.id.applicant_id);
        final TextView name = dialog.findViewById(R.id.name_in);
        final TextView tel = dialog.findViewById(R.id.tel_in);
        final TextView emailin = dialog.findViewById(R.id.email_in);
        final TextView sitein = dialog.findViewById(R.id.site_in);
        final TextView comp = dialog.findViewById(R.id.comp_in);
        final TextView status = dialog.findViewById(R.id.status_work);
        final LinearLayout layout_action = dialog.findViewById(R.id.layout_action);
        final ImageView share = dialog.findViewById(R.id.share_contact);
        final ImageView email = dialog.findViewById(R.id.send_mail);
        final ImageView call = dialog.findViewById(R.id.call);
        final ImageView cancel = dialog.findViewById(R.id.cancel);
        cancel.bringToFront();


        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (  !a.getMobile().equals("-") && !a.getMobile().equals("") &&  a.getMobile().length()!= 0 ) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("tel:" + a.getMobile()));
                    v.getContext().startActivity(intent);
                }else {
                    TastyToast.makeText(context,"ไม่พบเบอร์ติดต่อ",TastyToast.LENGTH_LONG, TastyToast.WARNING);
                }
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TastyToast.makeText(context,"ไม่พบ E-mail",TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured at tap time, when the dialog is shown and laid out, so layout_capture
                // has a nonzero size for getBitmapFromView.
                file = saveBitMap(context, layout_capture,a);
                progressDialog = new ProgressDialog(v.getRootView().getContext());
                LoadShare(v,layout_action);

            }
        });

        comp.setText(a.getCompany_name());
        applicantid.setText(a.getEmp_id());
        name.setText("ชื่อ : "+a.getEmp_name()+" "+ a.getEmp_surname());
        emailin.setText("-");
        // An empty mobile is shown as "-".
        tel.setText((a.getMobile().length()!= 0  ? a.getMobile() :"-"));
        status.setText(a.getStatus_work_name());
        // Status id "1" is shown in colorPrimary, and any other id in red.
        if(!a.getStatus_work_id().equals("1")){
            status.setTextColor(context.getResources().getColor(R.color.Red));
        }else {
            status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        sitein.setText(a.getSite_name());



        // cancel fires any cancel listener, and dismiss then closes the dialog.
        cancel.setOnClickListener(v1 -> {
            dialog.cancel();
            dialog.dismiss();
        });


        dialog.show();
    }

    private Bitmap getBitmapFromView(View view) {
        // The bitmap matches the view's current size. Bitmap.createBitmap throws if either
        // dimension is 0, which happens for a view not yet laid out.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is painted before the view, or white when there is none, so the PNG has
        // no transparent areas.
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Returns null when the Pictures/SAAA_APP folder cannot be created or the write fails.
     */
    private File saveBitMap(Context context, View drawView, ArrayContactSclickOutSource a){
        // Uses the shared Pictures directory so the saved image is visible to the gallery and
        // other apps.
        File pictureFileDir = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "SAAA_APP");
        if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
            return null;
        }
        // One file per employee id: id "A12" gives App_A12.png, so sharing the same contact again
        // overwrites it.
        String filename = pictureFileDir.getPath() + File.separator + "App_" + a.getEmp_id()+".png";
        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            // createNewFile only returns false if the file exists, and FileOutputStream truncates
            // it either way.
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
                oStream.flush();
            } finally {
                oStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Runs only after a successful write, so a failed save is never indexed.
        scanMediaFile(pictureFile);
        return  pictureFile;
    }

    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // A plain file URI is used only for the scan broadcast. The share itself goes through
        // FileProvider.
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }


    /**
     * Looks up each row's views once so binding only sets values and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber,textName;
        public SelectableRoundedImageView ImageProfile;
        public MaterialRippleLayout ViewProfile,Call;

        public MyViewHolder(View view) {
            super(view);
            textNumber = view.findViewById(R.id.position_number);
            textName = view.findViewById(R.id.name);
            ImageProfile = view.findViewById(R.id.image_emp);
            ViewProfile = view.findViewById(R.id.view_profile);
            Call = view.findViewById(R.id.call);

        }
    }
}
