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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import armadillo.Api;
import armadillo.AddCardCallback;
import armadillo.AddObserver;
import armadillo.DeleteCallback;
import armadillo.DeleteObserver;
import armadillo.FrozenFilterCallback;
import armadillo.ListObserver;
import armadillo.Loader;
import armadillo.MessageDialog;
import armadillo.RecordAdapter;
import armadillo.RecordCallback;
import armadillo.RecordItemListener;
import armadillo.RecordScrollListener;
import armadillo.SearchByCardCallback;
import armadillo.SearchByMarkCallback;
import armadillo.SearchObserver;
import armadillo.UserSession;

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
    public UserSoft.data soft;
    public FloatingActionButton addButton;
    public EditText searchInput;
    public List<UserRecard.data> records=new ArrayList<>();
    public RecyclerView recyclerView;
    public RecordAdapter adapter;
    public int offset=0;
    public int limit=50;
    public SwipeRefreshLayout swipeRefresh;
    public boolean loading=false;
    public enum Type{
        all,mark,frozen
    }
    public Type type=Type.all;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        soft= (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");
        if (soft == null) {
            finish();
        }
        searchInput=findViewById(R.id.search);
        addButton=findViewById(R.id.add);
        findViewById(R.id.back).setOnClickListener(e->getOnBackPressedDispatcher().onBackPressed());
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh=findViewById(R.id.refresh);
        recyclerView.addOnScrollListener(new RecordScrollListener(this));
        adapter=new RecordAdapter(RecardActivity.this,records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        swipeRefresh.setRefreshing(true);
        adapter.itemListener = new RecordItemListener(this);

        //刷新
        swipeRefresh.setOnRefreshListener(()->{
            searchInput.setText("");
            records.clear();
            offset=0;
            type=Type.all;
            loadRecords();
        });
        addButton.setOnClickListener(e->{

            View view= LayoutInflater.from(this).inflate(R.layout.create_recard,null);
            EditText time=(EditText) view.findViewById(R.id.all_time);
            EditText size=(EditText)view.findViewById(R.id.size);
            EditText mark=(EditText)view.findViewById(R.id.mark);
            AppCompatSpinner  card_mode=(AppCompatSpinner)view.findViewById(R.id.card_mode);
            MessageDialog.Builder dialogBuilder=new  MessageDialog.Builder(this);
            AlertController.AlertParams params=dialogBuilder.params;
            params.mTitle="添加新的充值卡";
            params.mView=view;
            params.mViewLayoutResId=0;
            params.mViewSpacingSpecified=false;
            DialogInterface.OnClickListener listener=(dialog, which) -> {
                if (!time.getText().toString().isEmpty() && !size.getText().toString().isEmpty()) {
                            int pos=  card_mode.getSelectedItemPosition();
                           int len=Integer.parseInt(time.getText().toString());
                           switch (pos){
                               case 2:len=len*1440;break;
                               case 3:len=len*43200;break;
                               case 4:len=len*525600;break;
                               case 1:len=len*60;break;
                               default:
                                   break;
                           }
                    AddCardCallback callback=new AddCardCallback(RecardActivity.this);
                    Api.requests.records.addCard(
                            UserSession.get().userId,
                            soft.getAppkey(),
                            len,
                            Integer.parseInt(size.getText().toString()),
                            mark.getText().toString()
                    ).enqueue(new AddObserver(callback));
                }

            };
            dialogBuilder.params.mNegativeButtonText="生成";
            dialogBuilder.params.mNegativeButtonListener=listener;
            dialogBuilder.show();
        });
        findViewById(R.id.export).setOnClickListener(e->{
            if (adapter.records.size() == 0) {
                Toast.makeText(RecardActivity.this, "没有发现任何数据，无法导出", Toast.LENGTH_LONG).show();
            } else {
                MessageDialog.Builder dialog=new MessageDialog.Builder(this);
                dialog.params.mTitle="导出";
                dialog.params.mMessage="是否导出/复制列表所有充值卡";
                dialog.params.mNegativeButtonText="取消";
                dialog.params.mNegativeButtonListener=null;
                dialog.params.mPositiveButtonText="导出";
                dialog.params.mPositiveButtonListener=(e_,r_)->{
                    // 导出数据
                    StringBuffer stringBuffer = new StringBuffer();
                    for (UserRecard.data d:adapter.records){
                        stringBuffer.append("充值卡:"+d.getRecard()+ " "+"时长:"+d.getAll_minutes()+"分钟"+"\n");
                    }
                    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        File file=new File(Environment.getExternalStorageDirectory()+File.separator+soft.getSoft_name()+"-"+dateFormat.format(new Date())+".txt");
                        FileOutputStream fileOutputStream  = new FileOutputStream(file);
                        fileOutputStream.write(stringBuffer.toString().getBytes());
                        fileOutputStream.close();
                        MessageDialog.Builder dialogs=new MessageDialog.Builder(this);
                        dialogs.params.mTitle="Tips";
                        dialogs.params.mMessage="充值卡导出成功"+"\n"+"导出路径:"+file.getAbsolutePath();
                        dialogs.params.mNegativeButtonText=".....";
                        dialogs.params.mNegativeButtonListener=null;
                        dialogs.show();

                    } catch (FileNotFoundException        e_1) {
                        e_1.printStackTrace();
                    } catch (IOException                e_1) {
                        e_1.printStackTrace();
                    }
                };
                dialog.params.mNeutralButtonText="复制";
                dialog.params.mNeutralButtonListener=(e_,r_)->{
                    StringBuffer stringBuffer = new StringBuffer();
                    for (UserRecard.data d:adapter.records){
                        stringBuffer.append("充值卡:"+d.getRecard()+ " "+"时长:"+d.getAll_minutes()+"分钟"+"\n");
                    }
                    // 写入剪切板
                    ClipboardManager cm = (ClipboardManager) getSystemService(RecardActivity.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", stringBuffer.toString());
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(CloudApp.context,"复制到剪切板成功",Toast.LENGTH_LONG).show();
                };
                dialog.show();
            }
        });

        //搜索
        searchInput.setOnEditorActionListener((v,actionId,event)->{
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                MessageDialog.Builder dialog = new MessageDialog.Builder(this);
                dialog.params.mTitle="搜索类型";
                dialog.params.mItems=new String[]{"卡密", "备注"};
                dialog.params.mOnClickListener=(dialog_,r) -> {
                    switch (r) {
                        case 0:
                            dialog_.dismiss();
                             Loader.get().show(this);
                             SearchByCardCallback callback=new SearchByCardCallback(RecardActivity.this);
                            Api.requests.records.searchByCard(
                                    UserSession.get().userId,
                                    soft.getAppkey(),
                                   searchInput.getText().toString()
                            ).enqueue(new SearchObserver(callback));
                            break;
                        case 1:
                            type=Type.mark;
                            dialog_.dismiss();
                            Loader.get().show(this);
                            offset=0;
                            Api.requests.searchByMark(
                                    new SearchByMarkCallback(RecardActivity.this),
                                    soft.getAppkey(),
                                    searchInput.getText().toString(),
                                    offset,
                                    limit
                            );
                            break;
                        default:
                            break;
                    }
                };
                dialog.params.mCheckedItem=-1;
                dialog.params.mIsSingleChoice=true;
                dialog.show();
            }
            return false;
        });

        //过滤
        findViewById(R.id.sort).setOnClickListener(e->{
            MessageDialog.Builder dialog=new MessageDialog.Builder(this);
            dialog.params.mTitle="过滤";
            dialog.params.mItems=new String[]{"全部","已使用","未使用"};
            dialog.params.mOnClickListener=(ds,r)->{
                ds.dismiss();
                switch (r){
                    case 0:
                      type=Type.all;
                        records.clear();
                        loadRecords();
                        break;
                    case 1:case 2:
                        type=Type.frozen;
                     Loader.get().show(this);
                        offset=0;
                        Api.requests.filterFrozen(
                                new FrozenFilterCallback(RecardActivity.this),
                                soft.getAppkey(),
                                r==1?1:0,
                                offset,
                                limit
                        );
                        break;
                    default:break;
                }
            };
            dialog.params.mCheckedItem=-1;
            dialog.params.mIsSingleChoice=true;
            dialog.show();
        });

        //删除
        findViewById(R.id.delete).setOnClickListener(e->{
            MessageDialog.Builder dialog=new MessageDialog.Builder(this);
            dialog.params.mTitle="Tips";
            dialog.params.mMessage="是否删除列表内所有充值卡";
            dialog.params.mNegativeButtonText="取消";
            dialog.params.mNegativeButtonListener=null;
            dialog.params.mPositiveButtonText="确定";
            dialog.params.mPositiveButtonListener=(ds,r)->{
                Loader.get().show(this);
            DeleteCallback callback=new DeleteCallback(RecardActivity.this);
            Api.requests.records.delete(records,UserSession.get().userId).enqueue(new DeleteObserver(callback));
            };
            dialog.show();
        });
        loadRecords();
    }

    /**
     * 加载充值/卡密列表
     */
    public final void loadRecords(){
        if(type==Type.all){
            Api.requests.records.list(
                    UserSession.get().userId,
                    soft.getAppkey(),
                    offset,
                    limit
            ).enqueue(new ListObserver(new RecordCallback() {
                @Override
                public void onFailure(Throwable e) {
                    swipeRefresh.setRefreshing(false);
                }

                @Override
                public void onSuccess(Object result) {
                    UserRecard recard = (UserRecard)result;
                    swipeRefresh.setRefreshing(false);
                    records.addAll(recard.data);
                    adapter.notifyDataSetChanged();
                }
            }));
        }else if(type==Type.mark){
            Api.requests.searchByMark(
                    new RecordCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            swipeRefresh.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            UserRecard recard =(UserRecard)result;
                            swipeRefresh.setRefreshing(false);
                            records.addAll(recard.data);
                            adapter.notifyDataSetChanged();
                        }
                    },
                    soft.getAppkey(),
                    searchInput.getText().toString(),
                    offset,
                    limit
            );
        }else if(type==Type.frozen){
            Api.requests.filterFrozen(
                    new RecordCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            swipeRefresh.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            UserRecard recard = (UserRecard)result;
                            swipeRefresh.setRefreshing(false);
                            records.addAll(recard.data);
                            adapter.notifyDataSetChanged();
                        }
                    },
                    soft.getAppkey(),
                    records.get(0).getFrozen(),
                    offset,
                    limit
            );
        }

    }

}
