/*
 * Binds one row of a production summary list for each dialog entry, and works out that row's
 * figures by scanning the whole production list on every bind. For the row's own product, each
 * grade cell shows the quantity of that product's last entry of that grade. The per-grade totals
 * and the overall totals add up every product's quantities. A type flag chooses between a
 * four-grade layout (AA, B, BB, C) and a three-grade layout (S, M, L); both are filled on each
 * bind and only one is made visible. Header and footer sections are shown only on the first and
 * last rows.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayProduction;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray.ArrayProductionDialog;
import com.AltaLor.android.SAAA_APP.R;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * RecyclerView adapter whose item count comes from the dialog list. The production list is read in
 * full for every row, so binding cost grows with rows times production entries.
 */
public class MyAdapterListProductionDialog extends RecyclerView.Adapter<MyAdapterListProductionDialog.MyViewHolder> {

    private Context context;
    /**
     * Production entries, each with a name, a grade name and a quantity string; the list is
     * scanned whole on each bind.
     */
    private ArrayList<ArrayProduction> arrayProductions;
    /**
     * One entry per visible row; its size is the item count and each entry's product name picks
     * which production entries fill that row's grade cells.
     */
    private ArrayList<ArrayProductionDialog> arrayProductionDialogs;
    /**
     * Layout selector: the value "10" shows the S/M/L layout and any other value shows the
     * AA/B/BB/C layout; bind calls equals on it, so it must be non-null.
     */
    private String prod_type;

