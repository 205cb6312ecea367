/*
 * Shows the store's apps in a two-column grid and filters them from a toolbar search. onCreate
 * wires the search listener to the same adapter the grid uses, then asks the back end for the
 * list. The menu is hooked up later in onCreateOptionsMenu, so searchView must already be found by
 * then. Back first closes an open search before it leaves the screen.
 */
package com.sytero.ali.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import armadillo.ApiClient;
import armadillo.GridAdapter;
import armadillo.ResultCallback;
import armadillo.SearchHolder;
import armadillo.SearchQueryListener;
import armadillo.SimpleObserver;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.sytero.ali.Model.XStoreInfo;
import com.sytero.ali.R;

/**
 * The store: the apps on offer in a grid, searched by name or description from the toolbar.
 */
public class StoreActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public MaterialSearchView searchView;
    /**
     * Created with the activity, so the search holder and the grid share one adapter and the reply
     * can fill it whenever it arrives.
     */
    public final GridAdapter adapter = new GridAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchQueryListener(new SearchHolder(adapter)));

        RecyclerView recyclerView = findViewById(R.id.store_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        ApiClient.ServiceHolder.service.getStoreList().subscribe(new SimpleObserver(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                XStoreInfo store = (XStoreInfo) obj;
                // A 200 reply without data also counts as a failure and shows the server's msg.
                if (store.code == 200 && store.data != null) {
                    adapter.setItems(store.data);
                } else {
                    Toast.makeText(StoreActivity.this, store.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(StoreActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_menu, menu);
        // Links the search view to the menu's search item; the platform calls onCreate before
        // this, so searchView is already set here.
        searchView.setMenuItem(menu.findItem(R.id.store_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open search is closed first, so one press does not leave the store while the user is
        // searching.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
