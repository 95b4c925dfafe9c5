package com.zentafen.widget.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.lorbezo.maps.R;
import com.lorbezo.util.Utils;
import com.dralabex.module.common.utils.InputUtils;

/**
 * The search screen's toolbar: its query box, which reports each change of text, the keyboard's
 * search key and the clear button, and "up", which goes back to the parent.
 */
public abstract class SearchToolbarController {

    public interface Container {
        SearchToolbarController getController();
    }

    public interface SearchToolbarControllerCallback {
        void searchButtonPressed();

        void onClearKeyword();
    }

    protected final Toolbar mToolbar;
    private final Activity mActivity;
    private final EditText mQuery;
    private SearchToolbarControllerCallback mCallback;
    /** False while the text is set without a search. */
    private boolean mNotifyTextChanged = true;

    public SearchToolbarController(View root, Container container, Activity activity) {
        mActivity = activity;
        mToolbar = root.findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(v -> onUpClick());
        mQuery = root.findViewById(R.id.query);
        mQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mNotifyTextChanged) {
                    SearchToolbarController.this.onTextChanged(s.toString());
                }
            }
        });
        mQuery.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            if (onStartSearchClick(getQuery()) && mCallback != null) {
                mCallback.searchButtonPressed();
            }
            return true;
        });
        View clear = root.findViewById(R.id.clear);
        if (clear != null) {
            clear.setOnClickListener(v -> {
                clear();
                if (mCallback != null) {
                    mCallback.onClearKeyword();
                }
            });
        }
    }

    public void onUpClick() {
        Utils.navigateToParent(mActivity);
    }

    /**
     * The keyboard's search key; true lets the callback handle it.
     */
    protected boolean onStartSearchClick(String query) {
        return true;
    }

    protected abstract void onTextChanged(String query);

    protected abstract void onCountryTextChange();

    protected abstract void onCountryDropBoxClicked();

    public void setSearchToolbarControllerCallback(SearchToolbarControllerCallback callback) {
        mCallback = callback;
    }

    public String getQuery() {
        return mQuery.getText().toString();
    }

    /**
     * Sets the text as if it had been typed.
     */
    public void setQuery(String query) {
        setQuery(query, true, false);
    }

    /**
     * Sets the text; it is searched when notify is true, and the box takes the keyboard when
     * activate is true.
     */
    public void setQuery(String query, boolean notify, boolean activate) {
        mNotifyTextChanged = notify;
        try {
            mQuery.setText(query == null ? "" : query);
            mQuery.setSelection(mQuery.length());
        } finally {
            mNotifyTextChanged = true;
        }
        if (activate) {
            activate();
        }
    }

    /**
     * Shows the text without searching it.
     */
    public void setQueryTextWithNoSearch(String query) {
        setQuery(query, false, false);
    }

    /**
     * Empties the box without a search.
     */
    public void clear() {
        setQuery("", false, false);
    }

    public void activate() {
        InputUtils.showInput(mQuery);
    }

    public void deactivate() {
        InputUtils.hideKeyboard(mQuery);
        mQuery.clearFocus();
    }
}