    /**
     * Works in three passes: reset the grade cells, scan all production entries to fill cells and
     * build totals, then format the totals and derive the product total from the cells that the
     * scan filled.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The plain names hold per-grade sums over every product; the last_ names hold the latest
        // quantity seen per grade for this row's product only.
        int aa = 0,b = 0,bb = 0,c = 0, s = 0,m = 0,l = 0;
        int last_aa = 0,last_b = 0,last_bb = 0,last_c = 0, last_s = 0,last_m = 0,last_l = 0;

        ArrayProductionDialog arrayProductionDialog = arrayProductionDialogs.get(position);

        String prod_quan_last;
        // position is zero-based; row is one-based so that it can be compared directly with the
        // list size below.
        int row = position + 1;

        if (prod_type.equals("10")){
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.VISIBLE);
        }else{
            holder.layoutType1.setVisibility(View.VISIBLE);
            holder.layoutType2.setVisibility(View.GONE);
        }

        // The top section appears only on the first row and the bottom section only on the last;
        // with a single row, row 1 equals the size and both show. Each branch sets visibility
        // explicitly because a recycled holder keeps the previous row's state.
        if (row == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
            holder.LayoutTopType2.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutTop.setVisibility(View.GONE);
            holder.LayoutTopType2.setVisibility(View.GONE);
        }
        if (row == arrayProductionDialogs.size()){
            holder.LayoutBot.setVisibility(View.VISIBLE);
            holder.LayoutBotType2.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutBot.setVisibility(View.GONE);
            holder.LayoutBotType2.setVisibility(View.GONE);
        }

        // Reset before the scan. Recycled holders keep the text of the row they showed before, and
        // the counting checks further down read these cells, so without the reset another
        // product's figures would leak into this row.
        holder.textAA.setText("-");
        holder.textB.setText("-");
        holder.textBB.setText("-");
        holder.textC.setText("-");
        holder.textS.setText("-");
        holder.textM.setText("-");
        holder.textL.setText("-");

        // Totals run over all products; only the row's own product fills the grade cells
        for (int i=0; i<arrayProductions.size(); i++) {
            ArrayProduction arrayProduction = arrayProductions.get(i);

            int quantity = 0;
            // A quantity that isn't a plain integer, such as "1,200", "12.5" or a value past int
            // range, leaves quantity at 0. The entry still matches by name and grade, so its cell
            // shows "0".
            try{
                quantity = Integer.parseInt(arrayProduction.getprod_quan());
            }catch (Exception e){
                e.printStackTrace();
            }

            // Formatting follows the device's default locale; for example, 1200 becomes "1,200" in
            // an English locale.
            NumberFormat format = NumberFormat.getInstance();
            prod_quan_last = format.format(quantity);

            // Exact, case-sensitive match on product name.
            boolean sameProduct = arrayProduction.getprod_name().equals(arrayProductionDialog.getprod_name());

            if (sameProduct){
                // Grade names must match exactly; an entry with any other grade is skipped for
                // both the cells and the totals. If a product has several entries of one grade,
                // each later entry overwrites the cell, while aa still sums all of them.
                if (arrayProduction.getprod_grade_name().equals("AA")){
                    aa += quantity;
                    holder.textAA.setText(prod_quan_last);
                    // last_aa is set only for this row's product. After the loop it holds the
                    // quantity of this product's last AA entry.
                    last_aa = quantity;
                }else if (arrayProduction.getprod_grade_name().equals("B")){
                    b += quantity;
                    holder.textB.setText(prod_quan_last);
                    last_b = quantity;
                }else if (arrayProduction.getprod_grade_name().equals("BB")){
                    bb += quantity;
                    holder.textBB.setText(prod_quan_last);
                    last_bb = quantity;
                }else if (arrayProduction.getprod_grade_name().equals("C")){
                    c += quantity;
                    holder.textC.setText(prod_quan_last);
                    last_c = quantity;
                }else if (arrayProduction.getprod_grade_name().equals("S")){
                    s += quantity;
                    holder.textS.setText(prod_quan_last);
                    last_s = quantity;
                }else if (arrayProduction.getprod_grade_name().equals("M")){
                    m += quantity;
                    holder.textM.setText(prod_quan_last);
                    last_m = quantity;
                }else if (arrayProduction.getprod_grade_name().equals("L")){
                    l += quantity;
                    holder.textL.setText(prod_quan_last);
                    last_l = quantity;
                }

            }else{
                // Entries for other products only feed the grand totals, so every row shows the
                // same totals whatever its product.
                if (arrayProduction.getprod_grade_name().equals("AA")){
                    aa += quantity;
                }else if (arrayProduction.getprod_grade_name().equals("B")){
                    b += quantity;
                }else if (arrayProduction.getprod_grade_name().equals("BB")){
                    bb += quantity;
                }else if (arrayProduction.getprod_grade_name().equals("C")){
                    c += quantity;
                }else if (arrayProduction.getprod_grade_name().equals("S")){
                    s += quantity;
                }else if (arrayProduction.getprod_grade_name().equals("M")){
                    m += quantity;
                }else if (arrayProduction.getprod_grade_name().equals("L")){
                    l += quantity;
                }
            }
        }

        // Both name views are set so that whichever layout is visible shows the name.
        holder.textProdName.setText(arrayProductionDialog.getprod_name());
        holder.textProdNameType2.setText(arrayProductionDialog.getprod_name());

        // A zero total, including one where every matching quantity failed to parse, shows "-"
        // instead of 0.
        if (aa == 0){
            holder.textTotalAA.setText("-");
        }else{
            NumberFormat format = NumberFormat.getInstance();
            prod_quan_last = format.format(aa);

            holder.textTotalAA.setText("" + prod_quan_last + "");
        }

        if (b == 0){
            holder.textTotalB.setText("-");
        }else{
            NumberFormat format = NumberFormat.getInstance();
            prod_quan_last = format.format(b);

            holder.textTotalB.setText("" + prod_quan_last + "");
        }

        if (bb == 0){
            holder.textTotalBB.setText("-");
        }else{
            NumberFormat format = NumberFormat.getInstance();
            prod_quan_last = format.format(bb);

            holder.textTotalBB.setText("" + prod_quan_last + "");
        }

        if (c == 0){
            holder.textTotalC.setText("-");
        }else{
            NumberFormat format = NumberFormat.getInstance();
            prod_quan_last = format.format(c);

            holder.textTotalC.setText("" + prod_quan_last + "");
        }

        if (s == 0){
            holder.textTotalS.setText("-");
        }else{
            NumberFormat format = NumberFormat.getInstance();
            prod_quan_last = format.format(s);

            holder.textTotalS.setText("" + prod_quan_last + "");
        }

        if (m == 0){
            holder.textTotalM.setText("-");
        }else{
            NumberFormat format = NumberFormat.getInstance();
            prod_quan_last = format.format(m);

            holder.textTotalM.setText("" + prod_quan_last + "");
        }

        if (l == 0){
            holder.textTotalL.setText("-");
        }else{
            NumberFormat format = NumberFormat.getInstance();
            prod_quan_last = format.format(l);

            holder.textTotalL.setText("" + prod_quan_last + "");
        }

        // Example: the entries (P, AA, "1200"), (P, AA, "300"), (Q, AA, "500") and (P, B, "x")
        // give aa = 2000 and b = 0, so 2,000 appears here on both the P and Q rows. On the P row,
        // the AA cell shows 300 and the B cell shows 0.
        int temp_all = aa + b + bb + c;
        NumberFormat format = NumberFormat.getInstance();
        prod_quan_last = format.format(temp_all);

        holder.textTotalAll.setText("" + prod_quan_last + "");

        // The S/M/L total is computed and set even when the four-grade layout is the visible one.
        temp_all = s + m + l;
        format = NumberFormat.getInstance();
        prod_quan_last = format.format(temp_all);

        holder.textTotalAllType2.setText("" + prod_quan_last + "");

        int produksi_aa = 0, produksi_b = 0, produksi_bb = 0, produksi_c = 0, produksi_s = 0, produksi_m = 0, produksi_l = 0, produksi_total = 0;

        // A grade counts only when its cell shows a value
        if (!holder.textAA.getText().toString().equals("-") && !holder.textAA.getText().toString().equals("")){
            // A cell passes this test whenever the scan found at least one entry of that grade for
            // the row's product, because the scan writes a formatted number into it. The sum
            // therefore adds that product's last quantity per grade.
            produksi_aa = produksi_aa + last_aa;
        }
        if (!holder.textB.getText().toString().equals("-") && !holder.textB.getText().toString().equals("")){
            produksi_b = produksi_b + last_b;
        }
        if (!holder.textBB.getText().toString().equals("-") && !holder.textBB.getText().toString().equals("")){
            produksi_bb = produksi_bb + last_bb;
        }
        if (!holder.textC.getText().toString().equals("-") && !holder.textC.getText().toString().equals("")){
            produksi_c = produksi_c + last_c;
        }

        if (!holder.textS.getText().toString().equals("-") && !holder.textS.getText().toString().equals("")){
            produksi_s = produksi_s + last_s;
        }
        if (!holder.textM.getText().toString().equals("-") && !holder.textM.getText().toString().equals("")){
            produksi_m = produksi_m + last_m;
        }
        if (!holder.textL.getText().toString().equals("-") && !holder.textL.getText().toString().equals("")){
            produksi_l = produksi_l + last_l;
        }

        // Continuing the example, the P row gets 300 + 0 = 300 here while its AA total reads
        // 2,000, because these sums use the last_ values, not the running totals.
        produksi_total = produksi_aa + produksi_b + produksi_bb + produksi_c;
        int produksi_total_type2 = produksi_s + produksi_m + produksi_l;

        format = NumberFormat.getInstance();
        prod_quan_last = format.format(produksi_total);
        holder.texTotalProduct.setText("" + prod_quan_last + "");

        format = NumberFormat.getInstance();
        prod_quan_last = format.format(produksi_total_type2);
        holder.texTotalProductType2.setText("" + prod_quan_last + "");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_bmac_dialog,null);
        return new MyViewHolder(view);
    }

    /**
     * Keeps both lists by reference without copying, so later changes to them show only once the
     * rows are bound again.
     */
    public MyAdapterListProductionDialog(Context context, ArrayList<ArrayProduction> arrayProductions, ArrayList<ArrayProductionDialog> arrayProductionDialogs, String prod_type) {
        this.context = context;
        this.arrayProductions = arrayProductions;
        this.arrayProductionDialogs = arrayProductionDialogs;
        this.prod_type = prod_type;
    }

