/*
 * Binds a read-only, numbered list of map items, each showing its one-based position, its
 * description and its map value rendered from HTML. onCreateViewHolder inflates a row and caches
 * its three text views in MyViewHolder, and onBindViewHolder fills them from the entry at that
 * position. The constructor keeps a reference to the caller's list and also reads a language code
 * from the "TempLanguage" shared preferences.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayEditMapItemApproveMBO;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterMapItemApproveMBO extends RecyclerView.Adapter<MyAdapterMapItemApproveMBO.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayEditMapItemApproveMBO> arrayMapItemMBOS;

    private String Language;
    private SharedPreferences spLanguage;
    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;
    private int lastPosition = -1;
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayEditMapItemApproveMBO list_Item_mbo = arrayMapItemMBOS.get(position);
        // One-based numbering: the entry at position 0 is shown as "1".
        holder.textNumber.setText((position + 1)+ "");
        holder.textDescription.setText(list_Item_mbo.getdescription());
        // Empty values set empty text so that recycled rows lose stale content. The HTML branch
        // uses the flags overload on API 24 and above, and the one-argument form below that.
        // getmap_value must not be null.
        if(list_Item_mbo.getmap_value().length() == 0){
            holder.textMapValue.setText("");
        }else{
            String sHtmlData = list_Item_mbo.getmap_value();
            holder.textMapValue.setText(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N?
                    Html.fromHtml(sHtmlData,Html.FROM_HTML_MODE_LEGACY):
                    Html.fromHtml(sHtmlData));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null root, the row root's layout_* attributes are dropped, and RecyclerView gives
        // the row default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_map_item_mbo,null);
        return new MyViewHolder(view);
    }
    public MyAdapterMapItemApproveMBO(Context context, ArrayList<ArrayEditMapItemApproveMBO> arrayMapItemMBOS) {
        this.context = context;
        this.arrayMapItemMBOS = arrayMapItemMBOS;
        // The language is read once, with "th" as the default when the key is missing. A later
        // change to the preference is not seen by an adapter that already exists.
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
    }

    /**
     * Animates a view only when its position is greater than any seen before, and then records
     * that position in lastPosition. Example: positions 0, 1 and 2 each slide in once, but
     * scrolling back to 1 does not animate again.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return arrayMapItemMBOS.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textNumber;
        public TextView textDescription;
        public TextView textMapValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            textNumber = itemView.findViewById(R.id.number);
            textDescription = itemView.findViewById(R.id.description);
            textMapValue = itemView.findViewById(R.id.map_value);
        }
    }
}
