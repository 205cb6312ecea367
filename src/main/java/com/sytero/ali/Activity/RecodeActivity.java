/*
 * Shows, pages, filters, creates, exports and deletes the codes of one software entry, which
 * arrives as the serializable intent extra "SoftInfo"; without it the activity closes at once.
 * Loaded items collect in recodes, which the RecodeAdapter displays, and page, pageSize and type
 * together describe the query in force. Most search and filter choices set type and reset page
 * before their first request, and loadRecodes later repeats the query that type names for the
 * current page, appending the returned items. Network calls go through ApiClient with the token
 * from UserStore and the software's app key, and the callback objects handling replies are given
 * the activity itself.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import armadillo.ApiClient;
import armadillo.AppAlertDialog;
import armadillo.SimpleObserver;
import armadillo.FrozenFilterCallback;
import armadillo.LoadingDialog;
import armadillo.RecodeAdapter;
import armadillo.RecodeCreateCallback;
import armadillo.RecodeDeleteCallback;
import armadillo.RecodeItemListener;
import armadillo.RecodeScrollListener;
import armadillo.ResultCallback;
import armadillo.TextJoiner;
import armadillo.UserStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytero.ali.CloudApp;
import com.sytero.ali.Model.UserRecode;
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

/**
 * State is kept in public fields, and the scroll listener, item listener and reply callbacks built
 * here are each handed the whole activity instance.
 */
public class RecodeActivity extends AppCompatActivity {
    public UserSoft.data softInfo;
    public FloatingActionButton addButton;

    public RecyclerView recyclerView;
    public RecodeAdapter adapter;
    /**
     * Items loaded so far; the adapter is given this list when it is built, and every append to it
     * is followed by notifyDataSetChanged.
     */
    public List<UserRecode.data> recodes;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Zero-based page index sent with each paged request; it is reset to 0 wherever a new query
     * starts, and nothing in this class increments it.
     */
    public int page;
    /**
     * Items requested per page; every paged request passes it unchanged.
     */
    public int pageSize = 50;
    public boolean loading = false;
    /**
     * Query that loadRecodes repeats; starts as all, the unfiltered list.
     */
    public Type type = Type.all;
    public EditText searchEdit;


