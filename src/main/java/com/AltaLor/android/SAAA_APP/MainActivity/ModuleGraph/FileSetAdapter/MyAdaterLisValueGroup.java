/*
 * Builds one pie-chart card per product group for a RecyclerView, with one slice per grade showing
 * its share of the group's quantity. The constructor resolves the site's display name once;
 * onBindViewHolder looks up the product name, prints the formatted total and configures the chart.
 * generatePieEntryData and setLegend both read the same color list by index, so slice i and legend
 * row i share a color. Tapping the download icon hides it, shows a spinner and, half a second
 * later on the main thread, saves the card layout as a PNG in the public Pictures folder.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatterNurseryDialog;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayGroupProductNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductNameNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayProductValueNursery;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArraySiteConfigNursery;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MyAdaterLisValueGroup extends RecyclerView.Adapter<MyAdaterLisValueGroup.MyViewHolder> {

    private ArrayList<ArrayGroupProductNursery> arrayGroupProductNurseries;
    private ArrayList<ArrayProductNameNursery> arrayProductNameNurseries;
    private ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries;
    private Context context;
    /**
     * Starts empty so the chart's center text still builds when no site config matches SiteID.
     */
    private String SiteName = "";
    private String SiteID;
    /**
     * day, Month, year and Report are used only to build the date title in onBindViewHolder.
     */
    private String day;
    private String Month;
    private int year;
    private String Report;
    /**
     * Loaded once in the constructor and reused for entry labels, slice values and legend text on
     * every bind.
     */
    private Typeface mTf;

    public static class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView textProductTotal;
        public TextView textTitleDate;
        public ImageView imageDownload;
        public PieChart piechart;
        public LinearLayout LayoutDownLoad, LayoutDate;


        public MyViewHolder(View view) {
            super(view);
            textProductTotal = view.findViewById(R.id.product_total);
            textTitleDate = view.findViewById(R.id.title_date);
            piechart = view.findViewById(R.id.chart1);
            imageDownload = view.findViewById(R.id.download_graph);
            LayoutDownLoad = view.findViewById(R.id.layout_download);
            LayoutDate = view.findViewById(R.id.layout_date);

        }
    }

    public MyAdaterLisValueGroup(Context context, ArrayList<ArrayGroupProductNursery> arrayGroupProductNurseries, ArrayList<ArrayProductNameNursery> arrayProductNameNurseries, ArrayList<ArraySiteConfigNursery> arraySiteConfigNurseries, String SiteID, String day, String Month, int year, String Report) {
        this.context = context;
        this.arrayGroupProductNurseries = arrayGroupProductNurseries;
        this.arrayProductNameNurseries = arrayProductNameNurseries;
        this.SiteID = SiteID;
        this.day = day;
        this.Month = Month;
        this.year = year;
        this.Report = Report;
        this.arraySiteConfigNurseries = arraySiteConfigNurseries;
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        // The loop has no break, so if several configs share the level_id the last one wins; with
        // no match SiteName stays empty.
        for (int i = 0; i < arraySiteConfigNurseries.size(); i++) {
            ArraySiteConfigNursery arraySiteConfigNursery = arraySiteConfigNurseries.get(i);
            if (arraySiteConfigNursery.getlevel_id().equals(SiteID)) {
                SiteName = arraySiteConfigNursery.getdescription();
            }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_nursery, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrayGroupProductNursery arrayGroupProductNursery = arrayGroupProductNurseries.get(position);
        // Raises the date layout above its siblings in the parent's drawing order.
        holder.LayoutDate.bringToFront();
        String vProductID = arrayGroupProductNursery.getprod_id();
        String vProductName = "";
        // Takes the first product whose prod_id matches; with no match the name stays empty and
        // the center text starts with a blank line.
        for (int i = 0; i < arrayProductNameNurseries.size(); i++) {
            final ArrayProductNameNursery arrayProductNameNursery = arrayProductNameNurseries.get(i);
            if (arrayProductNameNursery.getprod_id().equals(vProductID)) {
                vProductName = arrayProductNameNursery.getprod_name();
                break;
            }
        }


        // Slice colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The four app colors come first, then the library palettes, then holo blue; slices and
        // legend rows both index this list, so the first four grades get the app colors.
        int[] COLORFUL = {context.getResources().getColor(R.color.color_graph_nursery_type_1),
                context.getResources().getColor(R.color.color_graph_nursery_type_2),
                context.getResources().getColor(R.color.color_graph_nursery_type_5),
                context.getResources().getColor(R.color.color_graph_nursery_type_6)};

        for (int i = 0; i < COLORFUL.length; i++)
            colors.add(COLORFUL[i]);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());


        // Groups thousands and drops fractions, e.g. 1234567 becomes "1,234,567" under an
        // English-style locale.
        NumberFormat formatter = new DecimalFormat("###,###,###,##0");
        int vSumTotal = arrayGroupProductNursery.getSumTotal();
        holder.textProductTotal.setText("จำนวนขาย : "+formatter.format(vSumTotal) + " ต้น");


        // Holders are recycled, so the previous row's data is cleared before the chart is
        // reconfigured.
        holder.piechart.clear();
        // Slices carry each grade's percentage of the group total instead of the raw quantity;
        // ValueFormatterNurseryDialog turns that value into text.
        holder.piechart.setUsePercentValues(true);
        holder.piechart.getDescription().setEnabled(false);
        holder.piechart.setExtraOffsets(25, -20, 25, 5);
        holder.piechart.setEntryLabelColor(Color.BLACK);
        holder.piechart.setDragDecelerationFrictionCoef(0.95f);
        holder.piechart.setCenterText(generateCenterSpannableText(vProductName));
        holder.piechart.setHoleColor(Color.WHITE);
        holder.piechart.setTransparentCircleColor(Color.WHITE);
        holder.piechart.setTransparentCircleAlpha(125);
        holder.piechart.setHoleRadius(45f);
        holder.piechart.setTransparentCircleRadius(60f);
        holder.piechart.setDrawSlicesUnderHole(false);
        holder.piechart.setDrawHoleEnabled(true);
        holder.piechart.setEntryLabelTextSize(12f);
        holder.piechart.setEntryLabelTypeface(mTf);
        holder.piechart.setDrawCenterText(true);
        // A group with exactly one grade starts rotated 240 degrees; any other count starts at 0.
        holder.piechart.setRotationAngle((arrayGroupProductNursery.getarrayProductNurseries().size() == 1) ? 240 : 0);
        holder.piechart.setRotationEnabled(true);
        holder.piechart.setHighlightPerTapEnabled(true);
        // The 1400 ms Y animation runs again every time a row is bound.
        holder.piechart.animateY(1400, Easing.EaseInOutQuad);


        holder.piechart.setDrawEntryLabels(true);

        PieData data = generatePieEntryData(holder, arrayGroupProductNursery, colors);
        holder.piechart.setData(data);
        // Clears any tap highlight that the recycled chart still holds.
        holder.piechart.highlightValues(null);
        // The legend is built after setData so its custom entries match the slices just set.
        setLegend(holder, arrayGroupProductNursery, colors);
        holder.piechart.invalidate();
        String vDateM = CustomApplication.datemonthName(Month);
        // "n0" shows the year only, "n1" the month and year, and any other value day, month and
        // year.
        if (Report.equals("n0")){
            // Adds 543 to turn the Gregorian year into the Thai Buddhist Era year, e.g. 2020
            // becomes 2563.
            int vYearTh = year + 543;
            holder.textTitleDate.setText("ปี พ.ศ. " + vYearTh);
        }else if (Report.equals("n1")){
            int vYearTh = year + 543;
            holder.textTitleDate.setText("เดือน " + vDateM + " พ.ศ. " + vYearTh);
        }else{
            int vYearTh = year + 543;
            String vDate = day + " " + vDateM +" พ.ศ. " + vYearTh;
            holder.textTitleDate.setText("วันที่ " + vDate);
        }
        holder.imageDownload.bringToFront();
        // A new listener is set on each bind so it captures this holder's layout and icon, not
        // those of a previously bound row.
        holder.imageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LoadSaveGalleryNurseryPieProduct(v, holder.LayoutDownLoad, holder.imageDownload);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayGroupProductNurseries.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so an id follows the row's place in the list rather than
        // its data.
        return position;
    }
    /**
     * One dialog is shared by all rows; a new tap dismisses one that is still showing before
     * creating its own.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the result of the most recent save, or null if it failed.
     */
    private File file;
    /**
     * Hides the icon first so it is left out of the captured image. The dialog uses the tapped
     * view's root context rather than the adapter's context. A worker thread sleeps 500 ms, then
     * posts the save to a Handler created on the calling thread, so the capture and all view
     * changes run there.
     */
    private void LoadSaveGalleryNurseryPieProduct(final View v,final LinearLayout layout,final ImageView imageView) {
        imageView.setVisibility(View.GONE);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveGalleryPie(v, layout, imageView);
                    }
                });
            }
        }).start();
    }

    /**
     * Dismisses the spinner before capturing, and shows the icon again whether or not the save
     * succeeded; the success toast appears only when a file was written.
     */
    final void SaveGalleryPie(final View v,final LinearLayout layout,final ImageView imageView) {
        progressDialog.dismiss();
        file = saveBitMap(layout,imageView);
        imageView.setVisibility(View.VISIBLE);
        if (file != null) {
            Toast.makeText(context, "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Puts the title on the first line and the site name on the second; only the title is enlarged
     * 1.7x, while the whole text is bold italic in holo blue. For a title "Teak" the first 4
     * characters are enlarged.
     */
    private SpannableString generateCenterSpannableText(String pTitle) {

        SpannableString s = new SpannableString(pTitle + "\n" + SiteName);
        s.setSpan(new RelativeSizeSpan(1.7f), 0, pTitle.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 0, s.length(), 0);
        return s;
    }

    /**
     * Adds one entry per grade in group order, with the grade name as label and its index as data,
     * then styles the set so values sit outside the slices on leader lines.
     */
    private PieData generatePieEntryData(MyViewHolder holder, ArrayGroupProductNursery arrayGroupProductNursery, ArrayList<Integer> colors) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < arrayGroupProductNursery.getarrayProductNurseries().size(); i++) {
            final ArrayProductValueNursery arrayProductValueNursery = arrayGroupProductNursery.getarrayProductNurseries().get(i);
            String vGrade = arrayProductValueNursery.getprod_grade_name();
            int vValues = 0;
            try {
                // A quantity that is not an integer is logged and counted as 0, which still adds a
                // zero-size entry.
                vValues = Integer.parseInt(arrayProductValueNursery.getprod_quan());
            }catch (Exception e){
                e.printStackTrace();
            }
            PieEntry pieEntry = new PieEntry(vValues, vGrade, i);
            entries.add(pieEntry);
        }

        //Create DataSet
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(3f);
        dataSet.setColors(colors);
        dataSet.setValueTypeface(mTf);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new ValueFormatterNurseryDialog());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);
        return data;
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out;
     * Bitmap.createBitmap rejects a zero size.
     */
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        // Painting white when there is no background keeps the PNG from having transparent areas.
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Returns null when the picture folder is missing and cannot be created, or when the image
     * cannot be written.
     */
    private File saveBitMap(View layout, ImageView mView) {
        // Files go to a SAAA_APP folder inside the shared Pictures directory, which is created on
        // first save.
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "SAAA_APP");

        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }
        // The millisecond timestamp gives each save a new file name of the form
        // ReportGraph_<millis>.png.
        String filename = pictureFileDir.getPath() + File.separator + "ReportGraph_" + System.currentTimeMillis() + ".png";
        File pictureFile = new File(filename);

        // Captures the whole download layout, which is why the icon was hidden before this call.
        Bitmap bitmap = getBitmapFromView(layout);
        try {

            pictureFile.createNewFile();
            // try-with-resources closes the stream even when compress or flush throws; PNG is
            // lossless, so the quality value 100 has no effect.
            try (FileOutputStream oStream = new FileOutputStream(pictureFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
                oStream.flush();
            }


        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }


        // Only reached after a successful write, so a failed save is never sent to the media
        // scanner.
        scanMediaFile(pictureFile);

        return pictureFile;
    }

    // used for scanning gallery
    private void scanMediaFile(File photo) {

        Intent filemediascan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        filemediascan.setData(contentUri);
        context.sendBroadcast(filemediascan);

    }

    /**
     * Replaces the chart's automatic legend with one entry per grade, labelled with the Thai word
     * for grade plus the grade name and colored from the same index as its slice.
     */
    private void setLegend(MyViewHolder holder, ArrayGroupProductNursery arrayGroupProductNursery, ArrayList<Integer> colors) {

        Legend l = holder.piechart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // Draws the legend inside the chart area, centered horizontally along the bottom.
        l.setDrawInside(true);

        List<LegendEntry> entries = new ArrayList<LegendEntry>();

        for (int i = 0; i < arrayGroupProductNursery.getarrayProductNurseries().size(); i++) {
            final ArrayProductValueNursery arrayProductValueNursery = arrayGroupProductNursery.getarrayProductNurseries().get(i);
            String vGrade = arrayProductValueNursery.getprod_grade_name();

            LegendEntry entry = new LegendEntry();
            entry.formColor = colors.get(i);
            entry.label = "เกรด "+vGrade;
            entries.add(entry);
        }
        l.setCustom(entries);
        l.setTypeface(mTf);
        l.setXEntrySpace(15f);
        l.setYEntrySpace(5f);
        l.setYOffset(10f);
        l.setXOffset(0f);
        l.setFormSize(18f);

    }
}
