/*
 * Edits the app-binding check rows for the software passed in the intent under "SoftInfo", titling
 * the toolbar with the suffix "-应用绑定检测配置". loadData empties dataList and refills it from
 * getAppsCheckList with the user token and appkey; onCreate runs it once and swipe-to-refresh
 * reruns it. The fab appends a blank row tagged with the appkey, the save action sends every named
 * row through saveAppsCheck, and the row delete confirms and then sends one row through
 * deleteAppsCheck. The shared dataList, adapter and refresh spinner tie these handlers together,
 * and the spinner blocks new rows while a request is running.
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

import armadillo.ApiClient;
import armadillo.AppsCheckAdapter;
import armadillo.AppsCheckDeleteCallback;
import armadillo.AppsCheckSaveCallback;
import armadillo.AppsCheckScrollListener;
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

public class AppsCheckActivity extends AppCompatActivity {

    /**
     * Record whose appkey is used for list requests and is stamped on every new row the fab adds.
     */
    public UserSoft.data softInfo;

    public Toolbar toolbar;
    public FloatingActionButton fab;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public AppsCheckAdapter adapter;
    /**
     * Backing rows: server rows from loadData followed by any rows added with the fab since the
     * last reload.
     */
    public List<AppsCheckInfo.data> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_check);

        softInfo = (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");

        // A missing record leaves nothing to load, so the screen finishes and skips setup.
        if (softInfo == null) {
            finish();
            return;
        }

        fab = findViewById(R.id.add);
        refreshLayout = findViewById(R.id.refresh);

        toolbar = findViewById(R.id.toolbar);

        StringBuilder toolbarTitle = new StringBuilder();
        TextJoiner.setToolbarTitle(softInfo, toolbarTitle, "-应用绑定检测配置", toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new AppsCheckAdapter(this, dataList);
        recyclerView.setHasFixedSize(true);
        // Stable IDs have to be set before setAdapter registers the RecyclerView as an observer,
        // or the adapter throws.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.toolbar_apps_save) {
                List<AppsCheckInfo.data> named = new ArrayList<>();
                // Only named rows are sent, so blank rows added with the fab but never filled in
                // are dropped from the save.
                for (AppsCheckInfo.data entry : adapter.dataList) {
                    if (entry.getApps_name() != null && !entry.getApps_name().isEmpty())
                        named.add(entry);
                }

                // An empty selection consumes the click without showing the loading dialog or
                // sending anything.
                if (named.size() == 0)
                    return true;

                LoadingDialog.getInstance().show(this);
                AppsCheckSaveCallback saveCallback = new AppsCheckSaveCallback(this);
                ApiClient.ServiceHolder.service.saveAppsCheck(named, UserStore.getInstance().token).
                        subscribe(new SimpleObserver(saveCallback));
            }
            return true;
        });


        recyclerView.addOnScrollListener(new AppsCheckScrollListener(this));

        // fab点击事件处理
        fab.setOnClickListener(view -> {
            // New rows are refused while a request is running, since a reload would clear the list
            // the row was added to.
            if (refreshLayout.isRefreshing())
                return;

            AppsCheckInfo.data data = new AppsCheckInfo.data();
            // The row is tied to this software before any fields are filled, so a later save knows
            // which appkey it belongs to.
            data.setSoftappkey(softInfo.getAppkey());
            dataList.add(data);
            // The insert is reported at the new last index; for example, with 2 rows the list
            // grows to 3 and position 2 is inserted.
            adapter.notifyItemRangeInserted(dataList.size() - 1, 1);
            adapter.notifyItemRangeChanged(adapter.getItemCount() - 1, adapter.getItemCount());
        });

        refreshLayout.setOnRefreshListener(this::loadData);

        // 单个列表项删除事件处理
        adapter.onDeleteListener = position -> {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_tips);
            builder.setMessage("是否删除此配置");
            builder.setNegativeButton(R.string.dialog_cancel, null);
            DialogInterface.OnClickListener listener = (dialogInterface, i) -> {
                // Turning the spinner on also makes the fab ignore taps until the delete
                // completes.
                refreshLayout.setRefreshing(true);

                AppsCheckDeleteCallback deleteCallback = new AppsCheckDeleteCallback(this, position);
                // The row is read by the adapter's position, so it must still match dataList; a
                // reload in between would shift it.
                AppsCheckInfo.data data = dataList.get(position);


                ApiClient.ServiceHolder.service.deleteAppsCheck(data, UserStore.getInstance().token).
                        subscribe(new SimpleObserver(deleteCallback));
            };
            builder.setPositiveButton("确定", listener);
            builder.show();
        };



        // Initial load; the spinner is not set first, yet both results turn it off, which is
        // harmless.
        loadData();
    }


    public final void loadData() {
        if (fab.isOrWillBeHidden())
            fab.show();
        // Clearing first means any unsaved fab rows are discarded on every reload and nothing
        // stale survives a failure.
        dataList.clear();

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object resultInfo) {
                AppsCheckInfo info = (AppsCheckInfo) resultInfo;
                // Only a 200 reply adds rows, read from the public data field; other codes leave
                // the list empty.
                if (info.getCode() == 200)
                    dataList.addAll(info.data);

                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // Redraws the emptied list so the screen matches dataList after a failed request.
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
        // Up navigation closes this screen; other items go to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
