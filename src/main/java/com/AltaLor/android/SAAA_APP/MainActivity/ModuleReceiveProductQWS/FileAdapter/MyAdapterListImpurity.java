/*
 * Lists impurity entries, each with a name, a unit and an editable numeric value. Each bind
 * detaches the holder's previous TextWatcher, fills the field from the entry, and then attaches a
 * new watcher. That watcher parses every edit into a double and stores it on the entry. The order
 * of these steps keeps one entry's text from being written into another.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityQWS;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListImpurity extends RecyclerView.Adapter<MyAdapterListImpurity.MyViewHolder> {

    private Context context;
    /**
     * Edited in place: the watchers write parsed values straight into these objects.
     */
    private ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle,textUnitName;
        public AutoCompleteTextView inputValue;
        /**
         * The listener currently attached to inputValue. It is kept so the next bind can detach
         * it.
         */
        public TextWatcher watcher;

        public MyViewHolder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.title);
            textUnitName = view.findViewById(R.id.unit_name);
            inputValue = view.findViewById(R.id.input_value);

        }
    }

    @NonNull
    @Override
    public MyAdapterListImpurity.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_impurity_qws, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterListImpurity.MyViewHolder holder, int position) {
        ArrayConfigImpurityQWS impurity = arrayImpurityQWS.get(position);
        holder.textTitle.setText(impurity.getName());

        // Must run before setText below. Otherwise the old watcher, still tied to the previous
        // entry, would fire and store this entry's text into that entry.
        if (holder.watcher != null) {
            holder.inputValue.removeTextChangedListener(holder.watcher);
        }

        // a value of zero is shown as an empty field
        if(impurity.getValue()==0){
            holder.inputValue.setText("");
        }else{
            // Example: a value of 2.0 is shown as "2.0" because the double is concatenated into a
            // string.
            holder.inputValue.setText(""+impurity.getValue());
        }

        holder.textUnitName.setText(impurity.getUnit_name());

        // The previous listener is removed and a new one added on every bind. It captures the
        // impurity of this bind and writes each edit back as a double.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field instead of the changed range, so each edit stores the full
                // current number.
                String val = holder.inputValue.getText().toString();
                // Clearing the field stores 0.0, which the next bind shows as an empty field
                // again.
                if (val.length() == 0) {
                    val = "0";
                }
                try {
                    // Example: "1.5" stores 1.5, while "." throws and leaves the stored value as
                    // it was.
                    impurity.setValue(Double.parseDouble(val));
                } catch (NumberFormatException e) {
                    // partial input keeps the previous value
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Attached only after the text has been set, so filling the field on bind never writes
        // back to the entry.
        holder.inputValue.addTextChangedListener(holder.watcher);
    }

    public MyAdapterListImpurity(Context context, ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS) {
        this.context = context;
        this.arrayImpurityQWS = arrayImpurityQWS;
    }

    @Override
    public int getItemCount() {
        return arrayImpurityQWS.size();
    }
}
