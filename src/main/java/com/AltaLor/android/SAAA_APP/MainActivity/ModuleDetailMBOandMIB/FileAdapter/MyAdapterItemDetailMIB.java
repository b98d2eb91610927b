/*
 * Binds a list of MIB detail items into RecyclerView rows. Condition and issue texts are rendered
 * as HTML, with a branch on the platform version for the Html.fromHtml call. The site lines are
 * hidden when the site is empty, and the type code decides whether the value section is shown.
 * Reference and actual values are parsed as numbers and shown with two decimals, with a fixed
 * fallback text when parsing fails.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.ArrayItemDetailMIB;
import com.AltaLor.android.SAAA_APP.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyAdapterItemDetailMIB extends RecyclerView.Adapter<MyAdapterItemDetailMIB.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayItemDetailMIB> getarrayItemDetailMIBS;
    /**
     * Looks up each row's views once, when the holder is created; headsite is the label that is
     * hidden or shown together with textSite.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber,textShare,textProjectDesc,textCondition,textIssue,textSite,textValueRef,textValue,headsite;
        public LinearLayout LayoutNumber,layoutIssue,LayoutValueRef,LayoutValue;
        public CardView CardHead;
        public MyViewHolder(View view) {
            super(view);
            textNumber = view.findViewById(R.id.number);
            textShare = view.findViewById(R.id.share);
            LayoutNumber = view.findViewById(R.id.layout_number);
            textProjectDesc = view.findViewById(R.id.project_desc);
            textCondition = view.findViewById(R.id.text_condition);
            textIssue = view.findViewById(R.id.issue);
            textSite = view.findViewById(R.id.site);
            headsite = view.findViewById(R.id.headsite);
            CardHead = view.findViewById(R.id.card_head);
            layoutIssue = view.findViewById(R.id.layout_issue);
            LayoutValueRef = view.findViewById(R.id.layout_value_ref);
            LayoutValue = view.findViewById(R.id.layout_value);
            textValueRef = view.findViewById(R.id.text_value_ref);
            textValue = view.findViewById(R.id.value);
        }
    }
    /**
     * Highest position animated so far by setAnimation; -1 lets position 0 animate first.
     */
    private int lastPosition = -1;
    private SharedPreferences spLanguage,sp;
    private String Language,UserID,TOKEN,status,type;
    private ProgressDialog progressDialog;
    private DecimalFormat formater;

    /**
     * status and type must not be null, because onBindViewHolder calls type.equals. The formatter
     * always gives two decimals; for example, 12 becomes "12.00".
     */
    public MyAdapterItemDetailMIB(Context context, ArrayList<ArrayItemDetailMIB> getarrayItemDetailMIBS, String status, String type) {
        this.context = context;
        this.getarrayItemDetailMIBS = getarrayItemDetailMIBS;
        spLanguage =  context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        this.status = status;
        this.type = type;
        formater = new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_item_detail_mib, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayItemDetailMIB mObj = getarrayItemDetailMIBS.get(position);
        holder.textNumber.setText(mObj.getproject_num());
        holder.textProjectDesc.setText(mObj.getproject_desc());

        int length_cond = 0;
        if (!mObj.gethead_operation().equals(""))
        {
            length_cond = mObj.gethead_operation().length();
        }
        String text_cond = mObj.gettext_condition();
        // On API 24 and up the flags-taking overload is used; older devices use the
        // single-argument form, which is deprecated on newer ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textCondition.setText(Html.fromHtml(text_cond, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textCondition.setText(Html.fromHtml(text_cond));
        }
        // When the site is empty, both the label and the value are hidden so no empty heading
        // remains. They are set visible again otherwise, since holders are recycled.
        if (mObj.getsite().equals("") || mObj.getsite().length() == 0)
        {
            holder.textSite.setVisibility(View.GONE);
            holder.headsite.setVisibility(View.GONE);
        }
        else {
            holder.headsite.setVisibility(View.VISIBLE);
            holder.textSite.setVisibility(View.VISIBLE);
            holder.textSite.setText(mObj.getsite());
        }
        // An empty issue shows "-" rather than a blank line.
        String keep_risk = "-";
        if (!(mObj.getissue().length() == 0 || mObj.getissue().equals("")))
        {
            keep_risk = mObj.getissue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.textIssue.setText(Html.fromHtml(keep_risk, Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            holder.textIssue.setText(Html.fromHtml(keep_risk));
        }

        // Only types "MIB_S" and "INC_S" show the value; "MIB_M", "INC_M" and any other type hide
        // it.
        if (type.equals("MIB_M") || type.equals("INC_M")){
            holder.LayoutValue.setVisibility(View.GONE);
            holder.textValue.setVisibility(View.GONE);
        }
        else if (type.equals("MIB_S") || type.equals("INC_S")){
            holder.LayoutValue.setVisibility(View.VISIBLE);
            holder.textValue.setVisibility(View.VISIBLE);
        }
        else {
            holder.LayoutValue.setVisibility(View.GONE);
            holder.textValue.setVisibility(View.GONE);
        }

        // Example: "3.456" formats to "3.46" and "12" to "12.00". Text that does not parse,
        // including null or "", throws, and the catch shows "00.00" instead.
        try{
            double val_ref = Double.parseDouble(mObj.getvalue_ref());
            holder.textValueRef.setText(formater.format(val_ref));
        }
        catch (Exception e){
            e.printStackTrace();
            holder.textValueRef.setText("00.00");
        }

        // Formatted like the reference value, even when type has hidden it, so the text is ready
        // if the holder is shown for another row.
        try{
            double val = Double.parseDouble(mObj.getvalue());
            holder.textValue.setText(formater.format(val));
        }
        catch (Exception e){
            e.printStackTrace();
            holder.textValue.setText("00.00");
        }

    }
    /**
     * Plays the slide-in animation only for positions beyond the highest one animated so far, so
     * each row animates at most once while scrolling down.
     */
    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    public int getItemCount() {
        return getarrayItemDetailMIBS.size();
    }
}