    /**
     * Starts with an empty list and page 0 before onCreate runs, so the first loadRecodes fetches
     * the first page.
     */
    public RecodeActivity() {
        recodes = new ArrayList<>();
        page = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        // The activity cannot work without this entry, because its app key goes into every request
        // and its name into the export file name.
        softInfo = (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");
        if (softInfo == null) {
            finish();
            return;
        }
        searchEdit = findViewById(R.id.search);
        addButton = findViewById(R.id.add);
        findViewById(R.id.back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        recyclerView.addOnScrollListener(new RecodeScrollListener(this));

        adapter = new RecodeAdapter(this, this.recodes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // The spinner is shown before the first load; only the all branch of loadRecodes turns it
        // off again.
        refreshLayout.setRefreshing(true);
        this.adapter.listener = new RecodeItemListener(this);

        // Pull-to-refresh drops any search text and filter, so the next loadRecodes fetches the
        // unfiltered list from its first page into an emptied list.
        refreshLayout.setOnRefreshListener(() -> {
            searchEdit.setText("");

            recodes.clear();
            page = 0;
            type = Type.all;
            loadRecodes();
        });

        addButton.setOnClickListener(view -> {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.create_recode, null);
            EditText time = dialogView.findViewById(R.id.all_time);
            EditText size = dialogView.findViewById(R.id.size);
            EditText mark = dialogView.findViewById(R.id.mark);
            AppCompatSpinner cardMode = dialogView.findViewById(R.id.card_mode);
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle("添加新的单码");
            builder.setView(dialogView);
            // Nothing is sent unless both the duration and the size field are filled in; the note
            // may be empty and is sent as typed.
            builder.setNegativeButton("生成", (dialogInterface, i) -> {
                if (!time.getText().toString().isEmpty() && !size.getText().toString().isEmpty()) {
                    int minutes = Integer.parseInt(time.getText().toString());
                    // convert the entered duration to minutes according to the chosen unit
                    switch (cardMode.getSelectedItemPosition()) {
                        case 1:
                            minutes *= 60;
                            break;
                        case 2:
                            minutes *= 1440;
                            break;
                        case 3:
                            minutes *= 43200;
                            break;
                        case 4:
                            minutes *= 525600;
                            break;
                    }
                    // The reply is handled by a RecodeCreateCallback built with this activity.
                    ApiClient.Requests.service.createRecodes(UserStore.getInstance().token, softInfo.getAppkey(), minutes, Integer.parseInt(size.getText().toString()), mark.getText().toString()).subscribe(new SimpleObserver(new RecodeCreateCallback(this)));
                }
            });
            builder.show();
        });
        findViewById(R.id.export).setOnClickListener(view -> {
            // Export and copy both read adapter.items, so an empty list is refused here before any
            // dialog opens.
            if (adapter.items.size() == 0) {
                Toast.makeText(this, "没有发现任何数据，无法导出", Toast.LENGTH_LONG).show();
                return;
            }
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle("导出");
            builder.setMessage("是否导出/复制列表所有卡密");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("导出", (dialogInterface, i) -> {
                // Each code becomes one line holding the card value and its total minutes.
                StringBuffer buffer = new StringBuffer();
                for (UserRecode.data data : adapter.items) {
                    buffer.append(TextJoiner.builder("卡密:").append(data.getCard()).append(" 时长:").append(data.getAll_minutes()).append("分钟\n").toString());
                }
                // Hyphens in the time part keep the timestamp free of colons, which some file
                // systems reject in names.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                try {
                    // The file goes in the root of shared external storage, named after the
                    // software plus the timestamp, with a .txt suffix.
                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + softInfo.getSoft_name() + "-" + simpleDateFormat.format(new Date()) + ".txt");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // getBytes() uses the platform default charset, UTF-8 on Android, to encode
                    // the Chinese labels.
                    fileOutputStream.write(buffer.toString().getBytes());
                    fileOutputStream.close();
                    AppAlertDialog.Builder resultBuilder = new AppAlertDialog.Builder(this);
                    resultBuilder.setTitle("Tips");
                    resultBuilder.setMessage("卡密导出成功\n导出路径:" + file.getAbsolutePath());
                    resultBuilder.setNegativeButton(".....", null);
                    resultBuilder.show();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "导出失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "导出失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            // Builds the same text as the export button but puts it on the clipboard as plain text
            // instead of writing a file.
            builder.setNeutralButton("复制", (dialogInterface, i) -> {
                StringBuffer buffer = new StringBuffer();
                for (UserRecode.data data : adapter.items) {
                    buffer.append(TextJoiner.builder("卡密:").append(data.getCard()).append(" 时长:").append(data.getAll_minutes()).append("分钟\n").toString());
                }
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", buffer.toString()));
                Toast.makeText(this, "复制到剪切板成功", Toast.LENGTH_LONG).show();
            });
            builder.show();
        });

        // Only the keyboard's search action opens the type dialog; returning false lets the editor
        // go on with its default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppAlertDialog.Builder builder = new AppAlertDialog.Builder(RecodeActivity.this);
                builder.setTitle("搜索类型");
                String[] mode = new String[]{"卡密", "备注", "次数", "分钟"};
                // No item is preselected (-1); each choice uses the search box text as its query
                // value.
                builder.setSingleChoiceItems(mode, -1, (DialogInterface dialog, int which) -> {

                    switch (which) {
                        // Note search sends the typed text unchanged and asks for the first page.
                        case 1:
                            type = Type.mark;

                            dialog.dismiss();
                            LoadingDialog.getInstance().show(RecodeActivity.this);

                            page = 0;
                            ApiClient.Requests.searchRecodesByMark(new FrozenFilterCallback(this), softInfo.getAppkey(), searchEdit.getText().toString(), page, pageSize);

                            break;
                        case 2:
                            // The dialog is dismissed only after the text parses, so on a
                            // non-integer the toast appears and the dialog stays open for another
                            // choice.
                            try {
                                type = Type.usecount;
                                int count = Integer.parseInt(searchEdit.getText().toString());

                                dialog.dismiss();
                                LoadingDialog.getInstance().show(this);

                                page = 0;
                                ApiClient.Requests.searchRecodesByUseCount(new FrozenFilterCallback(this), softInfo.getAppkey(), count, page, pageSize);
                            } catch (Exception e) {
                                Toast.makeText(this, "请输入整数", Toast.LENGTH_LONG).show();
                            }
                            break;
                        case 3:
                            try {
                                type = Type.time;
                                int minutes = Integer.parseInt(searchEdit.getText().toString());

                                dialog.dismiss();
                                LoadingDialog.getInstance().show(this);

                                page = 0;
                                ApiClient.Requests.searchRecodesByMinutes(new FrozenFilterCallback(this), softInfo.getAppkey(), minutes, page, pageSize);
                            } catch (Exception e) {
                                Toast.makeText(this, "请输入整数", Toast.LENGTH_LONG).show();
                            }
                            break;
                        // Card lookup calls the service directly with no page arguments, and
                        // unlike the other choices it leaves type and page as they were.
                        case 0:
                            dialog.dismiss();
                            LoadingDialog.getInstance().show(this);
                            ApiClient.Requests.service.searchRecodeByCard(UserStore.getInstance().token, softInfo.getAppkey(), searchEdit.getText().toString()).subscribe(new SimpleObserver(new FrozenFilterCallback(this)));
                            break;
                    }

                });
                builder.show();
            }
            return false;
        });

        findViewById(R.id.sort).setOnClickListener(view -> {

            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle("过滤");
            String[] mode = new String[]{"全部", "正常", "冻结", "已使用", "未使用"};
            // This dialog closes on every choice before any request is made, while the search
            // dialog stays open when parsing fails.
            builder.setSingleChoiceItems(mode, -1, (DialogInterface dialog, int which) -> {
                dialog.dismiss();
                switch (which) {
                    case 1:
                    case 2:
                        type = Type.frozen;

                        LoadingDialog.getInstance().show(this);

                        page = 0;
                        // Choices 1 and 2 share the frozen filter: which == 2 sends 1, choice 1
                        // sends 0.
                        ApiClient.Requests.getRecodesByFrozen(new FrozenFilterCallback(this), softInfo.getAppkey(), which == 2 ? 1 : 0, page, pageSize);
                        break;
                    case 3:
                    case 4:
                        type = Type.use;
                        LoadingDialog.getInstance().show(this);

                        page = 0;
                        // Choices 3 and 4 share the use filter: choice 3 sends true, choice 4
                        // sends false.
                        ApiClient.Requests.getRecodesByUse(new FrozenFilterCallback(this), softInfo.getAppkey(), which == 3, page, pageSize);
                        break;
                    case 0:
                        type = Type.all;
                        // As the refresh action does, this starts over at the first page.
                        page = 0;
                        recodes.clear();
                        loadRecodes();
                        break;
                }

            });

            builder.show();

        });
        findViewById(R.id.delete).setOnClickListener(view -> {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
            builder.setTitle("Tips");
            builder.setMessage("是否删除列表内所有卡密");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                LoadingDialog.getInstance().show(RecodeActivity.this);
                // Every item loaded into recodes so far is sent together with the token, and the
                // reply goes to a RecodeDeleteCallback.
                ApiClient.Requests.service.deleteRecodes(this.recodes, UserStore.getInstance().token).subscribe(new SimpleObserver(new RecodeDeleteCallback(this)));
            });
            builder.show();
        });
        // The first load runs with type all and page 0, and it ends the refresh spinner started
        // above.
        loadRecodes();
    }

    /**
     * Repeats the query named by type for the current page, appends the returned items to recodes
     * and notifies the adapter. It never changes page and never clears the list, so callers set
     * page first and clear recodes for a fresh query, as the refresh and the all filter do. The
     * frozen and use branches read recodes.get(0), so they need a non-empty list.
     */
    public final void loadRecodes() {
        if (type == Type.all) {
            // Only this branch stops the refresh spinner, on success and on error alike, and it
            // appends the items without checking reply.code.
            ApiClient.Requests.service.getRecodes(UserStore.getInstance().token, softInfo.getAppkey(), page, pageSize).subscribe(new SimpleObserver(new ResultCallback() {
                @Override
                public void onError(Throwable e) {
                    RecodeActivity.this.refreshLayout.setRefreshing(false);
                    Toast.makeText(CloudApp.appContext, "网络异常", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(Object result) {
                    UserRecode reply = (UserRecode) result;
                    RecodeActivity.this.refreshLayout.setRefreshing(false);
                    RecodeActivity.this.recodes.addAll(reply.data);
                    RecodeActivity.this.adapter.notifyDataSetChanged();
                }
            }));
        } else if (type == Type.mark) {
            ApiClient.Requests.searchRecodesByMark(new ResultCallback() {
                @Override
                public void onError(Throwable e) {

                    Toast.makeText(CloudApp.appContext, "网络异常", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(Object result) {
                    UserRecode reply = (UserRecode) result;
                    // The filtered branches append only when the reply code is 200; any other code
                    // leaves the list unchanged and shows no message.
                    if (reply.code == 200) {
                        RecodeActivity.this.recodes.addAll(reply.data);
                        RecodeActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }, softInfo.getAppkey(), searchEdit.getText().toString(), page, pageSize);
        } else if (type == Type.usecount) {
            // The count is parsed again from the search box on each call, so editing the box after
            // a search changes what later pages ask for.
            try {
                int count = Integer.parseInt(searchEdit.getText().toString());
                ApiClient.Requests.searchRecodesByUseCount(new ResultCallback() {
                    @Override
                    public void onError(Throwable e) {

                        Toast.makeText(CloudApp.appContext, "网络异常", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        UserRecode reply = (UserRecode) result;
                        if (reply.code == 200) {
                            RecodeActivity.this.recodes.addAll(reply.data);
                            RecodeActivity.this.adapter.notifyDataSetChanged();
                        }
                    }
                }, softInfo.getAppkey(), count, page, pageSize);
            } catch (Exception e) {
                // input that is not a number is ignored
            }

        } else if (type == Type.time) {
            try {
                // Minutes are parsed again from the search box on each call, as in the use-count
                // branch.
                int minutes = Integer.parseInt(searchEdit.getText().toString());
                ApiClient.Requests.searchRecodesByMinutes(new ResultCallback() {
                    @Override
                    public void onError(Throwable e) {

                        Toast.makeText(CloudApp.appContext, "网络异常", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        UserRecode reply = (UserRecode) result;
                        if (reply.code == 200) {
                            RecodeActivity.this.recodes.addAll(reply.data);
                            RecodeActivity.this.adapter.notifyDataSetChanged();
                        }
                    }
                }, softInfo.getAppkey(), minutes, page, pageSize);
            } catch (Exception e) {
                // input that is not a number is ignored
            }
        } else if (type == Type.frozen) {
            // the filter value is taken from the first loaded item
            ApiClient.Requests.getRecodesByFrozen(new ResultCallback() {
                @Override
                public void onError(Throwable e) {

                    Toast.makeText(CloudApp.appContext, "网络异常", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(Object result) {
                    UserRecode reply = (UserRecode) result;
                    if (reply.code == 200) {
                        RecodeActivity.this.recodes.addAll(reply.data);
                        RecodeActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }, softInfo.getAppkey(), recodes.get(0).getFrozen(), page, pageSize);
        } else if (type == Type.use) {
            // the filter value is taken from the first loaded item
            ApiClient.Requests.getRecodesByUse(new ResultCallback() {
                @Override
                public void onError(Throwable e) {

                    Toast.makeText(CloudApp.appContext, "网络异常", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(Object result) {
                    UserRecode reply = (UserRecode) result;
                    if (reply.code == 200) {
                        RecodeActivity.this.recodes.addAll(reply.data);
                        RecodeActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }, softInfo.getAppkey(), recodes.get(0).getMac() != null, page, pageSize);
        }
    }

    /**
     * Names the query in force; the search and filter dialogs set it and loadRecodes reads it to
     * choose its branch.
     */
    public enum Type {
        /**
         * Unfiltered list, and the only mode whose reply stops the refresh spinner.
         */
        all,
        /**
         * Note search; the search box text is the query.
         */
        mark,
        /**
         * Minute search; the search box text must parse as an int.
         */
        time,
        /**
         * Use-count search; it follows the same parsing rule as time.
         */
        usecount,
        /**
         * Frozen-flag filter; later pages reuse the flag of the first loaded item.
         */
        frozen,
        /**
         * Use filter; later pages treat a non-null MAC on the first loaded item as used and send
         * true, the same value choice 3 of the filter dialog sends.
         */
        use
    }
}
