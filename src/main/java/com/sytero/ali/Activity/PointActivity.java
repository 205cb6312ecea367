/*
 * Shows the point cards of one software entry in a paged list, and lets the user create, search,
 * filter, export, copy and delete them. onCreate reads the software record from the intent, wires
 * the views and dialog handlers, then calls loadData for the first page. The state they share is
 * the models list (handed to PointAdapter), the page and limit values and the type mode. loadData
 * picks its request from type and appends each reply to models before notifying the adapter.
 * Handlers that start a new view set page back to 0 and change type, so a later loadData call
 * continues the same query at whatever page is then set.
 */
package com.sytero.ali.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import armadillo.AppAlertDialog;
import armadillo.ApiClient;
import armadillo.UserStore;
import armadillo.TextJoiner;
import armadillo.SimpleObserver;
import armadillo.LoadingDialog;
import armadillo.ResultCallback;
import armadillo.PointAdapter;
import armadillo.PointScrollListener;
import armadillo.ItemListener;
import armadillo.SearchHandler;
import armadillo.CreatePointHandler;
import armadillo.DeletePointHandler;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytero.ali.Model.UserPoint;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PointActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public SwipeRefreshLayout refreshLayout;
    public PointAdapter adapter;
    /**
     * The same list instance is given to PointAdapter, so addAll followed by notifyDataSetChanged
     * in loadData is what updates the screen; the delete action also sends this whole list to the
     * server.
     */
    public List<UserPoint.data> models = new ArrayList<>();
    /**
     * Starts at 0 and every reset in this class sets it back to 0; it is passed with limit to each
     * list and query request.
     */
    public int page = 0;
    public int limit = 50;
    public boolean isActive = false;
    public UserSoft.data softInfo;
    public EditText search;
    /**
     * Selects which request loadData sends: all lists every card, mark repeats the remark search,
     * point repeats the point search, and frozen and use repeat the state filters.
     */
    public enum Type {
        all,
        mark,
        point,
        frozen,
        use
    }
    /**
     * Defaults to all, so the first loadData from onCreate lists cards without any filter.
     */
    public Type type = Type.all;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        // The software record arrives as a Serializable extra under "SoftInfo"; its appkey scopes
        // every request below and its name is used in the export file name.
        softInfo = (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");
        // finish() does not stop onCreate, so the code below still runs with softInfo null and will
        // fail at the first softInfo call; so it returns here.
        if (softInfo == null) {
            finish();
            return;
        }
        search = findViewById(R.id.search);
        addButton = findViewById(R.id.add);
        findViewById(R.id.back).setOnClickListener((v) -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        // The listener receives the activity itself, so through the public fields it can reach
        // page, type and loadData.
        recyclerView.addOnScrollListener(new PointScrollListener(this));
        adapter = new PointAdapter(this,models);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // The spinner is shown before the first load; in loadData only the all branch's callbacks
        // turn it off again.
        refreshLayout.setRefreshing(true);
        adapter.itemListener = new ItemListener(this);
        // Pull-to-refresh clears the search text and list, resets page and mode, then reloads, so
        // refreshing always returns to the unfiltered first page.
        refreshLayout.setOnRefreshListener(() -> {
            search.setText("");
            models.clear();
            page = 0;
            type = Type.all;
            loadData();
        });
        addButton.setOnClickListener((v) -> {
            View view = LayoutInflater.from(this).inflate(R.layout.create_point,null);
            EditText point = view.findViewById(R.id.point);
            EditText size = view.findViewById(R.id.size);
            EditText mark = view.findViewById(R.id.mark);
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle("添加新的点卡");
            builder.setView(view);
            builder.setNegativeButton("生成", (dialog, which) -> {
                // The create request is sent only when both the point and count fields have text;
                // the remark may be empty, and the reply goes to CreatePointHandler.
                if (!point.getText().toString().isEmpty() && !size.getText().toString().isEmpty()){
                    CreatePointHandler handler = new CreatePointHandler(this);
                    String appkey = softInfo.getAppkey();
                    int points = Integer.parseInt(point.getText().toString());
                    int count = Integer.parseInt(size.getText().toString());
                    String remark = mark.getText().toString();
                    // The login token is read from the UserStore singleton each time, so a request
                    // always uses the current session.
                    String token = UserStore.getInstance().token;
                    ApiClient.Requests.service
                            .create(token,appkey,points,count,remark)
                            .subscribe(new SimpleObserver(handler));
                }
            });
            builder.show();
        });

        findViewById(R.id.export).setOnClickListener((v) -> {
            // Export and copy are refused while the adapter's list is empty, since there would be
            // nothing to write.
            if (adapter.models.size() == 0){
                Toast.makeText(this, "没有发现任何数据，无法导出", Toast.LENGTH_LONG).show();
                return;
            }
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle("导出");
            builder.setMessage("是否导出/复制列表所有卡密");
            builder.setNegativeButton("取消",null);
            builder.setNeutralButton("导出", (dialog, which) -> {
                // Builds one newline-ended line per card with the card text followed by its point
                // value, for example a card ABC worth 10 points becomes "卡密:ABC 点数:10" plus a
                // newline.
                StringBuffer buffer = new StringBuffer();
                for (UserPoint.data model : adapter.models) {
                    buffer.append(TextJoiner.builder("卡密:").append(model.getCard()).append(" 点数:")
                            .append(model.getPoint()).append("\n").toString());
                }
                // The time part uses hyphens instead of colons, which keeps the generated name
                // usable as a file name.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                try {
                    File baseDir = Environment.getExternalStorageDirectory();
                    // The file goes in the external storage root and is named from the software
                    // name, a dash, the timestamp and ".txt".
                    File file = new File(baseDir, softInfo.getSoft_name() + "-" + sdf.format(new Date()) + ".txt");
                    String basePath = baseDir.getCanonicalPath();
                    // Both paths are made canonical so that ".." parts or links in a name built
                    // from soft_name are resolved, and the file must lie under the root plus a
                    // separator; the separator is added so a sibling folder whose name merely
                    // starts with the root's name does not pass. A failing name raises IOException
                    // and ends in the failure toast below.
                    if (!file.getCanonicalPath().startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                        throw new IOException("Invalid export file name: " + file.getPath());
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    // getBytes() with no argument encodes with the platform default charset.
                    out.write(buffer.toString().getBytes());
                    out.close();
                    AppAlertDialog.Builder resultBuilder = new AppAlertDialog.Builder(this);
                    resultBuilder.setTitle("Tips");
                    resultBuilder.setMessage("卡密导出成功\n导出路径:"+file.getAbsolutePath());
                    resultBuilder.setNegativeButton(".....",null);
                    resultBuilder.show();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "导出失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "导出失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            // Copy builds the same text as export and puts it on the clipboard as plain text
            // instead of writing a file.
            builder.setPositiveButton("复制", (dialog, which) -> {
                StringBuffer buffer = new StringBuffer();
                for (UserPoint.data model : adapter.models) {
                    buffer.append(TextJoiner.builder("卡密:").append(model.getCard()).append(" 点数:")
                            .append(model.getPoint()).append("\n").toString());
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label",buffer.toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "复制到剪切板成功", Toast.LENGTH_LONG).show();
            });
            builder.show();
        });

        // Only the search key of the soft keyboard opens the type dialog; returning false leaves
        // the editor's default action handling in place.
        search.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
                    builder.setTitle("搜索类型");
                    String[] types = {"卡密", "备注", "点数"};
                    // The index picks the search kind: 0 searches by card text, 1 by remark and 2
                    // by point value; every reply goes to a new SearchHandler.
                    builder.setSingleChoiceItems(types, -1, (dialog, which) -> {
                        switch (which) {
                            // Card search changes neither type nor page, so a later loadData call
                            // still uses the mode that was active before.
                            case 0:
                                dialog.dismiss();
                                LoadingDialog.getInstance().show(this);
                                SearchHandler handler = new SearchHandler(this);
                                String token = UserStore.getInstance().token;
                                String appkey = softInfo.getAppkey();
                                String card = search.getText().toString();
                                ApiClient.Requests.service
                                        .search(token,appkey,card)
                                        .subscribe(new SimpleObserver(handler));
                                break;
                            case 1:
                                // Setting type to mark makes later loadData calls repeat this
                                // remark query for the next page with the current search text.
                                type = Type.mark;
                                dialog.dismiss();
                                LoadingDialog.getInstance().show(this);
                                page = 0;
                                ApiClient.Requests.query(new SearchHandler(this),softInfo.getAppkey(),search.getText().toString(),page,limit);
                                break;
                            case 2:
                                // A non-numeric search text gets a message before the dialog is
                                // dismissed, so the choice dialog stays open and type is already
                                // set to point.
                                try {
                                    type = Type.point;
                                    int point = Integer.parseInt(search.getText().toString());
                                    dialog.dismiss();
                                    LoadingDialog.getInstance().show(this);
                                    page = 0;
                                    ApiClient.Requests.queryByPoint(new SearchHandler(this),softInfo.getAppkey(),point,page,limit);
                                } catch (Exception e) {
                                    Toast.makeText(this, "请输入整数", Toast.LENGTH_LONG).show();
                                }
                                break;
                        }
                    });
                    builder.show();
                    break;
            }
            return false;
        });

        findViewById(R.id.sort).setOnClickListener(v -> {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle("过滤");
            String[] filters = {"全部", "正常", "冻结","已使用","未使用"};
            // The dialog is dismissed first for every option; option 0 clears models and reloads
            // through loadData, while the other options leave models alone here and send the reply
            // to SearchHandler.
            builder.setSingleChoiceItems(filters, -1, (dialog, which) -> {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        type = Type.all;
                        models.clear();
                        page = 0;
                        loadData();
                        break;
                    case 1:
                    case 2:
                        type = Type.frozen;
                        LoadingDialog.getInstance().show(this);
                        page = 0;
                        // 0 = normal cards, 1 = frozen cards
                        ApiClient.Requests.query(new SearchHandler(this), softInfo.getAppkey(), which == 1 ? 0 : 1, page, limit);
                        break;
                    case 3:
                    case 4:
                        type = Type.use;
                        LoadingDialog.getInstance().show(this);
                        page = 0;
                        // Option 3 passes true and option 4 passes false, matching the use-mode
                        // read in loadData, where a card with a MAC counts as used.
                        ApiClient.Requests.query(new SearchHandler(this), softInfo.getAppkey(), which == 3, page, limit);
                        break;
                }
            });
            builder.show();
        });

        findViewById(R.id.delete).setOnClickListener(v -> {
            // Confirming deletes every card loaded into models so far, not only the rows on
            // screen, and the reply goes to DeletePointHandler.
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle("Tips");
            builder.setMessage("是否删除列表内所有卡密");
            builder.setNegativeButton("取消",null);
            builder.setNeutralButton("确定", (dialog, which) -> {
                LoadingDialog.getInstance().show(this);
                DeletePointHandler handler = new DeletePointHandler(this);
                ApiClient.Requests.service
                        .deletePoints(models,UserStore.getInstance().token)
                        .subscribe(new SimpleObserver(handler));
            });
            builder.show();
        });
        // First load, with type all and page 0.
        loadData();
    }

    /**
     * Sends one request for the current page and mode and appends the reply to models; it never
     * clears the list, so a caller that wants to start over must clear models and reset page
     * first. The all mode calls the service directly, and the other modes go through the
     * ApiClient.Requests helpers.
     */
    public final void loadData(){
        switch (type){
            case all:
                // Both callbacks stop the refresh spinner; on success the reply data is appended
                // without checking its code.
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(PointActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onSuccess(Object o) {
                        UserPoint reply = (UserPoint) o;
                        refreshLayout.setRefreshing(false);
                        PointActivity.this.models.addAll(reply.data);
                        PointActivity.this.adapter.notifyDataSetChanged();
                    }
                };
                ApiClient.Requests.service
                        .getPoints(UserStore.getInstance().token,softInfo.getAppkey(),page,limit)
                        .subscribe(new SimpleObserver(callback));
                break;
            case mark:
                ApiClient.Requests.query(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        UserPoint reply = (UserPoint) o;
                        // In the filtered modes rows are appended only when the reply code is 200,
                        // and the refresh spinner is not touched.
                        if (reply.code == 200) {
                            PointActivity.this.models.addAll(reply.data);
                            PointActivity.this.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(PointActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                    }
                },softInfo.getAppkey(),search.getText().toString(), page, limit);
                break;
            case point:
                try {
                    // The search text is parsed again on every call; if it is not an integer, the
                    // exception is swallowed and no request is sent and no message is shown.
                    int point = Integer.parseInt(search.getText().toString());
                    ApiClient.Requests.queryByPoint(new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            UserPoint reply = (UserPoint) o;
                            if (reply.code == 200) {
                                PointActivity.this.models.addAll(reply.data);
                                PointActivity.this.adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(PointActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                        }
                    }, softInfo.getAppkey(), point, page, limit);
                } catch (Exception e) {
                }
                break;
            case frozen:
                ApiClient.Requests.query(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        UserPoint reply = (UserPoint) o;
                        if (reply.code == 200) {
                            PointActivity.this.models.addAll(reply.data);
                            PointActivity.this.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(PointActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                    }
                }, softInfo.getAppkey(), models.get(0).getFrozen(), page, limit);
                break;
            case use:
                ApiClient.Requests.query(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        UserPoint reply = (UserPoint) o;
                        if (reply.code == 200) {
                            PointActivity.this.models.addAll(reply.data);
                            PointActivity.this.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(PointActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                    }
                }, softInfo.getAppkey(), models.get(0).getMac() != null, page, limit);
                break;
        }
    }
}
