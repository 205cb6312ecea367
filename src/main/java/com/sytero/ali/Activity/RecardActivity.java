/*
 * Shows and manages the paged list of recharge cards for the software passed in through the
 * "SoftInfo" intent extra. A single records list backs the adapter, and network callbacks append
 * to it. The page, limit and type fields decide which query loadRecords sends next, so each action
 * that starts a new listing resets page, and usually clears records, before querying. The add,
 * export/copy, search, filter and delete buttons each open a dialog. Each then either calls the
 * API through ApiClient with the user token and the software's app key, or works on the cards
 * already loaded. Pull-to-refresh returns to the unfiltered first page.
 */
package com.sytero.ali.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import armadillo.AddCardCallback;
import armadillo.SimpleObserver;
import armadillo.DeleteCallback;
import armadillo.FrozenFilterCallback;
import armadillo.LoadingDialog;
import armadillo.AppAlertDialog;
import armadillo.RecordAdapter;
import armadillo.ResultCallback;
import armadillo.RecordItemListener;
import armadillo.RecordScrollListener;
import armadillo.SearchByCardCallback;
import armadillo.UserStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytero.ali.CloudApp;
import com.sytero.ali.Model.UserRecard;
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
 * 充值/卡密列表
 */
public class RecardActivity extends AppCompatActivity {
    /**
     * Read from the intent in onCreate; every request needs its app key.
     */
    public UserSoft.data softInfo;
    public FloatingActionButton addButton;
    public EditText searchInput;
    /**
     * Given to RecordAdapter at creation; loadRecords appends each fetched page here and then
     * calls notifyDataSetChanged.
     */
    public List<UserRecard.data> records=new ArrayList<>();
    public RecyclerView recyclerView;
    public RecordAdapter adapter;
    /**
     * Page index sent with each list, remark or used-state query; the first page is 0 and every
     * fresh listing resets it to 0.
     */
    public int page=0;
    /**
     * Page size sent with every list, remark and used-state query.
     */
    public int limit=50;
    public SwipeRefreshLayout swipeRefresh;
    public boolean loading=false;
    /**
     * Selects which query loadRecords repeats: all cards, cards found by remark, or cards filtered
     * by used state.
     */
    public enum Type{
        all,mark,frozen
    }
    /**
     * Starts as all, so the load at the end of onCreate fetches the unfiltered list.
     */
    public Type type=Type.all;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        softInfo= (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");
        // Without the extra there is no app key to query with; return skips all view and listener
        // setup after finish.
        if (softInfo == null) {
            finish();
            return;
        }
        searchInput=findViewById(R.id.search);
        addButton=findViewById(R.id.add);
        findViewById(R.id.back).setOnClickListener(v->getOnBackPressedDispatcher().onBackPressed());
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh=findViewById(R.id.refresh);
        // The listener receives the activity itself, whose public paging fields and loadRecords
        // are reachable from it.
        recyclerView.addOnScrollListener(new RecordScrollListener(this));
        adapter=new RecordAdapter(RecardActivity.this,records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Shows the spinner for the first load started at the end of onCreate; every loadRecords
        // callback turns it off on success and on error.
        swipeRefresh.setRefreshing(true);
        adapter.itemListener = new RecordItemListener(this);

        //刷新
        swipeRefresh.setOnRefreshListener(()->{
            // Clearing the search text matters because the mark branch of loadRecords reads it;
            // records must be emptied because loadRecords only appends.
            searchInput.setText("");
            records.clear();
            page=0;
            type=Type.all;
            loadRecords();
        });
        addButton.setOnClickListener(v->{

            // Dialog with total time, card count, remark and a time-unit spinner.
            View view= LayoutInflater.from(this).inflate(R.layout.create_recard,null);
            EditText time=view.findViewById(R.id.all_time);
            EditText size=view.findViewById(R.id.size);
            EditText mark=view.findViewById(R.id.mark);
            AppCompatSpinner  cardMode=view.findViewById(R.id.card_mode);
            AppAlertDialog.Builder builder=new  AppAlertDialog.Builder(this);
            builder.setTitle("添加新的充值卡");
            builder.setView(view);
            DialogInterface.OnClickListener listener=(dialog, which) -> {
                // Nothing is sent unless both time and count are filled in; the remark may be
                // empty.
                if (!time.getText().toString().isEmpty() && !size.getText().toString().isEmpty()) {
                            int pos=  cardMode.getSelectedItemPosition();
                           int minutes=Integer.parseInt(time.getText().toString());
                           // Converts the entered amount to minutes by spinner position: 1 hours
                           // (×60), 2 days (×1440), 3 thirty-day months (×43200), 4 365-day years
                           // (×525600), anything else already minutes. For example 3 with position
                           // 2 becomes 3×1440 = 4320 minutes.
                           switch (pos){
                               case 2:minutes=minutes*1440;break;
                               case 3:minutes=minutes*43200;break;
                               case 4:minutes=minutes*525600;break;
                               case 1:minutes=minutes*60;break;
                               default:
                                   break;
                           }
                    AddCardCallback callback=new AddCardCallback(RecardActivity.this);
                    // Requests size new cards of minutes each, tagged with the remark; the outcome
                    // goes to AddCardCallback through SimpleObserver.
                    ApiClient.Requests.service.createRecards(
                            UserStore.getInstance().token,
                            softInfo.getAppkey(),
                            minutes,
                            Integer.parseInt(size.getText().toString()),
                            mark.getText().toString()
                    ).subscribe(new SimpleObserver(callback));
                }

            };
            // The single button, placed in the negative slot, carries the create action.
            builder.setNegativeButton("生成",listener);
            builder.show();
        });
        findViewById(R.id.export).setOnClickListener(v->{
            // Export and copy both read adapter.records, so at least one loaded card is required.
            if (adapter.records.size() == 0) {
                Toast.makeText(RecardActivity.this, "没有发现任何数据，无法导出", Toast.LENGTH_LONG).show();
            } else {
                AppAlertDialog.Builder builder=new AppAlertDialog.Builder(this);
                builder.setTitle("导出");
                builder.setMessage("是否导出/复制列表所有充值卡");
                builder.setNegativeButton("取消",null);
                builder.setPositiveButton("导出",(dialog, which)->{
                    // 导出数据
                    StringBuffer stringBuffer = new StringBuffer();
                    // One line per loaded card: the card code followed by its duration in minutes.
                    for (UserRecard.data record:adapter.records){
                        stringBuffer.append("充值卡:"+record.getRecard()+ " "+"时长:"+record.getAll_minutes()+"分钟"+"\n");
                    }
                    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        // The file sits in the external storage root and is named after the
                        // software and the current time to the second. getBytes encodes with the
                        // platform default charset.
                        File file=new File(Environment.getExternalStorageDirectory()+File.separator+softInfo.getSoft_name()+"-"+dateFormat.format(new Date())+".txt");
                        FileOutputStream fileOutputStream  = new FileOutputStream(file);
                        fileOutputStream.write(stringBuffer.toString().getBytes());
                        fileOutputStream.close();
                        AppAlertDialog.Builder resultBuilder=new AppAlertDialog.Builder(this);
                        resultBuilder.setTitle("Tips");
                        resultBuilder.setMessage("充值卡导出成功"+"\n"+"导出路径:"+file.getAbsolutePath());
                        resultBuilder.setNegativeButton(".....",null);
                        resultBuilder.show();

                    } catch (FileNotFoundException        e) {
                        e.printStackTrace();
                        Toast.makeText(this, "导出失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (IOException                e) {
                        e.printStackTrace();
                        Toast.makeText(this, "导出失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                // Copy builds the same text as export but places it on the clipboard as plain
                // text.
                builder.setNeutralButton("复制",(dialog, which)->{
                    StringBuffer stringBuffer = new StringBuffer();
                    for (UserRecard.data record:adapter.records){
                        stringBuffer.append("充值卡:"+record.getRecard()+ " "+"时长:"+record.getAll_minutes()+"分钟"+"\n");
                    }
                    // 写入剪切板
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(RecardActivity.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", stringBuffer.toString());
                    clipboard.setPrimaryClip(clip);
                    // The toast is shown with the application context.
                    Toast.makeText(CloudApp.appContext,"复制到剪切板成功",Toast.LENGTH_LONG).show();
                });
                builder.show();
            }
        });

        //搜索
        searchInput.setOnEditorActionListener((v,actionId,event)->{
            // Only the keyboard search action opens the type chooser; returning false leaves the
            // event unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
                builder.setTitle("搜索类型");
                builder.setSingleChoiceItems(new String[]{"卡密", "备注"},-1,(dialog, which) -> {
                    switch (which) {
                        // Card search changes neither type nor page, so later loadRecords calls
                        // keep following the previous type.
                        case 0:
                            dialog.dismiss();
                             LoadingDialog.getInstance().show(this);
                             SearchByCardCallback callback=new SearchByCardCallback(RecardActivity.this);
                            ApiClient.Requests.service.searchRecards(
                                    UserStore.getInstance().token,
                                    softInfo.getAppkey(),
                                   searchInput.getText().toString()
                            ).subscribe(new SimpleObserver(callback));
                            break;
                        case 1:
                            // Remark search switches type to mark and restarts at page 0, so
                            // loadRecords can fetch further pages for the same search text.
                            type=Type.mark;
                            dialog.dismiss();
                            LoadingDialog.getInstance().show(this);
                            page=0;
                            ApiClient.Requests.searchByMark(
                                    new SearchByCardCallback(RecardActivity.this),
                                    softInfo.getAppkey(),
                                    searchInput.getText().toString(),
                                    page,
                                    limit
                            );
                            break;
                        default:
                            break;
                    }
                });
                builder.show();
            }
            return false;
        });

        //过滤
        findViewById(R.id.sort).setOnClickListener(v->{
            AppAlertDialog.Builder builder=new AppAlertDialog.Builder(this);
            builder.setTitle("过滤");
            builder.setSingleChoiceItems(new String[]{"全部","已使用","未使用"},-1,(dialog, which)->{
                // Dismissed first for every choice, before any reload starts.
                dialog.dismiss();
                switch (which){
                    case 0:
                      // "All" restores the plain listing: records is emptied and page 0 reloaded.
                      type=Type.all;
                        records.clear();
                        page=0;
                        loadRecords();
                        break;
                    case 1:case 2:
                        // Both used and unused map to frozen; the flag sent is 1 for used and 0
                        // for unused.
                        type=Type.frozen;
                     LoadingDialog.getInstance().show(this);
                        page=0;
                        ApiClient.Requests.filterFrozen(
                                new SearchByCardCallback(RecardActivity.this),
                                softInfo.getAppkey(),
                                which==1?1:0,
                                page,
                                limit
                        );
                        break;
                    default:break;
                }
            });
            builder.show();
        });

        //删除
        findViewById(R.id.delete).setOnClickListener(v->{
            AppAlertDialog.Builder builder=new AppAlertDialog.Builder(this);
            builder.setTitle("Tips");
            builder.setMessage("是否删除列表内所有充值卡");
            builder.setNegativeButton("取消",null);
            // The request carries the currently loaded records list, so what it contains depends
            // on the active listing and on how many pages were loaded.
            builder.setPositiveButton("确定",(dialog, which)->{
                LoadingDialog.getInstance().show(this);
            DeleteCallback callback=new DeleteCallback(RecardActivity.this);
            ApiClient.Requests.service.deleteRecards(records,UserStore.getInstance().token).subscribe(new SimpleObserver(callback));
            });
            builder.show();
        });
        // Initial load with type all and page 0.
        loadRecords();
    }

    /**
     * 加载充值/卡密列表
     */
    public final void loadRecords(){
        // Each branch appends the returned page to records and stops the refresh spinner on
        // success or error; callers that start over must clear records first.
        if(type==Type.all){
            ApiClient.Requests.service.getRecards(
                    UserStore.getInstance().token,
                    softInfo.getAppkey(),
                    page,
                    limit
            ).subscribe(new SimpleObserver(new ResultCallback() {
                @Override
                public void onError(Throwable e) {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(RecardActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(Object result) {
                    UserRecard reply = (UserRecard)result;
                    swipeRefresh.setRefreshing(false);
                    // Appended rather than replaced, so successive pages build one list.
                    records.addAll(reply.data);
                    adapter.notifyDataSetChanged();
                }
            }));
        }else if(type==Type.mark){
            ApiClient.Requests.searchByMark(
                    new ResultCallback() {
                        @Override
                        public void onError(Throwable e) {
                            swipeRefresh.setRefreshing(false);
                            Toast.makeText(RecardActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            UserRecard reply =(UserRecard)result;
                            swipeRefresh.setRefreshing(false);
                            records.addAll(reply.data);
                            adapter.notifyDataSetChanged();
                        }
                    },
                    softInfo.getAppkey(),
                    searchInput.getText().toString(),
                    page,
                    limit
            );
        }else if(type==Type.frozen){
            // The used-state flag is not kept in a field; it is read back from the first loaded
            // record. This branch therefore needs records to hold at least one card, and later
            // pages repeat the filter of what is already shown.
            ApiClient.Requests.filterFrozen(
                    new ResultCallback() {
                        @Override
                        public void onError(Throwable e) {
                            swipeRefresh.setRefreshing(false);
                            Toast.makeText(RecardActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            UserRecard reply = (UserRecard)result;
                            swipeRefresh.setRefreshing(false);
                            records.addAll(reply.data);
                            adapter.notifyDataSetChanged();
                        }
                    },
                    softInfo.getAppkey(),
                    records.get(0).getFrozen(),
                    page,
                    limit
            );
        }

    }

}
