/*
 * Binds a list of leave-balance rows into a RecyclerView, one row per DataArrayTextBalance.
 * onCreateViewHolder inflates list_item_text_balance, and MyViewHolder looks up its two text views
 * once. onBindViewHolder fills those views from the item at the given position: it renders the
 * balance as HTML and shows or hides the month line. The adapter keeps a reference to the caller's
 * list rather than a copy, so item count and binding always reflect that list's current contents.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayTextBalance;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListTextBalance extends RecyclerView.Adapter<MyAdapterListTextBalance.MyViewHolder> {
    private Context context;
    private ArrayList<DataArrayTextBalance> dataArrayTextBalances;

    public MyAdapterListTextBalance(Context context, ArrayList<DataArrayTextBalance> dataArrayTextBalances) {
        this.context = context;
        this.dataArrayTextBalances = dataArrayTextBalances;
    }

    /**
     * Caches the balance and month views so that a recycled row does not repeat findViewById on
     * each bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textBalance, textMonth;

        public MyViewHolder(View view) {
            super(view);
            textBalance = view.findViewById(R.id.txt_balance);
            textMonth = view.findViewById(R.id.txt_month);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_text_balance, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        DataArrayTextBalance dataArrayTextBalance = dataArrayTextBalances.get(position);

        // gettxtbl() must not be null, because length() is called on it. An empty string falls
        // through to the fixed zero-day text.
        if (dataArrayTextBalance.gettxtbl().length() != 0) {
            // API 24 (N) and newer use the overload that takes flags; older releases only have the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.textBalance.setText(Html.fromHtml(dataArrayTextBalance.gettxtbl(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.textBalance.setText(Html.fromHtml(dataArrayTextBalance.gettxtbl()));
            }
        } else {
            holder.textBalance.setText("คงเหลือ 0 วัน");
        }
        // Visibility is set in both branches because holders are reused. Without that, a row bound
        // with a month and then reused for an item without one would keep showing the old month.
        if (dataArrayTextBalance.getmonth().length() != 0) {
            holder.textMonth.setVisibility(View.VISIBLE);
            String monttltxt = CustomApplication.getNameMonth(context, dataArrayTextBalance.getmonth());
            holder.textMonth.setText("เดือน " + monttltxt);
        } else {
            holder.textMonth.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataArrayTextBalances.size();
    }
}
