/*
 * Shows and edits the settings of one app record: a mode spinner, a set of feature switches, a
 * usage chart, and entry points to per-feature and per-mode sub-screens. initViews binds the views
 * and fills them from softInfo, setListeners wires the spinner, save button and toolbar menu, and
 * loadChart fetches chart data from the server. softInfo is the one shared working copy. Every
 * sub-screen receives it under the "SoftInfo" key, and returns with result 200 (request 100) or a
 * copy source (request 600) replace it. The save button writes every control back into softInfo
 * before sending it with updateSoft.
 */
package com.sytero.ali.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import armadillo.ApiClient;
import armadillo.AppAlertDialog;
import armadillo.LoadingDialog;
import armadillo.ResultCallback;
import armadillo.SimpleObserver;
import armadillo.SaveSoftCallback;
import armadillo.UserStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytero.ali.Model.SoftChart;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;
import com.sytero.ali.View.BounceScrollView;
import com.sytero.ali.View.LineChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one app's configuration. It edits the UserSoft.data passed in as the "SoftInfo"
 * extra, shows its usage chart and saves the edited copy through ApiClient.Requests.updateSoft.
 */
public class SoftInfoActivity extends AppCompatActivity {

    /**
     * Draws the three lists below. initViews hands them to the chart, and loadChart refills them
     * before invalidating it.
     */
    public LineChartView chartView;
    /**
     * loadChart clears and refills these list instances in place rather than assigning new lists,
     * so they stay the same objects given to the chart's setters in initViews.
     */
    public List<String> timeList = new ArrayList<>();
    public List<Integer> startCountList = new ArrayList<>();
    public List<Integer> usrCountList = new ArrayList<>();
    public BounceScrollView bounceScrollView;
    public FloatingActionButton saveButton;

    public Button userManageButton;
    public Button pointButton;
    public Button recodeManageButton;
    public Button recardManageButton;

    /**
     * The mode panel currently added to rootLayout, or null when the selected mode has no panel.
     * The spinner listener removes it before adding the next one.
     */
    public View currentView;
    /**
     * Inflated in initViews with no parent. The panel is only attached to rootLayout when the
     * spinner selects position 1 (single) or 3 (login).
     */
    public View singleInfoView;
    public View loginInfoView;

    /**
     * The selected position is saved as-is into authmode. Positions 1 to 4 pick the sub-screen
     * opened by model_settings.
     */
    public AppCompatSpinner authmodeSpinner;//运行模式选择

    /**
     * The working copy every control reads from and writes to. It is replaced when a sub-screen
     * returns an edited copy and when another app's config is copied in.
     */
    public UserSoft.data softInfo;
    public Toolbar toolbar;

    public FrameLayout rootLayout;

    public Switch buglySwitch;
    public View buglyView;

    public Switch vpnCheckSwitch;
    public Switch xpCheckSwitch;
    public Switch secureCheck;
    public Switch vxpCheckSwitch;

    public Switch openSplachSwitch;
    public Switch openNoticeSwitch;
    public Switch openUpdateSwitch;
    public Switch openTopLampSwitch;

    public Switch openAppsCheckSwitch;
    public Switch openAppsSignCheckSwitch;

    public EditText buglyAppkeyInput;

    /**
     * Applies authmode to the spinner, then asks the server for the chart of this app key and
     * shows the loading dialog until either callback runs.
     */
    public final void loadChart() {
        // Both callers run setListeners before this, so the spinner's selection listener is
        // already attached when the stored mode is applied here.
        authmodeSpinner.setSelection(softInfo.getAuthmode());
        //绘制图表
        LoadingDialog.getInstance().show(this);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onError(Throwable e) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onSuccess(Object obj) {
                SoftChart chart = (SoftChart) obj;
                // A response whose code is not 200 leaves the previously shown series untouched.
                if (chart.getCode() == 200) {
                    // Clearing first keeps repeated loads from appending. For example, two
                    // successful loads of 7 points still give 7 entries, not 14.
                    timeList.clear();
                    startCountList.clear();
                    usrCountList.clear();
                    for (SoftChart.data info : chart.getData()) {
                        timeList.add(info.getTime());
                        startCountList.add(info.getStart_count());
                        usrCountList.add(info.getUsr_count());
                    }
                    chartView.invalidate();
                }
                // Dismissed outside the code check so the dialog also closes on a non-200
                // response.
                LoadingDialog.getInstance().dismiss();
            }
        };

