/*
 * The items' own selected flags are the field's state. setItems installs the list and listener and
 * shows the chosen names; a tap opens showDialog, which copies the flags into a local array,
 * rebuilds the visible rows on each keystroke through a row-to-item index list, and writes the
 * array back into the items only when OK is pressed. The text shown in the field is rebuilt from
 * the flags each time, never kept on its own.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayTeampFlowApproveOT;

import java.util.ArrayList;
import java.util.List;

/**
 * A field that opens a list of employees to tick, with a search box over their names. OK keeps the
 * ticks, shows the chosen names in the field and hands every item to the listener; cancel drops
 * the ticks made in the dialog.
 */
public class MultiSpinnerSearch extends AppCompatTextView {

    /**
     * Starts empty, so a tap before setItems opens a dialog with no rows. setItems stores the
     * caller's list itself, not a copy, so OK changes the caller's objects.
     */
    private List<ArrayTeampFlowApproveOT> items = new ArrayList<>();
    private MultiSpinnerListener listener;
    private boolean searchEnabled = true;
    private String searchHint = "", emptyTitle = "";

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public void setEmptyTitle(String emptyTitle) {
        this.emptyTitle = emptyTitle;
    }

    /**
     * The picker has no select-all button; its one caller turns it off.
     */
    public void setShowSelectAllButton(boolean showSelectAllButton) {
    }

    /**
     * items must not be null, since showSelected walks it at once; the field's text reflects the
     * flags the items already carry.
     */
    public void setItems(List<ArrayTeampFlowApproveOT> items, MultiSpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        showSelected();
    }

    /**
     * Joins the selected names in list order with ", ": with Anna, Ben and Carl where Anna and
     * Carl are selected, the field reads "Anna, Carl"; with none selected it is blank.
     */
    private void showSelected() {
        StringBuilder names = new StringBuilder();
        for (ArrayTeampFlowApproveOT item : items) {
            if (item.isSelected()) {
                names.append(names.length() == 0 ? "" : ", ").append(item.getEmpName());
            }
        }
        setText(names);
    }

    private void showDialog() {
        // A working copy indexed by position in items, so ticks made in the dialog touch nothing
        // until OK.
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = items.get(i).isSelected();
        }
        // positions of the items whose names hold the search text
        final List<Integer> shown = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice);
        final ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        final TextView empty = new TextView(getContext());
        empty.setText(emptyTitle);
        empty.setPadding(24, 24, 24, 24);
        final EditText search = new EditText(getContext());
        search.setHint(searchHint);
        search.setVisibility(searchEnabled ? VISIBLE : GONE);

        final Runnable filter = new Runnable() {
            @Override
            public void run() {
                // Matches against name plus ID, lowercased, so typing an employee's ID finds them
                // though only the name is shown. Empty text matches every item, since contains("")
                // is true.
                String text = search.getText().toString().trim().toLowerCase();
                shown.clear();
                adapter.clear();
                for (int i = 0; i < items.size(); i++) {
                    String name = items.get(i).getEmpName() + " " + items.get(i).getEmpID();
                    if (name.toLowerCase().contains(text)) {
                        shown.add(i);
                        adapter.add(items.get(i).getEmpName());
                    }
                }
                // ListView keeps checks by row, not by item, so after the rows are rebuilt each
                // row's check is set again from checked. With items Anna 01, Ben 02, Anne 03 and
                // search "ann", shown is [0, 2] and row 1 takes checked[2].
                for (int i = 0; i < shown.size(); i++) {
                    list.setItemChecked(i, checked[shown.get(i)]);
                }
                empty.setVisibility(shown.isEmpty() ? VISIBLE : GONE);
            }
        };
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter.run();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple-choice mode the list has already toggled the row before this runs,
                // so its new state is copied to the item behind that row.
                checked[shown.get(position)] = list.isItemChecked(position);
            }
        });
        // Fills the list with every item before the dialog opens.
        filter.run();

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(empty);
        layout.addView(list);

        new AlertDialog.Builder(getContext())
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes back every flag, including items hidden by the current search, so
                        // ticks survive filtering.
                        for (int i = 0; i < checked.length; i++) {
                            items.get(i).setSelected(checked[i]);
                        }
                        showSelected();
                        if (listener != null) {
                            listener.onItemsSelected(items);
                        }
                    }
                }).show();
    }
}
