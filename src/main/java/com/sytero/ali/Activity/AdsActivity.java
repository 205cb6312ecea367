/*
 * Lists and edits AppsCheckInfo.data rows for the software passed in the intent under "SoftInfo",
 * titling the toolbar with the suffix "-聚合广告配置". onCreate wires the views and handlers, then calls
 * loadData, which empties dataList and refills it from getAppsCheckList using the user token and
 * the software's appkey; a swipe reruns it. The save action sends only named rows through
 * saveAppsCheck, and the row delete asks for confirmation before sending that one row through
 * deleteAppsCheck. dataList, adapter and refreshLayout are shared by all these handlers, and
 * refreshLayout's spinner state decides whether fab taps are honoured.
 */
package com.sytero.ali.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import armadillo.AdsDeleteCallback;
import armadillo.AdsSaveCallback;
import armadillo.AdsScrollListener;
import armadillo.ApiClient;
import armadillo.AppsCheckAdapter;
import armadillo.AppAlertDialog;
import armadillo.LoadingDialog;
import armadillo.ResultCallback;
import armadillo.SimpleObserver;
import armadillo.TextJoiner;
import armadillo.UserStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytero.ali.Model.AppsCheckInfo;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;

import java.util.ArrayList;
import java.util.List;

public class AdsActivity extends AppCompatActivity {

    /**
     * Software record from the launching intent; its appkey keys every list request, so the screen
     * cannot work without it.
     */
    public UserSoft.data softInfo;

    public Toolbar toolbar;
    public FloatingActionButton fab;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public AppsCheckAdapter adapter;
    /**
     * Rows handed to the adapter; loadData clears and refills it, and the delete handler reads the
     * tapped row from it by position.
     */
    public List<AppsCheckInfo.data> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_check);

        softInfo = (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");

        // With no record there is no appkey to query, so the screen closes and the return skips
        // all view and listener setup.
        if (softInfo == null) {
            finish();
            return;
        }

        fab = findViewById(R.id.add);
        refreshLayout = findViewById(R.id.refresh);

        toolbar = findViewById(R.id.toolbar);

        StringBuilder toolbarTitle = new StringBuilder();
        TextJoiner.setToolbarTitle(softInfo, toolbarTitle, "-聚合广告配置", toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new AppsCheckAdapter(this, dataList);
        recyclerView.setHasFixedSize(true);
        // Must come before setAdapter, because RecyclerView refuses a stable-ID change once the
        // adapter has registered observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.toolbar_apps_save) {
                List<AppsCheckInfo.data> named = new ArrayList<>();
                // Only rows with a non-empty apps_name are kept; for example, rows named "a", ""
                // and null yield a list of one.
                for (AppsCheckInfo.data entry : adapter.dataList) {
                    if (entry.getApps_name() != null && !entry.getApps_name().isEmpty())
                        named.add(entry);
                }

                // If nothing is named, the tap is still consumed by returning true, but no dialog
                // opens and no request is sent.
                if (named.size() == 0)
                    return true;

                // The loading dialog opens here; the callback built with this activity handles the
                // reply.
                LoadingDialog.getInstance().show(this);
                AdsSaveCallback saveCallback = new AdsSaveCallback(this);
                ApiClient.ServiceHolder.service.saveAppsCheck(named, UserStore.getInstance().token).
                        subscribe(new SimpleObserver(saveCallback));
            }
            return true;
        });


        recyclerView.addOnScrollListener(new AdsScrollListener(this));

        // fab点击事件处理
        fab.setOnClickListener(view -> {
            // Taps are ignored while a reload or delete is running, since loadData clears and
            // refills the list during that time.
            if (refreshLayout.isRefreshing())
                return;

            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle(getString(R.string.dialog_ads_type));
            // 选择后不做处理
            DialogInterface.OnClickListener listener = (dialogInterface, i) -> {
            };
            // Index -1 starts with no choice checked; the entries come from the R.array.ads
            // resource.
            builder.setSingleChoiceItems(R.array.ads, -1, listener);
            builder.show();
        });

        refreshLayout.setOnRefreshListener(this::loadData);

        // 单个列表项删除事件处理
        adapter.onDeleteListener = position -> {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_tips);
            builder.setMessage("是否删除此配置");
            builder.setNegativeButton(R.string.dialog_cancel, null);
            DialogInterface.OnClickListener listener = (dialogInterface, i) -> {
                // The spinner marks the delete as running, which also blocks fab taps until it is
                // turned off.
                refreshLayout.setRefreshing(true);

                // The callback receives the same position whose row is sent below, so it can act
                // on that row once the reply arrives.
                AdsDeleteCallback deleteCallback = new AdsDeleteCallback(this, position);
                AppsCheckInfo.data data = dataList.get(position);


                ApiClient.ServiceHolder.service.deleteAppsCheck(data, UserStore.getInstance().token).
                        subscribe(new SimpleObserver(deleteCallback));
            };
            builder.setPositiveButton("确定", listener);
            builder.show();
        };



        // First fetch; unlike a swipe, the spinner is not shown beforehand, but both result paths
        // still call setRefreshing(false).
        loadData();
    }


    public final void loadData() {
        if (fab.isOrWillBeHidden())
            fab.show();
        // The list is emptied before the request, so a failed or non-200 reply leaves the screen
        // with no rows.
        dataList.clear();

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object resultInfo) {
                AppsCheckInfo info = (AppsCheckInfo) resultInfo;
                // Rows are added only for code 200; any other code gets the same redraw and
                // spinner stop as an error.
                if (info.getCode() == 200)
                    dataList.addAll(info.getData());

                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // The emptied list is redrawn so old rows do not stay on screen after a failed
                // fetch.
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        };

        String appkey = softInfo.getAppkey();
        ApiClient.ServiceHolder.service.getAppsCheckList(UserStore.getInstance().token, appkey).
                subscribe(new SimpleObserver(callback));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.apps_check_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