        String softkey = softInfo.getAppkey();
        // The session token comes from UserStore and the app key from softInfo. The result arrives
        // through the callback above.
        ApiClient.ServiceHolder.service.getSoftChart(UserStore.getInstance().token, softkey).subscribe(new SimpleObserver(callback));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_info);
        // The starting activity must put the record in the extras under "SoftInfo".
        softInfo = (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");
        // Returning before initViews keeps every later step, which all dereference softInfo, from
        // running with a null record.
        if (softInfo == null) {
            finish();
            return;
        }
        // Order matters: setListeners uses views found in initViews, and loadChart's setSelection
        // runs after the spinner listener exists.
        initViews();
        setListeners();
        loadChart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.soft_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The up arrow enabled in initViews just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This and the next three handlers each start one management screen with the current softInfo
     * under "SoftInfo". The mode panel buttons found in setListeners call them.
     */
    public void onRecodeManageClick(View view) {
        Intent intent = new Intent(this, RecodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SoftInfo", softInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onPointManageClick(View view) {
        Intent intent = new Intent(this, PointActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SoftInfo", softInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onRecardManageClick(View view) {
        Intent intent = new Intent(this, RecardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SoftInfo", softInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onUserManageClick(View view) {
        Intent intent = new Intent(this, UserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SoftInfo", softInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //初始化view
    public final void initViews() {
        // Also called again after a copy in onActivityResult, so every view is re-read from the
        // new softInfo.
        toolbar = findViewById(R.id.toolbar);
        // The title is the app name followed by a fixed suffix.
        toolbar.setTitle(softInfo.soft_name + "配置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        authmodeSpinner = findViewById(R.id.authmode);
        authmodeSpinner.setSelection(softInfo.authmode);
        rootLayout = findViewById(R.id.root);
        saveButton = findViewById(R.id.save);
        chartView = findViewById(R.id.Chart);
        // The same list instances loadChart later refills.
        chartView.setXValues(timeList);
        chartView.setYValues(usrCountList);
        chartView.setY2Values(startCountList);
        bounceScrollView = findViewById(R.id.Bounce);
        //根据滚动位置切换保存按钮状态
        bounceScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (bounceScrollView.getScrollY() > bounceScrollView.getScaleY()) {
                    saveButton.hide();
                } else {
                    saveButton.show();
                }
            }
        });

        // Inflated fresh on every initViews call and attached later by the spinner listener.
        // Passing no parent means no layout params are applied from rootLayout at inflation.
        singleInfoView = LayoutInflater.from(this).inflate(R.layout.soft_single_info, null);
        loginInfoView = LayoutInflater.from(this).inflate(R.layout.soft_login_info, null);

        buglySwitch = findViewById(R.id.bugly_switch);
        vpnCheckSwitch = findViewById(R.id.vpn_check);
        xpCheckSwitch = findViewById(R.id.xp_check);
        secureCheck = findViewById(R.id.secure_check);
        vxpCheckSwitch = findViewById(R.id.vxp_check);
        openSplachSwitch = findViewById(R.id.open_splach);
        openNoticeSwitch = findViewById(R.id.open_notice);
        openUpdateSwitch = findViewById(R.id.open_update);
        openTopLampSwitch = findViewById(R.id.open_top_lamp);
        openAppsCheckSwitch = findViewById(R.id.open_apps_check);
        openAppsSignCheckSwitch = findViewById(R.id.open_apps_sign_check);

        buglyView = findViewById(R.id.bugly_view);
        buglyAppkeyInput = findViewById(R.id.bugly_appkey);
        buglyAppkeyInput.setText(softInfo.getBugly_appkey());

        // Attached before the switch is set from softInfo, so checking it below shows or hides
        // buglyView. CompoundButton only notifies when the checked state actually changes.
        buglySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buglyView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Flags are stored as ints. Only 1 turns a switch on, and any other value leaves it
        // unchecked.
        buglySwitch.setChecked(softInfo.getOpen_bugly() == 1);
        vpnCheckSwitch.setChecked(softInfo.getOpen_vpn_check() == 1);
        xpCheckSwitch.setChecked(softInfo.getOpen_xposed_check() == 1);
        secureCheck.setChecked(softInfo.getOpen_secure_check() == 1);
        vxpCheckSwitch.setChecked(softInfo.getOpen_vxp_check() == 1);
        openSplachSwitch.setChecked(softInfo.getOpen_splach() == 1);
        openNoticeSwitch.setChecked(softInfo.getOpen_notice() == 1);
        openUpdateSwitch.setChecked(softInfo.getOpen_update() == 1);
        openTopLampSwitch.setChecked(softInfo.getOpen_top_lamp() == 1);
        openAppsCheckSwitch.setChecked(softInfo.getOpen_apps_check() == 1);
        openAppsSignCheckSwitch.setChecked(softInfo.getOpen_apps_sign_check() == 1);

        // Each settings row opens its sub-screen with request code 100. onActivityResult takes an
        // edited copy back only when the result is 200.
        findViewById(R.id.open_splach_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftInfoActivity.this, SplachActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SoftInfo", softInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });

        findViewById(R.id.open_notice_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftInfoActivity.this, NoticeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SoftInfo", softInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });

        findViewById(R.id.open_update_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftInfoActivity.this, VerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SoftInfo", softInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });

        findViewById(R.id.open_top_lamp_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftInfoActivity.this, TopLampActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SoftInfo", softInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });

        findViewById(R.id.open_apps_check_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftInfoActivity.this, AppsCheckActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SoftInfo", softInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });

        findViewById(R.id.open_apps_sign_check_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftInfoActivity.this, AppsSignCheckActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SoftInfo", softInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });

        // Opens the configuration screen of the mode currently selected in the spinner, which may
        // differ from the saved authmode until Save is pressed.
        findViewById(R.id.model_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                Bundle bundle;
                // Position 0 and any position past 4 fall to default and return early. So intent
                // and bundle are always assigned when the code after the switch runs.
                switch (authmodeSpinner.getSelectedItemPosition()) {
                    default:
                        Toast.makeText(SoftInfoActivity.this, "该模式不需要配置", Toast.LENGTH_LONG).show();
                        return;
                    case 1:
                        intent = new Intent(SoftInfoActivity.this, SingleActivity.class);
                        bundle = new Bundle();
                        break;
                    case 2:
                        intent = new Intent(SoftInfoActivity.this, GroupActivity.class);
                        bundle = new Bundle();
                        break;
                    case 3:
                        intent = new Intent(SoftInfoActivity.this, LoginActivity.class);
                        bundle = new Bundle();
                        break;
                    case 4:
                        intent = new Intent(SoftInfoActivity.this, AdsActivity.class);
                        bundle = new Bundle();
                        break;
                }
                bundle.putSerializable("SoftInfo", softInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });
    }

    //监听器
    public final void setListeners() {
        // Swaps the panel under rootLayout to match the chosen mode, then wires whichever
        // management buttons that panel contains.
        authmodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Only positions 1 and 3 have a panel. Moving from 1 to 3 removes singleInfoView
                // and adds loginInfoView, while moving to 0 or 2 just removes the current one.
                switch (pos) {
                    case 0:
                        rootLayout.removeView(currentView);
                        currentView = null;
                        break;
                    case 1:
                        rootLayout.removeView(currentView);
                        currentView = singleInfoView;
                        rootLayout.addView(currentView);
                        break;
                    case 2:
                        rootLayout.removeView(currentView);
                        currentView = null;
                        break;
                    case 3:
                        rootLayout.removeView(currentView);
                        currentView = loginInfoView;
                        rootLayout.addView(currentView);
                        break;
                    default:
                        rootLayout.removeView(currentView);
                        currentView = null;
                        break;
                }

                // Modes without a panel have no management buttons to wire.
                if (currentView == null) return;
                // Each button id may be missing from a given panel layout, so every lookup is
                // null-checked. The fields are overwritten on each selection.
                pointButton = currentView.findViewById(R.id.pointmanage);
                if (pointButton != null) {
                    pointButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onPointManageClick(view);
                        }
                    });
                }

                recodeManageButton = currentView.findViewById(R.id.recodemanage);
                if (recodeManageButton != null) {
                    recodeManageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onRecodeManageClick(view);
                        }
                    });
                }

                userManageButton = currentView.findViewById(R.id.usermanage);
                if (userManageButton != null) {
                    userManageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onUserManageClick(view);
                        }
                    });
                }

                recardManageButton = currentView.findViewById(R.id.recardmanage);
                if (recardManageButton != null) {
                    recardManageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onRecardManageClick(view);
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Copies every control back into softInfo, then sends the whole record with updateSoft.
        // SaveSoftCallback receives this activity and the record.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingDialog.getInstance().show(SoftInfoActivity.this);
                // The spinner position is stored directly as the mode number.
                softInfo.setAuthmode(authmodeSpinner.getSelectedItemPosition());
                softInfo.setOpen_bugly(buglySwitch.isChecked() ? 1 : 0);
                softInfo.setOpen_vpn_check(vpnCheckSwitch.isChecked() ? 1 : 0);
                softInfo.setOpen_xposed_check(xpCheckSwitch.isChecked() ? 1 : 0);
                // The key text is saved even while the bugly switch is off.
                softInfo.setBugly_appkey(buglyAppkeyInput.getText().toString());
                softInfo.setOpen_secure_check(secureCheck.isChecked() ? 1 : 0);
                softInfo.setOpen_vxp_check(vxpCheckSwitch.isChecked() ? 1 : 0);
                softInfo.setOpen_splach(openSplachSwitch.isChecked() ? 1 : 0);
                softInfo.setOpen_notice(openNoticeSwitch.isChecked() ? 1 : 0);
                softInfo.setOpen_update(openUpdateSwitch.isChecked() ? 1 : 0);
                softInfo.setOpen_top_lamp(openTopLampSwitch.isChecked() ? 1 : 0);
                softInfo.setOpen_apps_check(openAppsCheckSwitch.isChecked() ? 1 : 0);
                softInfo.setOpen_apps_sign_check(openAppsSignCheckSwitch.isChecked() ? 1 : 0);
                ApiClient.Requests.updateSoft(new SaveSoftCallback(SoftInfoActivity.this, softInfo), softInfo);
            }
        });

        // Only the copy item opens a screen, via SoftListActivity with request 600. Every item is
        // reported as handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.toolbar_apps_copy) {
                    Intent intent = new Intent(SoftInfoActivity.this, SoftListActivity.class);
                    startActivityForResult(intent, 600);
                }
                return true;
            }
        });
    }

    /**
     * Handles the two request codes started here: 100 for sub-screens that edit this app, and 600
     * for choosing an app to copy from.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sub-screen signals a change with result 200 and the edited record. The result is
        // passed up with setResult(200) so the screen that opened this one also sees 200.
        if (requestCode == 100) {
            //子配置修改请求
            if (resultCode == 200 && data != null) {
                softInfo = (UserSoft.data) data.getExtras().getSerializable("SoftInfo");
                setResult(200);
            }
            return;
        }

        // The picked app's record comes back as "SoftInfo" with result 200, and nothing is changed
        // until the user confirms.
        if (requestCode == 600) {
            //复制其他应用的配置
            if (resultCode == 200 && data != null) {
                AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
                builder.setTitle("Tips");
                builder.setMessage("是否将选中App的所有配置复制到本App内(覆盖所有),单码/点卡/充值卡/用户无法复制!");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Takes every setting from the picked app but restores this app's identity
                        // fields: app key, name, package name, icon name and version.
                        UserSoft.data copied = (UserSoft.data) data.getExtras().getSerializable("SoftInfo");
                        copied.setAppkey(softInfo.getAppkey());
                        copied.setSoft_name(softInfo.soft_name);
                        copied.setSoft_package_name(softInfo.getSoft_package_name());
                        copied.setIco_name(softInfo.getIco_name());
                        copied.setVersion(softInfo.getVersion());
                        // Rebuilds the screen from the copied record. The server is only updated
                        // when the user presses Save.
                        softInfo = copied;
                        initViews();
                        setListeners();
                        loadChart();
                        Toast.makeText(SoftInfoActivity.this, "复制成功,请点击保存进行更新", Toast.LENGTH_LONG).show();
                    }
                });
                // A null listener just closes the dialog and leaves softInfo unchanged.
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        }
    }
}
