/*
 * Shows one bar chart per list row, each built from a product's JSON object of numeric values,
 * with buttons to save the chart area as a PNG and to open the same chart in a full-screen dialog.
 * Binding a row or opening the dialog parses that JSON into the two list fields, and only then
 * builds the chart, because the chart builders, axis helpers and marker read those fields. The
 * fields hold whichever row or dialog was filled last. Saving hides the settings row, shows a
 * spinner, and waits briefly on a worker thread. It then posts back to draw the layout into a
 * bitmap, write it under Pictures and ask the media scanner to index it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter;

import android.app.Dialog;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRenderer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.CustomXAxisRenderer2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.MyMarkerViewFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.ValueFormatterDashboard;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.CustomValueText.XChartValueFormatter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayFuelList;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayNameFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayValueFuel;
import com.AltaLor.android.SAAA_APP.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the source list and the shared per-chart state; one adapter instance serves every row and
 * every full-screen dialog it opens.
 */
public class MyAdaterListGraphFuel extends RecyclerView.Adapter<com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterListGraphFuel.MyViewHolder> {
    private Typeface mTf;
    /**
     * Name and value lists for the chart being built; they are replaced on every bind and every
     * full-screen open, so they are only valid right after the parse that filled them.
     */
    private ArrayList<ArrayNameFuel> arrayNameFuel = new ArrayList<>();
    private ArrayList<ArrayValueFuel> arrayValueFuel = new ArrayList<>();
    private File file;
    /**
     * One spinner shared by all rows and dialogs; LoadSaveGallery dismisses any one still showing
     * before creating a new one.
     */
    private ProgressDialog progressDialog;
    private Context context;
    private ArrayList<ArrayFuelList> arrayFuelLists;
    private float BottomOffset = 4f;
    private float BottomOffsetMin = 5f;
    /**
     * Negative angle tilts the x labels; only applied when there are more than five bars.
     */
    private float LabelRotation = -23f;
    /**
     * Percent of the left axis range left empty above the tallest bar, leaving room for the value
     * drawn above each bar.
     */
    private float SpaceTop = 35f;
    private String TypeFont = "OpenSans-Semibold.ttf";
    /**
     * Highest position that has already played the entry animation; -1 so position 0 animates the
     * first time.
     */
    private int lastPosition = -1;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Part of the product name after its first dot, or "-" when the name is empty.
         */
        private String ProductName = "-";
        private CombinedChart mChart;
        private TextView textProductName;
        private ImageView imageDownload;
        private ImageView imageFullScreen;
        private RelativeLayout LayoutDownload;
        private LinearLayout LayoutSetting;

