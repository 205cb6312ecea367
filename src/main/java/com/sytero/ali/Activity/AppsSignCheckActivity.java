/*
 * Edits app-signature check rows for the software passed in the intent under "SoftInfo", with the
 * toolbar title suffixed "-应用签名检测配置". loadData empties dataList and fills it from
 * getAppsSignCheckList using the user token and appkey; it runs on create and on every
 * swipe-to-refresh. The fab appends a blank AppsSignCheckInfo.data row carrying the appkey. The
 * save action posts only named rows through saveAppsSignCheck, and a confirmed row delete posts
 * that row through deleteAppsSignCheck. Each handler works on the same dataList and adapter, and
 * the refresh spinner acts as the busy flag that makes the fab ignore taps.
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
import armadillo.AppAlertDialog;
import armadillo.LoadingDialog;
import armadillo.ResultCallback;
import armadillo.AppsSignCheckAdapter;
import armadillo.AppsSignCheckDeleteCallback;
import armadillo.AppsSignCheckSaveCallback;
import armadillo.AppsSignCheckScrollListener;
import armadillo.SimpleObserver;
import armadillo.TextJoiner;
import armadillo.UserStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytero.ali.Model.AppsSignCheckInfo;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;

import java.util.ArrayList;
import java.util.List;

public class AppsSignCheckActivity extends AppCompatActivity {

    /**
     * Software record taken from the intent; its appkey drives list requests and is copied into
     * each added row.
     */
    public UserSoft.data softInfo;

    public Toolbar toolbar;
    public FloatingActionButton fab;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public AppsSignCheckAdapter adapter;
    /**
     * Rows shown by AppsSignCheckAdapter: the last server result, plus any rows added with the fab
     * since.
     */
    public List<AppsSignCheckInfo.data> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_check);

        softInfo = (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");

        // No record means no appkey, so the screen closes before any listeners are installed.
        if (softInfo == null) {
            finish();
            return;
        }

        fab = findViewById(R.id.add);
        refreshLayout = findViewById(R.id.refresh);

        toolbar = findViewById(R.id.toolbar);

        StringBuilder toolbarTitle = new StringBuilder();
        TextJoiner.setToolbarTitle(softInfo, toolbarTitle, "-应用签名检测配置", toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new AppsSignCheckAdapter(this, dataList);
        recyclerView.setHasFixedSize(true);
        // Set before setAdapter, since changing stable IDs after the RecyclerView has registered
        // as an observer throws.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.toolbar_apps_save) {
                List<AppsSignCheckInfo.data> named = new ArrayList<>();
                // Rows are filtered on apps_name; null and empty names are skipped, so unfilled
                // fab rows never reach the server.
                for (AppsSignCheckInfo.data entry : adapter.dataList) {
                    if (entry.getApps_name() != null && !entry.getApps_name().isEmpty())
                        named.add(entry);
                }

                // The save is dropped silently when no row qualifies; returning true still marks
                // the item as handled.
                if (named.size() == 0)
                    return true;

                // The loading dialog is shown before the request; the reply goes to the callback
                // built with this activity.
                LoadingDialog.getInstance().show(this);
                AppsSignCheckSaveCallback saveCallback = new AppsSignCheckSaveCallback(this);
                ApiClient.ServiceHolder.service.saveAppsSignCheck(named, UserStore.getInstance().token).
                        subscribe(new SimpleObserver(saveCallback));
            }
            return true;
        });


        recyclerView.addOnScrollListener(new AppsSignCheckScrollListener(this));

        // fab点击事件处理
        fab.setOnClickListener(view -> {
            // A running reload or delete shows the spinner, and adding a row then would put it
            // into a list about to be cleared.
            if (refreshLayout.isRefreshing())
                return;


            AppsSignCheckInfo.data data = new AppsSignCheckInfo.data();
            // Each new row starts with only the software's appkey set; the other fields stay unset
            // until edited in the list.
            data.setSoftappkey(softInfo.getAppkey());
            dataList.add(data);
            // The new row sits at size - 1; with 4 rows before the tap, the insert is reported at
            // position 4.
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
                // Showing the spinner both signals the pending delete and makes the fab ignore
                // taps.
                refreshLayout.setRefreshing(true);

                // The callback keeps the position of the row sent here, so both refer to the same
                // list entry.
                AppsSignCheckDeleteCallback deleteCallback = new AppsSignCheckDeleteCallback(this, position);
                AppsSignCheckInfo.data data = dataList.get(position);


                ApiClient.ServiceHolder.service.deleteAppsSignCheck(data, UserStore.getInstance().token).
                        subscribe(new SimpleObserver(deleteCallback));
            };
            builder.setPositiveButton("确定", listener);
            builder.show();
        };



        // Initial load, run without first showing the spinner; both outcomes still call
        // setRefreshing(false).
        loadData();
    }


    /**
     * Reloads the rows for softInfo's appkey; shows the fab again if it is hidden, then starts the
     * request.
     */
    public final void loadData() {
        if (fab.isOrWillBeHidden())
            fab.show();
        // Cleared up front, so unsaved fab rows are lost on reload and a failed fetch leaves an
        // empty list.
        dataList.clear();

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object resultInfo) {
                AppsSignCheckInfo info = (AppsSignCheckInfo) resultInfo;
                // Rows are appended only when the reply code is 200; any other code shows the
                // empty list.
                if (info.getCode() == 200)
                    dataList.addAll(info.getData());

                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // Redraws after the earlier clear so the view no longer lists rows that dataList
                // dropped.
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        };

        String appkey = softInfo.getAppkey();
        ApiClient.ServiceHolder.service.getAppsSignCheckList(UserStore.getInstance().token, appkey).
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
        // The up arrow enabled in onCreate is delivered as android.R.id.home and ends the
        // activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
