/*
 * Title-bar search widget with a back image, an EditText and a button, inflated from XML in the
 * attribute constructor. The button's click handler is supplied by the caller. Registering an
 * editor-action listener also switches the keyboard action to search. init makes the back image
 * finish the given Activity, and setImgBackClick replaces that handler.
 */
package com.zenbevia.work.checklist.search.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.LocationUtils;

public class SearchView extends LinearLayout {
    EditText etSearch;
    ImageView imgBack;
    Button btnSearch;
    LinearLayout layout;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_title_item, this, true);
        // Needs an Activity context because of this cast.
        LocationUtils.setStatusBar((Activity) context, false, false);
        etSearch = findViewById(R.id.et_search);
        btnSearch = findViewById(R.id.btn_search);
        imgBack = findViewById(R.id.img_back);

    }

    /**
     * The IME option is set here so the keyboard shows a search action, and its events reach
     * editorAction.
     */
    public void setEtSearchOnEditorActionListener(TextView.OnEditorActionListener editorAction) {
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(editorAction);
    }

    public void setEtSearchOnTextWatcherListener(TextWatcher textWatcher) {
        etSearch.addTextChangedListener(textWatcher);
    }

    public void setEtSearchOnFocusChangeListener(OnFocusChangeListener onFocus) {
        etSearch.setOnFocusChangeListener(onFocus);
    }

    @Override
    public void clearFocus() {
        etSearch.clearFocus();
    }

    public void setBtnSearchOnClickListener(OnClickListener onClickListener) {
        btnSearch.setOnClickListener(onClickListener);
    }

    /**
     * Puts the cursor after the inserted text. A null text would fail when its length is read.
     */
    public void setEtSearchText(CharSequence text) {
        etSearch.setText(text);
        etSearch.setSelection(text.length());
    }

    public void setEtSearchHint(CharSequence text) {
        etSearch.setHint(text);
    }

    public void setBtnSearchText(CharSequence text) {
        btnSearch.setText(text);
    }

    /**
     * A back tap finishes the passed Activity. Each call replaces the image's earlier click
     * listener, so call init before setImgBackClick if the custom handler should win.
     */
    public void init(final Activity context) {
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof Activity)
                    context.finish();
            }
        });
    }

    public void setImgBackVisi(int visi) {
        imgBack.setVisibility(visi);
    }

    public void setImgBackClick(OnClickListener onClick) {
        imgBack.setOnClickListener(onClick);
    }

    /**
     * Returns the current query with leading and trailing whitespace trimmed.
     */
    public String getEtSearch() {
        return etSearch.getText().toString().trim();
    }

}
