/*
 * Turns a spinner click into a dialog of checkboxes that is built fresh on each click from the
 * bound items. The base class holds the list and the dialog texts, and it reads and writes item
 * data only through four abstract hooks. The ticks for one dialog live in local arrays that the
 * listeners capture. The items are written only when the positive button is pressed, and then the
 * same list goes to onItemsSelected. The search, hint and empty-title settings are read while the
 * dialog is built, so they take effect on the next click.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that, when clicked, shows its items as a checkable list with an optional search box.
 * "ตกลง" writes the ticks back into the items and hands the whole list to the listener; "ยกเลิก"
 * keeps the items as they were. Subclasses name the item type and its listener.
 */
public abstract class MultiSpinnerSearch<T> extends AppCompatSpinner {
    /**
     * Holds the caller's list itself rather than a copy, so select changes the caller's objects.
     * It starts empty, which gives a dialog that shows only the empty title.
     */
    private List<T> items = new ArrayList<>();
    private boolean searchEnabled = true;
    private String searchHint = "";
    private String emptyTitle = "";

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hooks that performClick relies on: nameOf feeds both the row text and the search, selectedOf
     * seeds the ticks, select writes them back on confirm, and onItemsSelected then receives the
     * whole list.
     */
    abstract String nameOf(T item);

    abstract boolean selectedOf(T item);

    abstract void select(T item, boolean selected);

    abstract void onItemsSelected(List<T> items);

    /**
     * Stores only the reference; each click rebuilds the dialog from it, so changes to the list
     * show the next time the dialog opens.
     */
    void bindItems(List<T> items) {
        this.items = items;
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
     * The picker has no select-all button; every caller turns it off.
     */
    public void setShowSelectAllButton(boolean showSelectAllButton) {
    }

    /**
     * Returns true without calling the superclass, so the spinner's own dropdown never opens.
     */
    @Override
    public boolean performClick() {
        // Working copy of the ticks, indexed by item position; items stay untouched until confirm,
        // which is why cancel leaves them as they were.
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            checked[i] = selectedOf(items.get(i));
        }
        // Positions in the list view are positions among the items whose name matches the search.
        final List<Integer> shown = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(getContext());
        search.setHint(searchHint);
        search.setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
        final TextView empty = new TextView(getContext());
        empty.setText(emptyTitle);
        empty.setPadding(24, 24, 24, 24);
        final ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        layout.addView(search);
        layout.addView(empty);
        layout.addView(list);

        final Runnable filter = new Runnable() {
            @Override
            public void run() {
                // A blank key shows every item; otherwise the match is a case-insensitive
                // substring test. Example: names Alpha, Beta and Gamma with key " TA " give key
                // "ta", shown [1] and names [Beta].
                String key = search.getText().toString().trim().toLowerCase();
                shown.clear();
                names.clear();
                for (int i = 0; i < items.size(); i++) {
                    String name = nameOf(items.get(i));
                    // An item with a null name appears only while the key is empty.
                    if (key.length() == 0 || (name != null && name.toLowerCase().contains(key))) {
                        shown.add(i);
                        names.add(name);
                    }
                }
                adapter.notifyDataSetChanged();
                // List-view check states are stored per position, and the positions change with
                // every filter, so each visible row is re-ticked from checked after the adapter
                // learns of the new names.
                for (int p = 0; p < shown.size(); p++) {
                    list.setItemChecked(p, checked[shown.get(p)]);
                }
                empty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        // Runs once before the dialog is shown, so the list opens full and already ticked.
        filter.run();
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter.run();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple-choice mode the list view toggles the row before this listener runs,
                // so isItemChecked gives the new state. The position maps back through shown;
                // under key "ta", position 0 writes checked[1].
                checked[shown.get(position)] = list.isItemChecked(position);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(layout);
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes the flag of every item, including items hidden by the current search, and
                // then hands the same list to the subclass.
                for (int i = 0; i < items.size(); i++) {
                    select(items.get(i), checked[i]);
                }
                onItemsSelected(items);
            }
        });
        // A null listener only dismisses the dialog, so checked is dropped and the items keep
        // their flags.
        builder.setNegativeButton("ยกเลิก", null);
        builder.show();
        return true;
    }
}
