package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocNo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocNoFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRefDoc;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRefDocFilter;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import java.util.ArrayList;

/**
 * Hosts two search-and-pick dialogs, Doc.No and Ref.Doc. Each has its own set of fields: a flexbox
 * for picked items, the result list, the list of picked filters and the current search key.
 */
public class FragmentListingOutbox extends Fragment {

    private FlexboxLayout  FlexboxDocNo;
    private TextView textAllDocNo, textAlertDocNo;
    /**
     * Search results, each carrying a select flag; only flagged rows are copied into
     * arrayDocNoFilters on save.
     */
    private ArrayList<ArrayDocNo> arrayDocNos = new ArrayList<ArrayDocNo>();
    private ArrayList<ArrayDocNoFilter> arrayDocNoFilters = new ArrayList<ArrayDocNoFilter>();
    /**
     * Set just before GetListingDocNo runs, so the lookup reads the key from this field, not from
     * its argument.
     */
    private String strDocNo;
    private RecyclerView ListDocNo;

    private FlexboxLayout  FlexboxRefDoc;
    private TextView textAlertRefDoc;
    private ArrayList<ArrayRefDoc> arrayRefDocs = new ArrayList<ArrayRefDoc>();
    private ArrayList<ArrayRefDocFilter> arrayRefDocFilters = new ArrayList<ArrayRefDocFilter>();
    private String strRefDoc;
    private RecyclerView ListRefDoc;

