/*
 * Fills a spinner on the ContractConfirm screen with contract type entries and shows each one's
 * name in a single row layout. Entries whose id is exactly "s", "d", "c", "r" or "p" are drawn as
 * bold section headers on a tinted background, and all other entries are drawn as plain items.
 * Rows handed back by the spinner are reused rather than inflated again.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayContractType;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomAdapterContractType extends BaseAdapter {
    /**
     * Holds the list passed to the constructor itself, not a copy, so items the caller adds later
     * appear on the next redraw.
     */
    private ArrayList<ArrayContractType> arrayContractTypes;
    private ContractConfirm contractConfirm;

    @Override
    public ArrayContractType getItem(int position) {
        return arrayContractTypes.get(position);
    }

    public CustomAdapterContractType(ContractConfirm  contractConfirm, ArrayList<ArrayContractType> arrayContractTypes) {
        this.arrayContractTypes = arrayContractTypes;
        this.contractConfirm = contractConfirm;
    }

    @Override
    public int getCount() {
        // A null list gives an empty spinner instead of throwing.
        return arrayContractTypes == null ? 0 : arrayContractTypes.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids can't tell entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the spinner has no recycled row to reuse. The ContractConfirm
        // activity supplies the inflater.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) contractConfirm.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_spinner_item_type_contract, parent, false);
        }

        ArrayContractType arrayContractType = getItem(position);

        TextView textView = convertView.findViewById(R.id.item_spinner);
        String ID_Text = arrayContractType.getId();

        textView.setText(arrayContractType.getName());

        // The test is an exact, case-sensitive match on the id, so "S" or "s " is styled as a
        // plain item. An entry with a null id throws here.
        if (ID_Text.equals("s") || ID_Text.equals("d") || ID_Text.equals("c")
                || ID_Text.equals("r") || ID_Text.equals("p")) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(contractConfirm.getResources().getColor(R.color.Black));
            textView.setBackgroundColor(contractConfirm.getResources().getColor(R.color.Blacktransparent_head));
        }else {
            // Both branches set the typeface, the text color and the background, so a recycled row
            // that was drawn as a header loses its bold style and tint when it is bound to a plain
            // item.
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(contractConfirm.getResources().getColor(R.color.Black));
            textView.setBackgroundColor(contractConfirm.getResources().getColor(R.color.transparent));
        }

        return convertView;
    }
}
