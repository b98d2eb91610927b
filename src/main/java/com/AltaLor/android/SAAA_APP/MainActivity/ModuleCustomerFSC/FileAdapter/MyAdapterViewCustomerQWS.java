/*
 * Binds customer entries into rows showing a running number, the customer id, a name with a bold
 * label rendered from HTML, and a start date passed through CustomApplication.dateThai. The
 * constructor reads the saved language from the "TempLanguage" preferences, defaulting to "th",
 * and applies it with SettingLanguage before any row is built. A row's action area is visible only
 * when the entry's hideAction value is exactly "show".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewEditCustomerQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterViewCustomerQWS extends RecyclerView.Adapter<MyAdapterViewCustomerQWS.MyViewHolder> {

    private String UserID,customer_id;
    private SharedPreferences sp;
    /**
     * The entry list is kept as given; getItemCount returns its size and each bind reads it by
     * position.
     */
    private ArrayList<ArrayViewEditCustomerQWS> arrayViewEditCustomerQWS;

    private Context context;
    private ProgressDialog progressDialog;
    private static AutoCompleteTextView InputDate;

    private SharedPreferences spLanguage;
    private String Language,TOKEN;

    private static String strData = "";

    private TextView textNumRow;
    private LinearLayout layoutNoData;
    private CardView layoutSearch;

    /**
     * A non-static holder, so each one keeps a reference to its adapter; it caches the number, id,
     * name and date texts and the action area with its edit and delete buttons.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView textNumber,textCusID,textName,textDate;
        public LinearLayout LayoutAction;
        public MaterialRippleLayout RippleEdit,RippleDelete;


        public MyViewHolder(View v) {
            super(v);

            textNumber = v.findViewById(R.id.postion_number);
            textCusID = v.findViewById(R.id.id);
            textName = v.findViewById(R.id.name);
            textDate = v.findViewById(R.id.date);

            LayoutAction = v.findViewById(R.id.layout_action);
            RippleEdit = v.findViewById(R.id.ripple_edit);
            RippleDelete = v.findViewById(R.id.ripple_delete);



        }
    }

    /**
     * The saved language is applied through SettingLanguage when the adapter is created, before
     * any row is inflated; the row-count label, search card and no-data layout passed in are kept
     * in fields.
     */
    public MyAdapterViewCustomerQWS(Context context,
                                    ArrayList<ArrayViewEditCustomerQWS> arrayViewRequestJA,
                                    String value_Title,String value_Category,String customer_id ,
                                    TextView textNumRow,CardView layoutSearch,LinearLayout layoutNoData) {

        this.context = context;
        this.arrayViewEditCustomerQWS = arrayViewRequestJA;

        spLanguage = context.getSharedPreferences("TempLanguage",Context.MODE_PRIVATE );
        Language = spLanguage.getString("Language","th");
        SettingLanguage.SettingLanguageUpdate(context,Language);

        this.textNumRow = textNumRow;

        this.customer_id = customer_id;
        this.layoutSearch = layoutSearch;
        this.layoutNoData = layoutNoData;




    }

    @Override
    public MyAdapterViewCustomerQWS.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view_edit_customer_qws, viewGroup, false);
        return new MyAdapterViewCustomerQWS.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyAdapterViewCustomerQWS.MyViewHolder holder, final int position) {

        final ArrayViewEditCustomerQWS customerQWS = arrayViewEditCustomerQWS.get(position);

        // Numbering starts at 1, so position 0 shows "1".
        holder.textNumber.setText(""+(position+1));
        holder.textCusID.setText(customerQWS.getcustomer_id());

        // The prefix and first name are joined without a space, and the label before the name is
        // wrapped in <B> so that fromHtml renders it bold.
        String name = customerQWS.getprename()+customerQWS.getsup_name()+" "+
                customerQWS.getsup_surname();
        String detail="<B>ชื่อสมาชิกไม้สับ : </B>"+name;
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            holder.textName.setText(Html.fromHtml(detail, Html.FROM_HTML_MODE_LEGACY));
        }else {
            holder.textName.setText(Html.fromHtml(detail));
        }


        // dateThai reformats the raw date_start string before it is displayed.
        String Date = customerQWS.getdate_start();
        Date = CustomApplication.dateThai(Date);
        holder.textDate.setText(Date);

        // Any value other than "show" sets the action area to GONE, so it takes no space; the
        // check runs on every bind because holders are reused.
        if (customerQWS.gethideAction().equals("show")){
            holder.LayoutAction.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutAction.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayViewEditCustomerQWS.size();
    }
}
