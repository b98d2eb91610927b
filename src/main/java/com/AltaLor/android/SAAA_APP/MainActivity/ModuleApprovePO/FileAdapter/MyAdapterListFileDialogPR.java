/*
 * Lists PR attachments in a RecyclerView and opens the one whose real file name is tapped. The tap
 * handler first checks a download folder for a file with the same name. It then picks a route by
 * extension: images load into a full-screen dialog through Glide, and PDFs are fetched as bytes by
 * RetrievePDFBytes and shown in a PDFView dialog. Any other file is opened from the folder, or
 * downloaded by DownloadFile first. The click handler passes path, fileName, progressDialog, pdf
 * and progDailog to the background tasks through adapter fields, so each is set before its task
 * starts and a later tap overwrites it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayListFilePR;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class MyAdapterListFileDialogPR extends RecyclerView.Adapter<MyAdapterListFileDialogPR.MyViewHolder> {
    private ArrayList<ArrayListFilePR> arrayListFiles;
    private Context context;
    private AsyncTask<String, String, String> downloadFile;
    private ProgressDialog progressDialog;
    private Activity ApprovePoActivityt;
    private String fileName; //ชื่อไฟล์
    private String path; //ที่อยู่โฟลเดอร์ไฟล์
    /**
     * "1" when a regular file with the tapped item's real name already exists in the download
     * folder, "0" otherwise; it is reset at the start of every tap.
     */
    private String statusHave = "0";
    private View v;
    private ProgressDialog progDailog;
    private PDFView pdf;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName;
        public TextView textFileNameReal;
        public TextView textNumRow;
        public LinearLayout LayoutTop;

        public MyViewHolder(View view) {
            super(view);
            textNumRow = view.findViewById(R.id.number);
            textFileName = view.findViewById(R.id.file_name);
            textFileNameReal = view.findViewById(R.id.real_file_name);
            LayoutTop = view.findViewById(R.id.layout_top);
        }
    }

    @NonNull
    @Override
    public MyAdapterListFileDialogPR.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_file_prpo_dialog, null);
        return new MyAdapterListFileDialogPR.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterListFileDialogPR.MyViewHolder holder, final int position) {
        // One-based row number, so position 0 shows "1" and is the only row whose top header is
        // visible.
        int new_number = position + 1;
        final ArrayListFilePR listFile = arrayListFiles.get(position);

        //แสดงในแต่ละ row
        if (new_number == 1) {
            //เช็คหาก Top = 1 ให้แสดง Top ของ list
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because holders are recycled, and a holder that once showed
            // row 1 can be rebound to any other row.
            holder.LayoutTop.setVisibility(View.GONE);
        }

        // Compared below against exact dotted strings, so only the all-lower and all-upper
        // spellings are recognised; a mixed case such as ".Pdf" falls through to the download
        // branch.
        final String extension = CustomApplication.getFileExtension(listFile.getreal_file_name()); // หานามสกุลไฟล์


        //แสดงหมายเลข
        holder.textNumRow.setText(new_number + "");

        //แสดงชื่อไฟล์
        holder.textFileName.setText(listFile.getfile_remark());

        //แสดงชื่อไฟล์จริง
        holder.textFileNameReal.setText(listFile.getreal_file_name());
        holder.textFileNameReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //รายละเอียดไฟล์ดาวน์โหลด
                path = String.valueOf(CustomApplication.getAlbumStorageDirDownload("File_SAAA")); //ที่อยู่ของไฟล์

                statusHave = "0";
                // listFiles gives null when the path is not a readable directory, so a missing
                // folder, like an empty one, leaves statusHave at "0". Only an exact,
                // case-sensitive name match on a regular file sets "1".
                final File[] folder = new File(path).listFiles();
                if (folder != null && folder.length > 0) {
                    for (int i = 0; i < folder.length; i++) {
                        if (folder[i].isFile()) {
                            if (folder[i].getName().equals(listFile.getreal_file_name())) {
                                //เช็คชื่อไฟล์ ถ้าชื่อซ้ำกับไฟล์ที่มีอยู่ให้แสดงที่มีอยู่
                                statusHave = "1";
                                break;
                            }
                        }
                    }
                } else {
                    //ให้ดาวน์โหลดใหม่
                    statusHave = "0";
                }

                try {
                    // The image and PDF routes open the remote link directly, so statusHave only
                    // matters for the download branch.
                    if (extension.equals(".png") || extension.equals(".PNG") || extension.equals(".jpg") || extension.equals(".JPG") ||
                            extension.equals(".jpeg") || extension.equals(".JPEG") || extension.equals(".gif") || extension.equals(".GIF")) {
                        //ถ้าเป็น รูปภาพ
                        ShowDialogImage(listFile.getfile_link(), v);
                    } else if (extension.equals(".pdf") || extension.equals(".PDF")) {
                        //ถ้าเป็น pdf
                        ShowDialogPDF(listFile.getfile_link(), v);
                    } else {
                        //ถ้าไม่ใช่  รูปภาพ, pdf ให้ดาวน์โหลด
                        fileName = listFile.getreal_file_name(); //รายชื่อไฟล์จริง

                        if (statusHave.equals("0")) {
                            // The progress dialog must exist before execute, because
                            // DownloadFile.onPreExecute configures and shows it and every later
                            // callback uses it.
                            progressDialog = new ProgressDialog(v.getRootView().getContext());
                            downloadFile = new MyAdapterListFileDialogPR.DownloadFile().execute(listFile.getfile_link());
                        } else {
                            // A file already in the folder is opened without touching the network.
                            CustomDownloadFile.DialogOpenFile(context, fileName, ApprovePoActivityt, path);
                        }

                    }
                } catch (ArrayIndexOutOfBoundsException ae) {
                    ae.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }

    @Override
    public int getItemCount() {
        return arrayListFiles.size();
    }

    /**
     * The activity is only handed on to CustomDownloadFile.DialogOpenFile; the context is used for
     * inflation, Glide and toasts.
     */
    public MyAdapterListFileDialogPR(Activity activity, Context context, ArrayList<ArrayListFilePR> arrayListFiles) {
        this.context = context;
        this.arrayListFiles = arrayListFiles;
        this.ApprovePoActivityt = activity;
    }

    //Dialog image
    private void ShowDialogImage(String image, final View v) {
        // The dialog takes its context from the tapped view's root rather than the adapter's
        // context.
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View view_image = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view_image);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // copyFrom keeps the window's current attributes, so only width and height change, making
        // the dialog fill the screen.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);


        TextView dialogButton = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_image = view_image.findViewById(R.id.full_imageplan);
        // A null link shows an error toast, but the dialog is still shown with no image loaded.
        if (image != null) {
            //รูปที่อยู่ online
            Glide.with(context).load(image).error(R.drawable.bg_load_fail_v).fallback(R.drawable.bg_load_fail_v).into(full_image);
        } else {
            //แสดงเตือน
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }


        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //Dialog PDF
    private void ShowDialogPDF(final String pdfurl, final View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View view_pdf = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(view_pdf);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);


        TextView dialogButton = dialog.findViewById(R.id.cancel);
        // Stored in a field so that RetrievePDFBytes.onPostExecute can load the fetched bytes into
        // this dialog's viewer.
        pdf = view_pdf.findViewById(R.id.file_pdf);
        // Indeterminate and non-cancelable, so the user waits until RetrievePDFBytes.onPostExecute
        // dismisses it, on success and on failure alike.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(pdfurl);


        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Downloads the whole PDF into memory on a background thread and hands the bytes to the PDF
     * viewer on the UI thread; a null result means any failure.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... params) {
            InputStream input;
            HttpURLConnection connection = null;
            try {
                // Every link passes through VollyRequestQueueAll.rewriteUrl before it is opened.
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(params[0]));
                connection = (HttpURLConnection) url.openConnection();
                // Only an HTTP 200 body is read; any other status leaves input null, which
                // disconnects and returns null below.
                if (connection.getResponseCode() == 200) {
                    input = new BufferedInputStream(connection.getInputStream());
                } else {
                    input = null;
                }
            } catch (IOException e) {
                if (connection != null) {
                    connection.disconnect();
                }
                return null;
            }

            if (input == null) {
                connection.disconnect();
                return null;
            }

            try {
                // Reads the entire response into one array. Any exception is logged and null
                // returned, while finally always closes the stream and disconnects.
                return IOUtils.toByteArray(input);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(input);
                connection.disconnect();
            }

            return null;

        }

        @Override
        protected void onPostExecute(byte[] result) {
            // Dismissed before the result check, so the spinner closes in both outcomes; on null
            // only a toast appears and the PDF dialog stays open empty.
            progDailog.dismiss();
            if (result == null) {
                TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(result).load();


        }
    }

    /**
     * ดาวน์โหลดไฟล์
     **/
    private class DownloadFile extends AsyncTask<String, String, String> {
        /**
         * Streams the file at the given link into path/fileName, reporting percent progress, and
         * returns the message that onPostExecute toasts.
         */
        @Override
        protected String doInBackground(String... fileUrl) {
            InputStream input = null;
            OutputStream output = null;
            File file = null;
            try {
                //---ดาวน์ไฟล์---
                File folder = new File(path);
                // The result of mkdirs is not checked; if the folder still cannot be created,
                // opening the FileOutputStream fails and lands in the catch.
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                file = new File(folder, fileName);
                // The resolved file must lie directly under the folder's canonical path, so a name
                // that resolves outside it, such as "../x", throws before any network call.
                if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }

                int count;
                URL url = new URL(VollyRequestQueueAll.rewriteUrl(fileUrl[0]));
                // This connection only supplies the content length; the bytes themselves are read
                // through url.openStream below.
                URLConnection conexion = url.openConnection();
                conexion.connect();

                input = new BufferedInputStream(url.openStream(), 8192);

                // Total byte count used as the denominator for the progress percentage.
                int lenghtOF = conexion.getContentLength();

                output = new FileOutputStream(file);

                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Long arithmetic keeps total * 100 from overflowing on large files. For
                    // example, 512 bytes read of 2048 gives 51200 / 2048 = 25. A length of 0
                    // raises ArithmeticException, which ends in the failure message.
                    String Total = String.valueOf((int) ((total * 100) / lenghtOF));
                    publishProgress(Total);
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

                // A success message that includes the saved location.
                return "เอกสารแนบถูกบันทึกเป็น " + path + "/" + fileName;
            } catch (Exception e) {
                e.printStackTrace();
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
                // A non-null output means the file was created, so the partial file is deleted; if
                // the failure came earlier, nothing was written.
                if (output != null) {
                    file.delete();
                }
                // Closing the dialog here makes onPostExecute find it not showing, so after a
                // failure it skips opening the file and only toasts the message.
                progressDialog.dismiss();
                return "ไม่สามารถดาวน์โหลดไฟล์ได้กรุณาลองใหม่";
            }
        }

        protected void onPostExecute(String result) {
            // isShowing works as the success flag: the dialog is still open only when
            // doInBackground returned normally, and only then is the saved file opened.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomDownloadFile.DialogOpenFile(context, fileName, ApprovePoActivityt, path);
            }
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
        }

        protected void onProgressUpdate(String... progress) {
            // Each published string is a percentage that is parsed back to an int against the
            // maximum of 100 set in onPreExecute.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground and relies on the click handler having
            // already created progressDialog.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("กำลังดาวน์โหลดไฟล์...");
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }


}
