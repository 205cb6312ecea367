/*
 * Stand-in for MaterialSearchView (com.miguelcatalan:materialsearchview), which no registry
 * serves: a search field that the search menu item opens over the toolbar. Typing goes to the
 * listener's onQueryTextChange; the keyboard's search key to its onQueryTextSubmit, which closes
 * the field unless the listener handled it.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }

    public final EditText input;
    public OnQueryTextListener listener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine();
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(input, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setVisibility(GONE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes on every change, unlike the library, which skips text equal to the last
                // query.
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Blank text is submitted too, unlike the library, which ignores a query that is empty
            // after trimming.
            if (listener == null || !listener.onQueryTextSubmit(input.getText().toString())) {
                closeSearch();
            }
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /** The item opens the search field. */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(menuItem -> {
            showSearch();
            return true;
        });
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        input.requestFocus();
    }

    public void closeSearch() {
        input.setText(null);
        setVisibility(GONE);
    }

    public boolean isSearchOpen() {
        return getVisibility() == VISIBLE;
    }
}