    /**
     * Both dialogs share one layout. ListDocNo and textAlertDocNo are reassigned on every open, so
     * they always point at the views of the newest dialog.
     */
    private void ShowDialogKeySeachDocNo() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_key_search_employee);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // Lets the keyboard shrink the dialog instead of covering the result list.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.copyFrom(window.getAttributes());
        dialog.getWindow().setAttributes(lp);

        MaterialRippleLayout clear_layout = (MaterialRippleLayout) dialog.findViewById(R.id.clear_all);
        MaterialRippleLayout save_layout = (MaterialRippleLayout) dialog.findViewById(R.id.save);
        final EditText input_keysearch = (EditText) dialog.findViewById(R.id.input_keysearch);
        input_keysearch.setHint("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e40\u0e25\u0e02\u0e17\u0e35\u0e48 Doc.No");

        ListDocNo = (RecyclerView) dialog.findViewById(R.id.list_data);
        textAlertDocNo = (TextView) dialog.findViewById(R.id.alert);

        input_keysearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // Lookups start at two characters. Every keystroke past that fires a new one, so
                // typing "ABC" searches "AB" and then "ABC". Shorter input hides the list and
                // shows the prompt without a lookup.
                if(input_keysearch.getText().toString().length()>=2) {

                    // While a lookup runs, the alert text replaces the list.
                    textAlertDocNo.setVisibility(View.VISIBLE);
                    ListDocNo.setVisibility(View.GONE);
                    textAlertDocNo.setText("\u0e01\u0e33\u0e25\u0e31\u0e07\u0e04\u0e49\u0e19\u0e2b\u0e32...");

                    strDocNo = input_keysearch.getText().toString();
                    GetListingDocNo("");
                }
                else{
                    ListDocNo.setVisibility(View.GONE);
                    textAlertDocNo.setVisibility(View.VISIBLE);
                    textAlertDocNo.setText("\u0e42\u0e1b\u0e23\u0e14\u0e1b\u0e49\u0e2d\u0e19\u0e2d\u0e31\u0e01\u0e02\u0e23\u0e30 2 \u0e15\u0e31\u0e27\u0e02\u0e36\u0e49\u0e19\u0e44\u0e1b");
                }
            }
        });

        save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The results stay in arrayDocNos after the dialog closes, so the loop below can
                // still read them.
                dialog.dismiss();
                dialog.cancel();

                // Flagged rows are appended to the existing filter list; it is not emptied first.
                for(int i=0;i<arrayDocNos.size();i++){
                    ArrayDocNo data = arrayDocNos.get(i);
                    if(data.getSelect()) {

                        arrayDocNoFilters.add(new ArrayDocNoFilter(
                                data.getId(),
                                data.getName(),
                                data.getSelect()
                        ));
                    }
                }

                // An empty selection falls back to the "all" state: a fresh empty list, no picked
                // views, and textAllDocNo shown.
                if(arrayDocNoFilters.size()>0) {
                    textAllDocNo.setVisibility(View.GONE);
                    setSelectDocNo();
                }
                else{
                    textAllDocNo.setVisibility(View.VISIBLE);
                    arrayDocNoFilters = new ArrayList<ArrayDocNoFilter>();
                    FlexboxDocNo.removeAllViews();
                }
            }
        });

        // Clear empties only the picked filters and their views; the select flags in arrayDocNos
        // keep their values.
        clear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();

                textAllDocNo.setVisibility(View.VISIBLE);
                arrayDocNoFilters = new ArrayList<ArrayDocNoFilter>();
                FlexboxDocNo.removeAllViews();
            }
        });
        dialog.show();
    }

    /**
     * Same flow as the Doc.No dialog, but no hint is set here, so the hint from the layout shows.
     */
    private void ShowDialogKeySeachRefDoc() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_key_search_employee);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.copyFrom(window.getAttributes());
        dialog.getWindow().setAttributes(lp);

        MaterialRippleLayout clear_layout = (MaterialRippleLayout) dialog.findViewById(R.id.clear_all);
        MaterialRippleLayout save_layout = (MaterialRippleLayout) dialog.findViewById(R.id.save);
        // From here on, ListRefDoc and textAlertRefDoc are reassigned on every open to match the
        // newest dialog.
        final EditText input_keysearch = (EditText) dialog.findViewById(R.id.input_keysearch);

        ListRefDoc = (RecyclerView) dialog.findViewById(R.id.list_data);
        textAlertRefDoc = (TextView) dialog.findViewById(R.id.alert);

        input_keysearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // Same two-character threshold as the Doc.No search; each keystroke past it fires
                // GetListingRefDoc again.
                if(input_keysearch.getText().toString().length()>=2) {

                    textAlertRefDoc.setVisibility(View.VISIBLE);
                    ListRefDoc.setVisibility(View.GONE);
                    textAlertRefDoc.setText("\u0e01\u0e33\u0e25\u0e31\u0e07\u0e04\u0e49\u0e19\u0e2b\u0e32...");

                    // GetListingRefDoc reads the key from this field, so it must be set before the
                    // call.
                    strRefDoc = input_keysearch.getText().toString();
                    GetListingRefDoc("");
                }
                else{
                    ListRefDoc.setVisibility(View.GONE);
                    textAlertRefDoc.setVisibility(View.VISIBLE);
                    textAlertRefDoc.setText("\u0e42\u0e1b\u0e23\u0e14\u0e1b\u0e49\u0e2d\u0e19\u0e2d\u0e31\u0e01\u0e02\u0e23\u0e30 2 \u0e15\u0e31\u0e27\u0e02\u0e36\u0e49\u0e19\u0e44\u0e1b");
                }
            }
        });

        save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();

                // Appends flagged rows to arrayRefDocFilters without emptying it first.
                for(int i=0;i<arrayRefDocs.size();i++){
                    ArrayRefDoc data = arrayRefDocs.get(i);
                    if(data.getSelect()) {

                        arrayRefDocFilters.add(new ArrayRefDocFilter(
                                data.getId(),
                                data.getName(),
                                data.getSelect()
                        ));
                    }
                }

                if(arrayRefDocFilters.size()>0) {
                    textAlertRefDoc.setVisibility(View.GONE);
                    setSelectRefDoc();
                }
                else{
                    textAlertRefDoc.setVisibility(View.VISIBLE);
                    arrayRefDocFilters = new ArrayList<ArrayRefDocFilter>();
                    FlexboxRefDoc.removeAllViews();
                }
            }
        });

        clear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();

                // Clear empties only the picked filters and their views; the select flags in
                // arrayRefDocs keep their values.
                textAlertRefDoc.setVisibility(View.VISIBLE);
                arrayRefDocFilters = new ArrayList<ArrayRefDocFilter>();
                FlexboxRefDoc.removeAllViews();
            }
        });
        dialog.show();
    }
}
