/*
 * Binds a list of on-duty attachments to RecyclerView rows, showing each row's number, file type
 * and size, with a header layout visible only on the first row. A delete button asks for
 * confirmation, then removes the item from the backing list and notifies the adapter. Tapping a
 * row picks a viewer by file extension: images open in a full-screen dialog through Glide, PDFs
 * are downloaded by a background task and loaded into a PDFView, and every other type goes to
 * CustomDownloadFile.DialogOpenFile. The PDF dialog and its task share the pdf and progDailog
 * fields, which the task reads when it finishes.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayAttachmentFileOnduty;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class MyAdapterAttachFileOnduty extends RecyclerView.Adapter<MyAdapterAttachFileOnduty.MyViewHolder>
{
    /**
     * Held by reference, so a deletion here also changes the list object the caller passed in.
     */
    private ArrayList<ArrayAttachmentFileOnduty> arrayAttachmentFileOnduty;
    /**
     * fileName and path are rewritten on every row tap, so they only hold the values from the most
     * recent tap.
     */
    private String fileName, path,UserID,TOKEN,statusHave = "0";
    private AsyncTask<String, String, String> downloadFile;
    private Activity OndutyActivity;
    private Context context;
    private SharedPreferences sp;
    /**
     * Shown while a PDF downloads and dismissed in RetrievePDFBytes.onPostExecute.
     */
    private ProgressDialog progDailog;
    private ProgressDialog progressDialog;
    private PDFView pdf;
    private View currentView;

    /**
     * The activity is only handed to CustomDownloadFile for files that are neither images nor
     * PDFs. The context is used for inflation, Glide and toasts, while dialogs are built from the
     * tapped view's root context.
     */
    public MyAdapterAttachFileOnduty(Activity activity, ArrayList<ArrayAttachmentFileOnduty> arrayAttachmentFileOnduty, Context context) {
        this.context = context;
        this.arrayAttachmentFileOnduty = arrayAttachmentFileOnduty;
        this.OndutyActivity = activity;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName,textFileType,FileSize;
        public BootstrapButton btnDeleteFile;
        public MaterialRippleLayout rippleFile;
        public LinearLayout LayoutTop;

        public MyViewHolder(View view) {
            super(view);
            this.textFileName   = view.findViewById(R.id.file_name);
            this.textFileType   = view.findViewById(R.id.file_type);
            this.FileSize       = view.findViewById(R.id.file_size);
            this.btnDeleteFile  = view.findViewById(R.id.delete_path);
            this.LayoutTop      = view.findViewById(R.id.layout_top);
            this.rippleFile     = view.findViewById(R.id.ripple_file);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout attributes are not resolved
        // against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.list_attachments_onduty, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayAttachmentFileOnduty ArrayFileOnduty = arrayAttachmentFileOnduty.get(position);
        int no = position + 1;
        // Only position 0 (no equals 1) shows the top layout; position 3 gets the label number 4
        // and hides it. Both branches are needed because recycled holders keep their previous
        // visibility.
        if (no==1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textFileName.setText("เอกสารแนบที่ " +no);
        holder.textFileType.setText(ArrayFileOnduty.getfile_type());
        holder.FileSize.setText(ArrayFileOnduty.getfile_size()+" MB");
        holder.btnDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog DialogDeleteLeave = new SweetAlertDialog(v.getRootView().getContext(),SweetAlertDialog.WARNING_TYPE);
                DialogDeleteLeave.setTitleText("ยืนยัน !");
                DialogDeleteLeave.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                DialogDeleteLeave.setCancelText("ยกเลิก");
                DialogDeleteLeave.showCancelButton(true);
                DialogDeleteLeave.setConfirmText("ยืนยัน");
                DialogDeleteLeave.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        try {
                            sweetAlertDialog.dismiss();
                            // The position is read at confirm time, not bind time, so it reflects
                            // earlier removals. If the holder is no longer bound, the value is
                            // NO_POSITION and remove throws, which the catch below only logs.
                            int pos = holder.getAdapterPosition();
                            arrayAttachmentFileOnduty.remove(pos);
                            notifyItemRemoved(pos);
                            // Rows after the removed one are rebound so their numbered labels and
                            // header visibility follow the shifted positions.
                            notifyItemRangeChanged(pos ,arrayAttachmentFileOnduty.size());
                        }catch(Exception ex){ ex.printStackTrace(); }
                    }
                });
                DialogDeleteLeave.show();
            }
        });

        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans the public Downloads folder for a plain file whose name equals the
                // attachment's name. listFiles returns null when the folder can't be read, which
                // the null check covers.
                path = Environment.getExternalStorageDirectory().toString()
                        + File.separator + Environment.DIRECTORY_DOWNLOADS;
                // Marks whether the attachment already exists in the Downloads folder
                statusHave = "0";
                File f = new File(path);
                File file[] = f.listFiles();
                if(file != null && file.length > 0){
                    for (int i=0; i < file.length; i++)
                    {
                        if (file[i].isFile() && file[i].getName().equals(ArrayFileOnduty.getfile_name())) {
                            statusHave = "1";
                            break;
                        }
                    }
                }
                try{
                    String typeFil = CustomApplication.getFileExtension(ArrayFileOnduty.getfile_name());
                    // The comparison is case-sensitive and lists only these spellings, so an
                    // extension such as ".Png" falls through to the generic open path below.
                    if(typeFil.equals(".png") || typeFil.equals(".PNG") || typeFil.equals(".jpg") || typeFil.equals(".JPG") || typeFil.equals(".jpeg")
                            || typeFil.equals(".JPEG") || typeFil.equals(".gif") || typeFil.equals(".GIF")) {
                        ShowDialogImage(ArrayFileOnduty.getpath(),v);
                    }else if(typeFil.equals(".pdf") || typeFil.equals(".PDF")) {
                        ShowDialogPDF(ArrayFileOnduty.getpath(),v);
                    }else{
                        // These assignments replace the Downloads folder path set above with the
                        // attachment's own path before it is handed off.
                        fileName = ArrayFileOnduty.getfile_name();
                        path = ArrayFileOnduty.getpath();
                        CustomDownloadFile.DialogOpenFile(context,fileName ,OndutyActivity,path);
                    }
                }catch (ArrayIndexOutOfBoundsException ae){ ae.printStackTrace(); }
                catch(Exception ex) {ex.printStackTrace();}
            }
        });
    }

    private void ShowDialogImage(String URLImage ,View v){
        final Dialog dialog = new Dialog(v.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image ,null);
        dialog.setContentView(convertView);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the window's current attributes keeps its other settings, so only width and
        // height are forced to fill the screen.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView btnClose = dialog.findViewById(R.id.cancel);
        final CustomViewPagerMageView full_imageOndutyt = convertView.findViewById(R.id.full_imageplan);
        // With a null URL no load starts and only a toast appears, but the dialog still opens. A
        // load that fails shows the error drawable instead.
        if (URLImage != null){
            Glide.with(context)
                    .load(URLImage)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageOndutyt);
        }else{
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both cancel and dismiss are called, so any cancel listener fires before the
                // dialog closes.
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void ShowDialogPDF(String URLPDFLINK ,View v){
        final Dialog dialog = new Dialog(v.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf ,null);
        dialog.setContentView(convertView);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView btnClose = dialog.findViewById(R.id.cancel);

        // Kept in a field so the background task's onPostExecute can reach the viewer once the
        // bytes arrive.
        pdf = convertView.findViewById(R.id.file_pdf);
        // The value is a server URL, so the bytes are downloaded and then loaded into the viewer.
        progDailog = new ProgressDialog(v.getRootView().getContext());
        // The progress dialog appears before the task starts and is dismissed in onPostExecute
        // whether or not bytes arrived.
        progDailog.show();
        new RetrievePDFBytes().execute(URLPDFLINK);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... strings) {

            byte[] bytes = null;
            BufferedInputStream reader = null;
            HttpURLConnection urlConnection = null;

            try {
                // The URL passes through VollyRequestQueueAll.rewriteUrl before it is opened, and
                // the connection is wrapped by Firebase Performance instrumentation.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(strings[0]));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                // Only an HTTP 200 response gets a reader. Any other status, or an IOException
                // above, leaves reader null.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    reader = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                bytes = null;
            }

            // Without a reader, the method disconnects and returns null, and onPostExecute turns
            // that into an error toast.
            if (reader == null) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            } else {
                try {
                    // Reads the whole response body into memory. If reading fails, bytes stays
                    // null, and the finally block still closes the stream and disconnects.
                    bytes = IOUtils.toByteArray(reader);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.closeQuietly(reader);
                    urlConnection.disconnect();
                }
            }
            return bytes;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Runs on the UI thread and uses whichever pdf and progDailog the fields hold at that
            // moment, which are the ones set by the latest ShowDialogPDF call.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            // The viewer renders straight from the downloaded bytes, so nothing is written to
            // storage.
            pdf.fromBytes(bytes).load();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so removals made in the delete handler are reflected right
        // away.
        return arrayAttachmentFileOnduty.size();
    }

}
