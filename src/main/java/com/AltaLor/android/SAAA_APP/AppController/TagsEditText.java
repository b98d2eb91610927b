package com.AltaLor.android.SAAA_APP.AppController;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A one-line field whose words are tags (e-mail addresses, phone numbers, employee ids). Typing a
 * space or a comma closes a tag, and the keyboard's done key closes the last one and ends the
 * editing; the listener hears both. The tags are the field's own text, so what the user sees is
 * what getTags() gives.
 */
public class TagsEditText extends AppCompatEditText {

    public interface TagsEditListener {
        void onTagsChanged(Collection<String> tags);

        void onEditingFinished();
    }

    private TagsEditListener tagsListener;

    public TagsEditText(Context context) {
        super(context);
        init();
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    char last = s.charAt(start + count - 1);
                    if (last == ' ' || last == ',') {
                        fireTagsChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTagsListener(TagsEditListener listener) {
        this.tagsListener = listener;
    }

    /** Replaces the tags; null or no tags empties the field. */
    public void setTags(String... tags) {
        StringBuilder text = new StringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null && tag.trim().length() != 0) {
                    if (text.length() != 0) {
                        text.append(' ');
                    }
                    text.append(tag.trim());
                }
            }
        }
        setText(text.toString());
    }

    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        for (String tag : getText().toString().split("[\\s,]+")) {
            if (tag.length() != 0) {
                tags.add(tag);
            }
        }
        return tags;
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            fireTagsChanged();
            if (tagsListener != null) {
                tagsListener.onEditingFinished();
            }
        } else {
            super.onEditorAction(actionCode);
        }
    }

    private void fireTagsChanged() {
        if (tagsListener != null) {
            tagsListener.onTagsChanged(getTags());
        }
    }
}
