// Stand-in for the MaterialChipsInput library (com.pchmn.materialchips, not served by any registry here):
// only the members this app calls. A text field suggests the labels of the filterable list; picking
// one adds it as a chip (a text with a cross) above the field, and a click on a chip removes it. The
// listeners hear of each chip added or removed and of each text change.
package com.pchmn.materialchips;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

public class ChipsInput extends LinearLayout {

    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);
    }

    /** One suggestion: shown and filtered by its label. */
    private static class Suggestion {
        final ChipInterface chip;

        Suggestion(ChipInterface chip) {
            this.chip = chip;
        }

        @Override
        public String toString() {
            return chip.getLabel();
        }
    }

    private final List<ChipsListener> listeners = new ArrayList<>();
    private final List<ChipInterface> chips = new ArrayList<>();
    private final LinearLayout chipsView;
    private final AutoCompleteTextView editText;

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        chipsView = new LinearLayout(context);
        chipsView.setOrientation(VERTICAL);
        addView(chipsView);
        editText = new AutoCompleteTextView(context);
        editText.setThreshold(1);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addChip(((Suggestion) editText.getAdapter().getItem(position)).chip);
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (ChipsListener listener : listeners) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void addChipsListener(ChipsListener listener) {
        listeners.add(listener);
    }

    public void setFilterableList(List<? extends ChipInterface> list) {
        List<Suggestion> suggestions = new ArrayList<>();
        for (ChipInterface chip : list) {
            suggestions.add(new Suggestion(chip));
        }
        editText.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestions));
    }

    private void addChip(final ChipInterface chip) {
        chips.add(chip);
        final TextView chipView = new TextView(getContext());
        // A chip shows only its label and a cross; the avatar and info that ChipInterface offers
        // are never used here, while the library's chips show the avatar.
        chipView.setText(chip.getLabel() + "  \u2715");
        chipView.setPadding(16, 8, 16, 8);
        chipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chips.remove(chip);
                chipsView.removeView(chipView);
                for (ChipsListener listener : listeners) {
                    listener.onChipRemoved(chip, chips.size());
                }
            }
        });
        chipsView.addView(chipView);
        for (ChipsListener listener : listeners) {
            listener.onChipAdded(chip, chips.size());
        }
    }
}