    @Override
    public int getItemCount() {
        // One row per dialog entry; production entries never add rows.
        return arrayProductionDialogs.size();
    }

    /**
     * Holds the views of both layouts at once; each view is looked up once here and reused across
     * binds.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutType1, layoutType2, LayoutTop, LayoutBot;

        public TextView textProdName, textAA, textB, textBB, textC, textTotalAA, textTotalB, textTotalBB, textTotalC, textTotalAll, texTotalProduct;

        public LinearLayout LayoutTopType2, LayoutBotType2;
        public TextView textProdNameType2, textS, textM, textL, textTotalS, textTotalM, textTotalL, textTotalAllType2, texTotalProductType2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Every id must exist in list_product_bmac_dialog; findViewById returns null for an id
            // it can't find, and the first bind would then fail on that field.
            layoutType1                     = itemView.findViewById(R.id.view_type1);
            layoutType2                     = itemView.findViewById(R.id.view_type2);

            LayoutTop                       = itemView.findViewById(R.id.layout_top);
            LayoutBot                       = itemView.findViewById(R.id.layout_bottom);

            textProdName                    = itemView.findViewById(R.id.prod_name);
            textAA                          = itemView.findViewById(R.id.aa);
            textB                           = itemView.findViewById(R.id.b);
            textBB                          = itemView.findViewById(R.id.bb);
            textC                           = itemView.findViewById(R.id.c);
            textTotalAA                     = itemView.findViewById(R.id.total_aa);
            textTotalB                      = itemView.findViewById(R.id.total_b);
            textTotalBB                     = itemView.findViewById(R.id.total_bb);
            textTotalC                      = itemView.findViewById(R.id.total_c);
            textTotalAll                    = itemView.findViewById(R.id.total_all);
            texTotalProduct                 = itemView.findViewById(R.id.total_product);

            LayoutTopType2                  = itemView.findViewById(R.id.layout_top_type2);
            LayoutBotType2                  = itemView.findViewById(R.id.layout_bottom_type2);

            textProdNameType2               = itemView.findViewById(R.id.prod_name_type2);
            textS                           = itemView.findViewById(R.id.s);
            textM                           = itemView.findViewById(R.id.m);
            textL                           = itemView.findViewById(R.id.l);
            textTotalS                      = itemView.findViewById(R.id.total_s);
            textTotalM                      = itemView.findViewById(R.id.total_m);
            textTotalL                      = itemView.findViewById(R.id.total_l);
            textTotalAllType2               = itemView.findViewById(R.id.total_all_type2);
            texTotalProductType2            = itemView.findViewById(R.id.total_product_type2);
        }

    }

}
