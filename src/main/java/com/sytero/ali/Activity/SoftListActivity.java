/*
 * Lists the current user's apps from the server in a recycler view, and a pull-to-refresh gesture
 * reloads them. SoftInfoActivity starts this screen for request 600 and reads a "SoftInfo" extra
 * back on result 200. Item clicks go to a SoftItemClickListener that receives this activity.
 */
package com.sytero.ali.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import armadillo.ApiClient;
import armadillo.ResultCallback;
import armadillo.SoftItemClickListener;
import armadillo.SoftListAdapter;
import armadillo.SimpleObserver;
import armadillo.UserStore;

import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;
import com.sytero.ali.View.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SoftListActivity extends AppCompatActivity {

    public XRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public SoftListAdapter adapter;
    /**
     * The same list instance is handed to the adapter. loadSoftList changes it in place and then
     * notifies the adapter.
     */
    public List<UserSoft.data> softList;

    public Toolbar toolbar;

    /**
     * Creating the list here ensures the adapter in onCreate receives a non-null list.
     */
    public SoftListActivity() {
        super();
        softList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("应用复制");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.soft_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SoftListAdapter(softList);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSoftList();
            }
        });

        adapter.onItemClickListener = new SoftItemClickListener(this);
        loadSoftList();
    }

    /**
     * Called on create and on each pull-to-refresh. It shows the refresh spinner, fetches with the
     * stored token, and stops the spinner in both callbacks.
     */
    public void loadSoftList() {
        // Cleared before the request so a successful load replaces the previous entries rather
        // than appending to them.
        softList.clear();
        refreshLayout.setRefreshing(true);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onError(Throwable e) {
                Toast.makeText(SoftListActivity.this, "应用获取失败", Toast.LENGTH_LONG).show();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object obj) {
                UserSoft soft = (UserSoft) obj;
                refreshLayout.setRefreshing(false);
                // Entries are added only for code 200 with non-null data.
                if (soft.code == 200 && soft.data != null) {
                    softList.addAll(soft.data);
                    adapter.notifyDataSetChanged();
                }
                recyclerView.invalidate();
            }
        };

        String token = UserStore.getInstance().token;
        ApiClient.ServiceHolder.service.getUserSoftList(token).subscribe(new SimpleObserver(callback));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The up arrow closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
