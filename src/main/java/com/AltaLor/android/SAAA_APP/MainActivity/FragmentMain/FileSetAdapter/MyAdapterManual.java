/*
 * Lists manual entries in a RecyclerView, each row showing an icon looked up by drawable name and
 * a title. Tapping a row with a non-empty path opens a non-cancelable dialog holding a PDF view.
 * ShowDialogPDF stores that PDF view and a blocking progress dialog in fields, then starts a
 * RetrievePDFBytes task. The task downloads the whole file into memory on a background thread. Its
 * onPostExecute, back on the main thread, dismisses the progress dialog and hands the bytes to the
 * stored PDF view, so both fields must be assigned before execute is called.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayManual;
import com.AltaLor.android.SAAA_APP.MainActivity.ManualActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class MyAdapterManual extends RecyclerView.Adapter<MyAdapterManual.MyViewHolder> {

    private ArrayList<ArrayManual> arrayManuals;
    private Context context;
    private ManualActivity manualActivity;
    /**
     * Set by ShowDialogPDF to the view of the latest dialog, and read by RetrievePDFBytes when the
     * download ends.
     */
    private PDFView pdf;
    private ProgressDialog progDailog;

    /**
     * Downloads one URL, given as the first execute argument. It returns the full response body,
     * or null when the connection fails, the status is not 200, or reading the body throws.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        RetrievePDFBytes() {
        }

        protected byte[] doInBackground(String... strings) {
            BufferedInputStream inputStream;
            HttpURLConnection urlConnection = null;
            try {
                // The URL first goes through rewriteUrl, and Firebase Performance wraps the
                // connection so the request is recorded. getResponseCode is the call that actually
                // sends the request, and its IOException is handled by the catch below.
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(VollyRequestQueueAll.rewriteUrl(strings[0])).openConnection());
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    inputStream = null;
                }
            } catch (IOException e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return null;
            }
            // A non-200 status leaves the stream null, so the connection is released here; the
            // finally block below is not reached on this path.
            if (inputStream == null) {
                urlConnection.disconnect();
                return null;
            }
            try {
                // Reads the stream to its end into one array, so memory grows with the PDF size.
                // The finally block closes the stream, ignoring close errors, and disconnects on
                // every outcome, including success.
                return IOUtils.toByteArray(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                IOUtils.closeQuietly(inputStream);
                urlConnection.disconnect();
            }
        }

        protected void onPostExecute(byte[] bytes) {
            // Dismissed before loading, so the blocking spinner closes whether or not any bytes
            // arrived.
            MyAdapterManual.this.progDailog.dismiss();
            MyAdapterManual.this.pdf.fromBytes(bytes).load();
        }
    }

    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayManual arrayManual = this.arrayManuals.get(position);
        int resIconProfile;
        Resources resProfile;
        String drawableIcon = arrayManual.geticon();
        // An empty icon name skips the lookup. getIdentifier returns 0 when no drawable has that
        // name. In both cases the row shows no icon.
        holder.icon = null;
        if (drawableIcon.length() != 0) {
            resProfile = this.context.getResources();
            resIconProfile = resProfile.getIdentifier(drawableIcon, "drawable", this.context.getPackageName());
            if (resIconProfile != 0) {
                holder.icon = ((BitmapDrawable) resProfile.getDrawable(resIconProfile)).getBitmap();
            }
        }
        holder.imageIcon.setImageBitmap(holder.icon);
        holder.textName.setText(arrayManual.getName());
        holder.rippleShowPDF.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty path shows a warning toast instead of the dialog, so no download
                // starts.
                if (arrayManual.getpath().length() != 0) {
                    MyAdapterManual.this.ShowDialogPDF(arrayManual.getpath(), view);
                } else {
                    TastyToast.makeText(MyAdapterManual.this.context, "ไม่พบช้อมูล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_manual, null));
    }

    public MyAdapterManual(ArrayList<ArrayManual> arrayManuals, Context context, ManualActivity manualActivity) {
        this.context = context;
        this.arrayManuals = arrayManuals;
        this.manualActivity = manualActivity;
    }

    private void ShowDialogPDF(String linkPath, View v) {
        // Built on the root view's context and made non-cancelable, so only the cancel button
        // closes it. The progress dialog below uses the same context.
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        this.pdf = dialogView.findViewById(R.id.file_pdf);
        // Indeterminate and non-cancelable; only onPostExecute dismisses it, so it stays up for
        // the whole download.
        this.progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        this.progDailog.setCancelable(false);
        new RetrievePDFBytes().execute(new String[]{linkPath});
        dialog.show();
    }

    public int getItemCount() {
        return this.arrayManuals.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bitmap of the last bound icon, cleared at each bind before the lookup.
         */
        private Bitmap icon;
        public ImageView imageIcon;
        public MaterialRippleLayout rippleShowPDF;
        public TextView textName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageIcon = itemView.findViewById(R.id.icon_menu);
            this.textName = itemView.findViewById(R.id.name);
            this.rippleShowPDF = itemView.findViewById(R.id.ripple_pdf);
        }
    }
}
