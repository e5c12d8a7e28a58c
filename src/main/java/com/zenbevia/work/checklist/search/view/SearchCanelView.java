/*
 * Search bar with an EditText and a button whose built-in click clears the text and hides the
 * button. Callers attach editor-action, text-watcher and focus listeners to the field, set its
 * text or hint, and show or hide the button. They read the trimmed query through getEtSearch.
 */
package com.zenbevia.work.checklist.search.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.LocationUtils;

public class SearchCanelView extends LinearLayout {
    EditText etSearch;
    Button btnSearch;
    LinearLayout layout;

    public SearchCanelView(Context context) {
        super(context);
    }


    public SearchCanelView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_cancel_item, this, true);
        // The context is cast to Activity to set the status bar, so this view must be inflated
        // with an Activity context or a ClassCastException is thrown.
        LocationUtils.setStatusBar((Activity) context, false, false);
        etSearch = findViewById(R.id.et_search);
        btnSearch = findViewById(R.id.btn_search);
        // The button's click handler is fixed here and no setter replaces it; callers can only
        // change the button's text and visibility.
        btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
                btnSearch.setVisibility(GONE);
            }
        });
    }

    public void setEtSearchOnEditorActionListener(TextView.OnEditorActionListener editorAction) {
        etSearch.setOnEditorActionListener(editorAction);
    }

    public void setEtSearchOnTextWatcherListener(TextWatcher textWatcher) {
        etSearch.addTextChangedListener(textWatcher);
    }

    public void setEtSearchOnFocusChangeListener(OnFocusChangeListener onFocus) {
        etSearch.setOnFocusChangeListener(onFocus);
    }

    /**
     * Clears focus from the input field only, not through the parent layout.
     */
    @Override
    public void clearFocus() {
        etSearch.clearFocus();
    }

    /**
     * Moves the cursor to the end of the new text. text must not be null, because its length is
     * read.
     */
    public void setEtSearchText(CharSequence text) {
        etSearch.setText(text);
        etSearch.setSelection(text.length());
    }

    public void setEtSearchHint(CharSequence text) {
        etSearch.setHint(text);
    }

    public void setBtnSearchVisibility(boolean isVisible) {
        btnSearch.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBtnSearchText(CharSequence text) {
        btnSearch.setText(text);
    }

    /**
     * Leading and trailing whitespace is trimmed, so a blank query comes back as an empty string.
     */
    public String getEtSearch() {
        return etSearch.getText().toString().trim();
    }

}
