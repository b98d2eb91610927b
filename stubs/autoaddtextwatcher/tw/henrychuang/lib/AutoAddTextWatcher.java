// Stand-in for the AutoAddTextWatcher library (tw.henrychuang.lib, not served by any registry here):
// only the members this app calls. After each change it rewrites the text with the separator placed
// after the given numbers of characters, e.g. "-" and {1, 5, 10, 12} turn 1234567890123 into
// 1-2345-67890-12-3; a separator is only placed when a character follows it.
package tw.henrychuang.lib;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class AutoAddTextWatcher implements TextWatcher {

    private final EditText editText;
    private final String separator;
    private final int[] positions;
    private boolean formatting;

    public AutoAddTextWatcher(EditText editText, String separator, int[] positions) {
        this.editText = editText;
        this.separator = separator;
        this.positions = positions;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        // characters (separators left out) before the cursor, to put the cursor back after them
        int cursor = editText.getSelectionEnd() < 0 ? text.length() : editText.getSelectionEnd();
        int before = text.substring(0, Math.min(cursor, text.length())).replace(separator, "").length();

        String raw = text.replace(separator, "");
        StringBuilder out = new StringBuilder();
        int newCursor = -1;
        for (int i = 0; i < raw.length(); i++) {
            for (int position : positions) {
                if (i == position) {
                    out.append(separator);
                }
            }
            out.append(raw.charAt(i));
            if (i + 1 == before) {
                newCursor = out.length();
            }
        }
        if (newCursor < 0) {
            newCursor = before == 0 ? 0 : out.length();
        }
        if (!out.toString().equals(text)) {
            formatting = true;
            s.replace(0, s.length(), out);
            formatting = false;
            editText.setSelection(Math.min(newCursor, s.length()));
        }
    }
}