        public MyViewHolder(View itemView) {
            super(itemView);
            mChart = itemView.findViewById(R.id.chart);
            textProductName = itemView.findViewById(R.id.product_name);
            imageDownload = itemView.findViewById(R.id.download_graph);
            imageFullScreen = itemView.findViewById(R.id.full_screen);
            LayoutDownload = itemView.findViewById(R.id.layout_download);
            LayoutSetting = itemView.findViewById(R.id.layout_setting);
        }
    }

    @Override
    public void onBindViewHolder(final com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterListGraphFuel.MyViewHolder holder, int position) {
        setAnimation(holder.itemView, position);
        // Flagging transient state, which this class never clears, keeps RecyclerView from putting
        // the row back in its recycle pool.
        holder.itemView.setHasTransientState(true);
        final ArrayFuelList data = arrayFuelLists.get(position);

        // Fresh lists for this row; reassigning rather than clearing leaves any list handed out
        // earlier untouched.
        arrayNameFuel = new ArrayList<>();
        arrayValueFuel = new ArrayList<>();
        holder.ProductName = "-";

        String ProductName = data.getProductName();
        // An empty name keeps the "-" set just above.
        if (ProductName.length() != 0) {
            // Takes the second dot-separated segment, so "a.b" and "a.b.c" both give "b"; a
            // non-empty name needs at least one dot or the index is out of range.
            holder.ProductName = ProductName.split("\\.")[1];
        }
        holder.textProductName.setText("สินค้า : " + holder.ProductName);

        // Loaded again on every bind and later used as the typeface of the bar value text.
        mTf = Typeface.createFromAsset(context.getAssets(), TypeFont);
        JSONObject jsonObject = data.getJsonProductValue();
        Iterator x = jsonObject.keys();
        // Starts at -1 so the first key gets index 0; the index advances before parsing, so a key
        // that fails still uses up its number.
        int i = -1;
        while (x.hasNext()) {
            i++;
            try {
                String key = (String) x.next();
                float value = Float.parseFloat(jsonObject.getString(key));
                // Keys also need a dot; only the second segment is compared.
                String Name = key.split("\\.")[1];
                // A key whose second segment is "10" still goes into the value list but gets no
                // name entry, so no bar or x label is made for it.
                if (!Name.equals("10")) {
                    arrayNameFuel.add(new ArrayNameFuel(key, i));
                }
                // The list is re-sorted after each add, so it is already ordered when the loop
                // ends; only JSONException is caught, which skips that key.
                Collections.sort(arrayNameFuel, ArrayNameFuel.ValueFuelName);
                // Keyed by the full JSON key; generateBarDataFuel finds a bar's value by matching
                // this key against the name list.
                arrayValueFuel.add(new ArrayValueFuel((float) i + 0.5f, value, key));
                Collections.sort(arrayValueFuel, ArrayValueFuel.ValueFuel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        holder.imageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSaveGallery(holder.mChart, v, holder.LayoutDownload, holder.LayoutSetting);
            }
        });
        holder.imageFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreenGraph(v, holder, data, holder.ProductName);
            }
        });
        // Must come after the parse above, since every step of the chart build reads the two lists
        // just filled.
        SetDataReportFuel(holder.mChart, data.getUnit(), data.getDecimal());
    }

    @Override
    public com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterListGraphFuel.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_graph_fuel, parent, false);
        return new com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterListGraphFuel.MyViewHolder(layoutView);
    }

    public MyAdaterListGraphFuel(ArrayList<ArrayFuelList> arrayFuelLists, Context ctx) {
        context = ctx;
        this.arrayFuelLists = arrayFuelLists;
    }

    /**
     * Settings row goes away first so it is left out of the captured image; SaveGallery shows it
     * again.
     */
    private void LoadSaveGallery(final CombinedChart mChart, View view, final RelativeLayout LayoutDownload, final LinearLayout LayoutSetting) {
        LayoutSetting.setVisibility(View.GONE);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Built on the clicked view's root context so it belongs to the window holding the button,
        // which may be a row or the full-screen dialog.
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getString(R.string.loadding));
        // Not cancelable, so only SaveGallery closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the calling thread, the click's thread, so the posted SaveGallery runs there
        // and may touch views.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Waits half a second before capturing; an interruption just ends the wait
                    // early.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        SaveGallery(mChart, LayoutDownload, LayoutSetting);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the view thread. It dismisses the spinner before capturing and shows the settings
     * row again afterwards. The toast is shown only when saveBitMap returns a file.
     */
    final void SaveGallery(CombinedChart mChart, RelativeLayout LayoutDownload, LinearLayout LayoutSetting) {
        progressDialog.dismiss();
        file = saveBitMap(LayoutDownload, LayoutSetting);
        LayoutSetting.setVisibility(View.VISIBLE);
        if (file != null) {
            Toast.makeText(context, "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_LONG).show();
        }
    }

    private void SetDataReportFuel(CombinedChart mChart, String unit, String decimal) {
        // Clears any earlier data so a rebind of the same chart starts from an empty state.
        mChart.clear();
        setGraphFuelX(mChart);
        setGraphFuelY(mChart);
        mChart.animateY(700);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setScaleEnabled(true);
        // Pinch zoom stays on but only along Y, since X scaling is turned off.
        mChart.setScaleXEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getAxisRight().setDrawLabels(false);

        XAxisRenderer af;
        // More than five bars switches to rotated labels and the first renderer with no extra
        // bottom space; for example 6 names rotate, 5 names stay flat with 5 units of bottom
        // offset.
        if (arrayNameFuel.size() > 5) {
            mChart.setExtraBottomOffset(0f);
            mChart.getXAxis().setLabelRotationAngle(LabelRotation);
            af = new CustomXAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        } else {
            mChart.setExtraBottomOffset(BottomOffsetMin);
            mChart.getXAxis().setLabelRotationAngle(0f);
            af = new CustomXAxisRenderer2(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        }
        mChart.setXAxisRenderer(af);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        // Only bar data is ever added, so in practice the order only matters if other data types
        // are set later.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        CombinedData data = new CombinedData();
        data.setData(generateBarDataFuel(unit, decimal));
        mChart.setData(data);
        mChart.invalidate();
        // Receives the value list and the x labels so a tapped bar can be described; built after
        // setData so the chart it bounds already has data.
        MarkerView mv = new MyMarkerViewFuel(context, R.layout.custom_marker_fuel, arrayValueFuel, getFuelValues(), unit,decimal);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Same steps as SetDataReportFuel, but through the full-screen axis and bar helpers; its left
     * axis leaves the label count at the chart's default.
     */
    private void SetDataReportFuelFullScreen(CombinedChart mChart, String unit, String decimal) {
        mChart.clear();
        setGraphFuelXFullScreen(mChart);
        setGraphFuelYFullScreen(mChart);
        mChart.animateY(700);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getAxisRight().setDrawLabels(false);

        XAxisRenderer af;
        if (arrayNameFuel.size() > 5) {
            mChart.setExtraBottomOffset(0f);
            mChart.getXAxis().setLabelRotationAngle(LabelRotation);
            af = new CustomXAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        } else {
            mChart.setExtraBottomOffset(BottomOffsetMin);
            mChart.getXAxis().setLabelRotationAngle(0f);
            af = new CustomXAxisRenderer2(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        }
        mChart.setXAxisRenderer(af);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        CombinedData data = new CombinedData();
        data.setData(generateBarDataFuelFullScreen(unit, decimal));
        mChart.setData(data);
        mChart.invalidate();
        MarkerView mv = new MyMarkerViewFuel(context, R.layout.custom_marker_fuel, arrayValueFuel, getFuelValuesFullScreen(), unit,decimal);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
    }

    private BarData generateBarDataFuel(String unit, String decimal) {
        ArrayList<BarEntry> entries = new ArrayList<>();

        // For each name in sorted order, scans every value for an equal key; the last match wins
        // and no match gives 0. The bar goes at the name's list index plus 0.5, so 3 names give
        // bars at 0.5, 1.5 and 2.5.
        for (int i = 0; i < arrayNameFuel.size(); i++) {
            ArrayNameFuel dataName = arrayNameFuel.get(i);
            float valueFuel = 0;
            for (int x = 0; x < arrayValueFuel.size(); x++) {
                ArrayValueFuel data = arrayValueFuel.get(x);
                if (data.getName().equals(dataName.getName())) {
                    valueFuel = data.getValue();
                }
            }
            entries.add(new BarEntry((float) i + 0.5f, valueFuel));
        }
        int[] androidColors = {
                context.getResources().getColor(R.color.graph_fuel)
        };
        BarDataSet set1;
        set1 = new BarDataSet(entries, "");
        set1.setColors(androidColors);
        set1.setHighlightEnabled(true);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Stack labels only matter for stacked entries; every entry here holds one value.
        set1.setStackLabels(new String[]{context.getResources().getString(R.string.value_bar_cus_wood)});
        set1.setDrawValues(true);
        // Bar value text is formatted with the product's unit and decimal strings.
        set1.setValueFormatter(new ValueFormatterDashboard(unit,decimal));
        set1.setBarBorderColor(context.getResources().getColor(R.color.Black));
        set1.setBarBorderWidth(0.5f);
        set1.setValueTypeface(mTf);
        set1.setDrawValues(set1.isDrawValuesEnabled());
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData d = new BarData(dataSets);
        d.setDrawValues(true);
        d.setValueTextSize(8f);
        // Width shrinks when bars are few: 1 name gives 0.2, 2 to 4 give 0.3, 5 or more give 0.65
        // of each one-unit slot.
        d.setBarWidth(arrayNameFuel.size() < 2 ? 0.2f : arrayNameFuel.size() < 5 ? 0.3f : 0.65f);
        return d;
    }

    private BarData generateBarDataFuelFullScreen(String unit, String decimal) {
        ArrayList<BarEntry> entries = new ArrayList<>();

        // Same matching as the row version; it sees whichever lists setFullScreenGraph just built,
        // which include the "10" keys.
        for (int i = 0; i < arrayNameFuel.size(); i++) {
            ArrayNameFuel dataName = arrayNameFuel.get(i);
            float valueFuel = 0;
            for (int x = 0; x < arrayValueFuel.size(); x++) {
                ArrayValueFuel data = arrayValueFuel.get(x);
                if (data.getName().equals(dataName.getName())) {
                    valueFuel = data.getValue();
                }
            }
            entries.add(new BarEntry((float) i + 0.5f, valueFuel));
        }
        int[] androidColors = {
                context.getResources().getColor(R.color.graph_fuel)
        };
        BarDataSet set1;
        set1 = new BarDataSet(entries, "");
        set1.setColors(androidColors);
        set1.setHighlightEnabled(true);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setStackLabels(new String[]{context.getResources().getString(R.string.value_bar_cus_wood)});
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatterDashboard(unit,decimal));
        set1.setBarBorderColor(context.getResources().getColor(R.color.Black));
        set1.setBarBorderWidth(0.5f);
        set1.setValueTypeface(mTf);
        set1.setDrawValues(set1.isDrawValuesEnabled());
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData d = new BarData(dataSets);
        d.setDrawValues(true);
        d.setValueTextSize(8f);
        d.setBarWidth(arrayNameFuel.size() < 2 ? 0.2f : arrayNameFuel.size() < 5 ? 0.3f : 0.65f);
        return d;
    }

    @Override
    public int getItemCount() {
        return arrayFuelLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private Bitmap getBitmapFromView(View view) {
        // Sized from the view's current layout; a view not yet laid out has zero size, which
        // Bitmap.createBitmap rejects.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // Background is painted first so transparent parts of the view come out on the view's
        // background or on white rather than see-through.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Entry k is the label for the bar at k + 0.5, because both come from the same sorted name
     * list.
     */
    private ArrayList<String> getFuelValues() {
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < arrayNameFuel.size(); i++) {
            labels.add(arrayNameFuel.get(i).getName());
        }
        return labels;
    }

    /**
     * Returns the same labels as getFuelValues, read from the lists built for the full-screen
     * dialog.
     */
    private ArrayList<String> getFuelValuesFullScreen() {
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < arrayNameFuel.size(); i++) {
            labels.add(arrayNameFuel.get(i).getName());
        }
        return labels;
    }

    private File saveBitMap(View v, LinearLayout LayoutSetting) {
        // Files go to the public Pictures/SAAA_APP folder. It returns null only when that folder
        // is missing and cannot be created, or when writing the file fails.
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SAAA_APP");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }
        // Millisecond timestamp in the name, for example ReportGraph_ followed by the current time
        // and .png.
        String filename = pictureFileDir.getPath() + File.separator + "ReportGraph_" + System.currentTimeMillis() + ".png";
        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(v);
        try {
            // The boolean result is not checked; the stream below creates or truncates the file
            // either way.
            pictureFile.createNewFile();
            try (FileOutputStream ostream = new FileOutputStream(pictureFile)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                ostream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }
        // Reached only when the file was written without an IOException.
        scanMediaFile(pictureFile);
        return pictureFile;
    }

    private void scanMediaFile(File pictureFile) {
        // Asks the media scanner to index the new file so it shows up in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(pictureFile);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only rows beyond the furthest one seen so far slide in, so scrolling back up does not
        // replay the animation.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    private void setGraphFuelX(CombinedChart mChart) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // X range runs from 0 to the name count with a step of 1, so 3 names give 0 to 3 with one
        // slot per bar.
        xAxis.setAxisMaximum((float) arrayNameFuel.size());
        xAxis.setLabelCount(arrayNameFuel.size());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMin(0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        // Labels come from the same name list as the bars, so label k sits with the bar at k +
        // 0.5.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getFuelValues()));
        // Centered labels sit between the whole-number steps, under the bars placed at half steps.
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(8);
    }

    private void setGraphFuelXFullScreen(CombinedChart mChart) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaximum((float) arrayNameFuel.size());
        xAxis.setLabelCount(arrayNameFuel.size());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setSpaceMin(0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getFuelValuesFullScreen()));
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(8);
    }

    private void setGraphFuelY(CombinedChart mChart) {
        YAxis rightAxis = mChart.getAxisRight();
        // The right axis gets the same zero floor, but its labels are hidden in the chart setup.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setSpaceTop(SpaceTop);
        // Floor at 0 so bars always grow from zero.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new XChartValueFormatter());
        // Asks for about five left-axis labels; the full-screen version leaves this at the chart's
        // default.
        leftAxis.setLabelCount(5);
    }

    private void setGraphFuelYFullScreen(CombinedChart mChart) {
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setSpaceTop(SpaceTop);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new XChartValueFormatter());
    }

    public void setFullScreenGraph(final View v, final com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileSetAdapter.MyAdaterListGraphFuel.MyViewHolder holder, final ArrayFuelList list, String productName) {
        // Uses the app theme and the root view's context so it opens over the current window.
        Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_full_screen_graph_fuel, null));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes and only changes the size to fill the
        // screen.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        final CombinedChart chart = dialog.findViewById(R.id.chart);
        final RelativeLayout layoutDownload = dialog.findViewById(R.id.layout_download);
        final LinearLayout layoutSetting = dialog.findViewById(R.id.layout_setting);
        TextView product_name = dialog.findViewById(R.id.product_name);
        ImageView download_graph = dialog.findViewById(R.id.download_graph);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        // Shows the same trimmed name the row computed, passed in by the caller.
        product_name.setText("สินค้า : " + productName);

        // Replaces the shared lists; from here on the adapter's lists describe this dialog's
        // product, not the last bound row.
        arrayNameFuel = new ArrayList<>();
        arrayValueFuel = new ArrayList<>();

        mTf = Typeface.createFromAsset(context.getAssets(), TypeFont);
        JSONObject jsonObject = list.getJsonProductValue();
        Iterator x = jsonObject.keys();
        int i = -1;
        while (x.hasNext()) {
            i++;
            try {
                String key = (String) x.next();
                float value = Float.parseFloat(jsonObject.getString(key));
                // Unlike the row bind, no key is filtered out, so every key gets a bar and an x
                // label here.
                arrayNameFuel.add(new ArrayNameFuel(key, i));
                Collections.sort(arrayNameFuel, ArrayNameFuel.ValueFuelName);

                arrayValueFuel.add(new ArrayValueFuel((float) i + 0.5f, value, key));
                Collections.sort(arrayValueFuel, ArrayValueFuel.ValueFuel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Built only after parsing, since the full-screen chart helpers read the lists filled
        // above.
        SetDataReportFuelFullScreen(chart, list.getUnit(), list.getDecimal());
        download_graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the row save flow with the dialog's views, so the dialog's layout is what
                // gets captured.
                LoadSaveGallery(chart, v, layoutDownload, layoutSetting);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this dialog; the adapter's lists keep the data parsed for it until
                // the next bind or open.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
