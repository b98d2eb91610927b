/*
 * Fills a spinner on the ContractConfirm screen with branch entries, using the same single row
 * layout as the contract type spinner. A row whose id is exactly "head" is drawn as a bold group
 * header on a tinted background, and every other row is drawn as a plain item under it. Rows are
 * inflated only when there is no recycled row to reuse.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayBranchContract;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomAdapterGroupBranch extends BaseAdapter {
    /**
     * Holds the constructor's list itself, not a copy, so items the caller adds later appear on
     * the next redraw.
     */
    private ArrayList<ArrayBranchContract> arrayBranchContracts;
    private ContractConfirm contractConfirm;
    private String CheckDeptName = "";

    @Override
    public ArrayBranchContract getItem(int position) {
        return arrayBranchContracts.get(position);
    }

    public CustomAdapterGroupBranch(ContractConfirm contractConfirm, ArrayList<ArrayBranchContract> arrayBranchContracts) {
        this.arrayBranchContracts = arrayBranchContracts;
        this.contractConfirm = contractConfirm;
    }

    @Override
    public int getCount() {
        // A null list shows an empty spinner instead of throwing.
        return arrayBranchContracts == null ? 0 : arrayBranchContracts.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids don't tell branches apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Otherwise it inflates a new row with the
        // activity's inflater.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) contractConfirm.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_spinner_item_type_contract, parent, false);
        }

        ArrayBranchContract arrayBranchContract = getItem(position);
        TextView textView = convertView.findViewById(R.id.item_spinner);
        String ID_Text = arrayBranchContract.getId();

        textView.setText(arrayBranchContract.getName());

        // The test is exact and case-sensitive, so only the literal id "head" gets header styling.
        // A null id throws here.
        if (ID_Text.equals("head")) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(contractConfirm.getResources().getColor(R.color.Black));
            textView.setBackgroundColor(contractConfirm.getResources().getColor(R.color.Blacktransparent_head));
        } else {
            // Plain styling is set again in full so that a recycled header row doesn't keep its
            // bold text or tint.
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(contractConfirm.getResources().getColor(R.color.Black));
            textView.setBackgroundColor(contractConfirm.getResources().getColor(R.color.transparent));
        }

        return convertView;
    }
}
