/*
 * Drives a screen for opening building doors remotely: it loads the user's home address, lists
 * that unit's door devices, and sends an open command for a tapped device over a one-shot
 * WebSocket. Loading is a chain: loadUserInfo asks the presenter for the home city, showDoorCity
 * stores the estate, community, building and unit in prefs and calls loadDoorList, and showDoors
 * fills the adapter and a parallel snList of serial numbers. Opening a door stores
 * selectedPosition and selectedSn, arms a 15-second timeout on handler, opens the socket and shows
 * the opening state. The socket listener then sends the request and updates the row from the
 * reply, and resetDoorState tears this shared state down on refresh and onStop.
 */
package com.welvilin.android.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import com.welvilin.android.commonmodule.entity.MyDoorEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.base.ui.BaseMvpActivity;
import app.mvp.base.BasePresenter;
import app.base.util.AppPrefs;
import app.base.util.AppUrls;
import app.base.util.CommonUtilsKt;
import app.base.util.LogUtils;
import app.base.util.ThreadPoolHelper;
import app.lib.common.home.R;
import app.ui.view.DoorView;
import app.customer.presenter.DoorPresenter;
import app.adapter.DoorAdapter;

import kotlin.text.StringsKt;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程开门界面
 */
@Route(path = "/home/accessOpen")
public final class RemoteOpenDoorActivity extends BaseMvpActivity<DoorView> implements DoorView {
    // 门禁列表适配器 (存储 MyDoorEntity 数据)
    public DoorAdapter doorAdapter;

    // 当前选中的设备位置
    public int selectedPosition = -1;

    // 设备 SN 列表
    public ArrayList<String> snList = new ArrayList<>();

    // 当前选中的设备 SN
    public String selectedSn = "";

    /**
     * Assigned in createPresenter; loadUserInfo and loadDoorList call through it, so both need
     * createPresenter to have run first.
     */
    public DoorPresenter doorPresenter;

    /**
     * Passed with the house-list navigation so onActivityResult can tell that screen's result
     * apart from others.
     */
    public final int requestCode = 12345;

    /* 设备状态常量定义 */
    public int statusIdle;             // 空闲状态
    /**
     * These codes go to doorAdapter.updateStatus; statusIdle has no initializer and so is 0, the
     * same value resetDoorState passes as a literal.
     */
    public final int statusOpening = 1; // 开门中
    public final int statusFailed = -1; // 失败
    public final int statusOpened = 2;  // 开门成功

    /**
     * 创建Presenter
     *
     * @return Presenter实例
     */
    @Override
    public BasePresenter<DoorView> createPresenter() {
        // Kept in a field as well as returned so the rest of the activity can reach the concrete
        // DoorPresenter type.
        doorPresenter = new DoorPresenter(this);
        return doorPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_open_door;
    }

    @Override
    public void initData() {
        // Fills the view cache lookups in order: loadUserInfo starts the network chain, the
        // adapter is built before initListeners because listeners are only attached when
        // doorAdapter is non-null.
        setBackVisible(true);
        setTitleText("一键开门");
        loadUserInfo();
        doorAdapter = new DoorAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findCachedViewById(R.id.recyAccees)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedViewById(R.id.recyAccees)).setAdapter(doorAdapter);
        // Must follow the adapter creation above; called earlier, doorAdapter would be null and
        // the open listener would never be installed.
        initListeners();
        ((RecyclerView) findCachedViewById(R.id.recyAccees)).setMotionEventSplittingEnabled(false);
    }

    @Override
    public void initView() {

    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        UserInfoEntity userInfoEntity = AppPrefs.Companion.Builds().getUserInfo();
        // For a stored user this condition holds and the home city is requested; with no stored
        // user it is false and the empty-state text replaces the scroll view.
        if (userInfoEntity != null ? Integer.valueOf(userInfoEntity.getCustomerId())!=null : null != null) {
            doorPresenter.loadHomeCity(String.valueOf(userInfoEntity.getCustomerId()));
        } else {
            ((TextView) findCachedViewById(R.id.tvNoMsg)).setVisibility(View.VISIBLE);
            ((NestedScrollView) findCachedViewById(R.id.scor)).setVisibility(View.GONE);
        }
        // The role label is first filled from the saved code here and is set again from the server
        // value in showDoorCity.
        TextView roleView = (TextView) findCachedViewById(R.id.tvRole);
        String reIcd = AppPrefs.Companion.Builds().loadReIcd();
        getContext();
        CommonUtilsKt.setIdentity(roleView, reIcd, this);
        UserInfoEntity userInfoEntity2 = AppPrefs.Companion.Builds().getUserInfo();
        // The name and phone line is only written when a phone number exists; the phone goes
        // through maskPhone before display.
        if (userInfoEntity2 != null) {
            String telNum = userInfoEntity2.getPhone();
            String name = userInfoEntity2.getRealName();
            if (telNum != null) {
                String phone = CommonUtilsKt.maskPhone(telNum);
                ((TextView) findCachedViewById(R.id.tvUserInfo)).setText(name + "  " + phone);
            }
        }
    }

    /**
     * 初始化监听器
     */
    public final void initListeners() {
        ((ImageView) findCachedViewById(R.id.imgComChange)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the house list for a result tagged with requestCode; the chosen house
                // comes back through onActivityResult.
                ARouter.getInstance().build("/me/houseList")
                        .navigation(RemoteOpenDoorActivity.this, requestCode);
            }
        });
        ((SwipeRefreshLayout) findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(() -> {
            // Reset comes first so an in-flight open, its timeout and the old rows are cleared
            // before the list is fetched again.
            resetDoorState();
            loadUserInfo();
        });
        if (doorAdapter != null) {
            doorAdapter.setListener(new DoorAdapter.OpenListener() {
                @Override
                public void onOpen(int position) {
                    // A null row is treated like an offline device and only shows the toast.
                    if (doorAdapter.getData2().get(position) != null ? doorAdapter.getData2().get(position).isOnline() : false) {
                        // 记录当前 SN 和位置并执行开门操作
                        selectedPosition = position;
                        selectedSn = doorAdapter.getData2().get(position).getSn();
                        // Removing before posting keeps one pending timeout even when a second
                        // door is tapped before the first finishes.
                        handler.removeCallbacks(resetRunnable);
                        handler.postDelayed(resetRunnable, 15_000); // 15秒超时
                        // The request is not sent here; webSocketListener.onOpen sends it once the
                        // connection is up, reading selectedPosition at that moment.
                        connectWebSocket();
                        RemoteOpenDoorActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (doorAdapter != null) {
                                    doorAdapter.updateStatus(selectedPosition, statusOpening);
                                }
                            }
                        });
                    } else {
                        ToastUtils.showShort("设备已离线");
                    }
                }
            });
        }
    }

    /**
     * WebSocket客户端实例
     */
    public WebSocket webSocket;

    /**
     * 开门超时后标记失败并重置状态的Runnable
     */
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            // The row is found by serial number in snList rather than by selectedPosition, because
            // onMessage may have replaced selectedSn with the serial from the reply.
            LogUtils.Companion.log("进入了", "11111111111角标=" + snList.indexOf(selectedSn));
            RemoteOpenDoorActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (doorAdapter != null) {
                        doorAdapter.updateStatus(snList.indexOf(selectedSn), statusFailed);
                    }
                    // The 2-second wait runs on a pool thread so the main thread is not blocked;
                    // the row then goes back to idle, giving a failed, then idle sequence.
                    ThreadPoolHelper.getPool().execute(() -> {
                        try {
                            Thread.sleep(2000);
                            RemoteOpenDoorActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (doorAdapter != null) {
                                        doorAdapter.updateStatus(snList.indexOf(selectedSn), statusIdle);
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            // The interrupt is rethrown unchecked through rethrow, since
                            // Runnable.run cannot declare InterruptedException.
                            throw rethrow(e);
                        }
                    });
                }
            });
        }
    };

    /**
     * WebSocket监听器
     */
    public final WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Each callback stores the socket it was given so resetDoorState can close the current
            // connection.
            RemoteOpenDoorActivity.this.webSocket = webSocket;
            // 连接建立后立即发送开门指令（在主线程读取列表状态）
            RemoteOpenDoorActivity.this.runOnUiThread(() -> {
                try {
                    JSONObject requestData = new JSONObject();
                    // The adapter list is read on the main thread, where the rest of the activity
                    // changes it.
                    ArrayList<MyDoorEntity> doors = doorAdapter != null ? doorAdapter.getData2() : null;
                    // If the selection was cleared, for example by resetDoorState setting
                    // selectedPosition to -1, the socket is closed with 3004 and nothing is sent.
                    if (doors == null || selectedPosition < 0 || selectedPosition >= doors.size()) {
                        webSocket.close(3004, "界面退出关闭");
                        return;
                    }
                    MyDoorEntity door = doors.get(selectedPosition);
                    requestData.put("sn", door != null ? door.getSn() : null);
                    // The payload is a JSON object with the door serial under "sn" and the stored
                    // community id under "cId".
                    requestData.put("cId", AppPrefs.Companion.Builds().loadComId());
                    webSocket.send(requestData.toString());
                } catch (JSONException e) {
                    throw rethrow(e);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // 取消超时回调
            handler.removeCallbacks(resetRunnable);
            // Any reply ends the exchange: the timeout is cancelled and the socket is closed with
            // 3002 before the text is even parsed.
            RemoteOpenDoorActivity.this.webSocket = webSocket;
            webSocket.close(3002, "开门成功");
            try {
                JSONObject jsonObject = new JSONObject(text);
                boolean success = jsonObject.getBoolean("success");
                // The reply must carry a boolean "success" and a string "sn"; a missing key or
                // non-JSON text throws and lands in the catch below.
                String sn = jsonObject.getString("sn");
                // 解析成功状态并更新设备状态
                selectedSn = sn;
                // UI work is posted to the main thread because this callback runs on an OkHttp
                // thread.
                RemoteOpenDoorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            if (doorAdapter != null) {
                                // The row is looked up by the reply's serial; for a serial not in
                                // snList indexOf gives -1 and that index is passed to
                                // updateStatus.
                                doorAdapter.updateStatus(snList.indexOf(sn), statusOpened);
                            }
                            // After 2 seconds the row returns to idle, so a success shows opened,
                            // then idle.
                            ThreadPoolHelper.getPool().execute(() -> {
                                try {
                                    Thread.sleep(2000);
                                    RemoteOpenDoorActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (doorAdapter != null) {
                                                doorAdapter.updateStatus(snList.indexOf(sn), statusIdle);
                                            }
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    throw rethrow(e);
                                }
                            });
                        } else {
                            // A false "success" follows the same pattern with the failed status:
                            // failed, then idle after 2 seconds.
                            if (doorAdapter != null) {
                                doorAdapter.updateStatus(snList.indexOf(sn), statusFailed);
                            }
                            ThreadPoolHelper.getPool().execute(() -> {
                                try {
                                    Thread.sleep(2000);
                                    RemoteOpenDoorActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (doorAdapter != null) {
                                                doorAdapter.updateStatus(snList.indexOf(sn), statusIdle);
                                            }
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    throw rethrow(e);
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                // On a reply that cannot be parsed, the socket is closed with 3003 and the row is
                // chosen by selectedPosition, since no serial could be read.
                webSocket.close(3003, "开门失败");
                // JSON解析失败处理
                RemoteOpenDoorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (doorAdapter != null) {
                            doorAdapter.updateStatus(selectedPosition, statusFailed);
                        }
                    }
                });
                // Same 2-second return to idle as the other outcomes, here keyed by position.
                ThreadPoolHelper.getPool().execute(() -> {
                    try {
                        Thread.sleep(2000);
                        RemoteOpenDoorActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (doorAdapter != null) {
                                    doorAdapter.updateStatus(selectedPosition, statusIdle);
                                }
                            }
                        });
                    } catch (InterruptedException ex) {
                        throw rethrow(ex);
                    }
                });
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // A closing or closed socket also cancels the timeout, so a server-side close without
            // a message leaves the row in its current state until refresh.
            RemoteOpenDoorActivity.this.webSocket = webSocket;
            // 取消超时回调
            handler.removeCallbacks(resetRunnable);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            RemoteOpenDoorActivity.this.webSocket = webSocket;
            // 取消超时回调
            handler.removeCallbacks(resetRunnable);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // A failed connection only records the socket; the timeout stays armed and marks the
            // row failed after 15 seconds.
            RemoteOpenDoorActivity.this.webSocket = webSocket;
        }
    };

    /**
     * 重新抛出异常而不包装
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred type T makes the compiler treat any Throwable as unchecked, so
        // checked exceptions pass out of Runnable bodies unwrapped; the declared RuntimeException
        // return lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    /**
     * Exposes the same timeout Runnable that handler posts and removes.
     */
    public final Runnable getResetRunnable() {
        return resetRunnable;
    }

    /**
     * 启动WebSocket连接
     */
    public final void connectWebSocket() {
        // The socket URL is the configured base followed by the customer id of the stored user.
        UserInfoEntity userInfoEntity = AppPrefs.Companion.Builds().getUserInfo();
        Request request = new Request.Builder()
                .url(AppUrls.Companion.getSocketUrl() + (userInfoEntity != null ? Integer.valueOf(userInfoEntity.getCustomerId()) : null))
                .build();
        // A new client is built for every open tap, so each tap gets its own connection.
        OkHttpClient client = new OkHttpClient();
        client.newWebSocket(request, webSocketListener);
        client.dispatcher().executorService().shutdown(); // 关闭不必要的线程
    }

    /**
     * Created with the looper of the thread constructing the activity, so resetRunnable's body
     * runs there after the delay.
     */
    public Handler handler = new Handler();

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * 加载门禁列表
     */
    public final void loadDoorList() {
        // Uses the community id, building and unit that showDoorCity saved in prefs, so it depends
        // on that call having stored them first.
        LogUtils.Companion.log("请求参数", "buildingNum=" + AppPrefs.Companion.Builds().loadBuildNum() + "--unitNum=" + AppPrefs.Companion.Builds().loadUnitNum());
        doorPresenter.loadDoors(AppPrefs.Companion.Builds().loadComId(), AppPrefs.Companion.Builds().loadBuildNum(), AppPrefs.Companion.Builds().loadUnitNum(), "0");
    }

    /**
     * 处理返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // The returned text holds two fields separated by two spaces: for "Garden  3-2-101"
            // the community name becomes "Garden" and the description "3-2-101".
            String str = String.valueOf(data != null ? data.getStringExtra("str") : null);
            String[] array = {"  "};
            List<String> split = StringsKt.split(str, array, false, 0);
            ((TextView) findCachedViewById(R.id.tvComName)).setText(split.get(0));
            String[] strings = {"  "};
            List<String> split2 = StringsKt.split(str, strings, false, 0);
            ((TextView) findCachedViewById(R.id.tvComDes)).setText(split2.get(1));
            loadDoorList();
        } else {
            // The list is reloaded on every result, whether or not a house was chosen.
            loadDoorList();
        }
    }

    /**
     * 显示门禁列表
     *
     * @param msg 门禁列表
     */
    @Override
    public void showDoors(ArrayList<MyDoorEntity> msg) {
        // Stops the pull-to-refresh spinner, which is started by the swipe in initListeners.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ((TextView) findCachedViewById(R.id.tvNoMsg)).setVisibility(View.GONE);
        ((NestedScrollView) findCachedViewById(R.id.scor)).setVisibility(View.VISIBLE);
        if (doorAdapter != null) {
            doorAdapter.setData(msg);
        }
        // snList is rebuilt in the same order as msg, so snList.indexOf(sn) gives the adapter
        // position used by the socket callbacks.
        snList.clear();
        for (MyDoorEntity item : msg) {
            snList.add(item.getSn());
        }
    }

    /**
     * 门禁列表加载失败
     *
     * @param msg 错误信息
     */
    @Override
    public void showUnitError(String msg) {
        // A failed list load shows the empty-state text instead of the list.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ((TextView) findCachedViewById(R.id.tvNoMsg)).setVisibility(View.VISIBLE);
        ((NestedScrollView) findCachedViewById(R.id.scor)).setVisibility(View.GONE);
    }

    /**
     * Saves the house's estate, community, building and unit to prefs before loadDoorList reads
     * them back, so this order must be kept.
     */
    @Override
    public void showDoorCity(HomeCityEntity entity) {
        AppPrefs.Companion.Builds().setStringOne(String.valueOf(entity.getEstateId()));
        AppPrefs.Companion.Builds().setCommunityId(String.valueOf(entity.getCommunityId()));
        AppPrefs.Companion.Builds().setBuildingNum(entity.getBuildingNum());
        AppPrefs.Companion.Builds().setUnitNum(entity.getUnitNum());
        loadDoorList();
        TextView roleView = (TextView) findCachedViewById(R.id.tvRole);
        String relCd = entity.getRelCd();
        getContext();
        CommonUtilsKt.setIdentity(roleView, relCd, this);
        ((TextView) findCachedViewById(R.id.tvComName)).setText(entity.getComName());
        ((TextView) findCachedViewById(R.id.tvComDes)).setText(entity.getBuildingNum() + "-" + entity.getUnitNum() + "-" + entity.getHouseNum());
    }

    @Override
    public void showDoorError(String str) {
        // Home city errors only show a toast; the rest of the screen is left as it is.
        ToastUtils.showShort(str);
    }

    @Override
    public void onStop() {
        // Leaving the screen cancels any pending open, closes the socket with 3004 and empties the
        // list; onRestart loads it again.
        resetDoorState();
        super.onStop();
    }

    public final void resetDoorState() {
        // 取消超时回调
        handler.removeCallbacks(resetRunnable);
        if (doorAdapter != null) {
            // The current row goes back to 0, the idle value, before the data is replaced with an
            // empty list.
            doorAdapter.updateStatus(selectedPosition, 0);
        }
        if (doorAdapter != null) {
            doorAdapter.setData(new ArrayList<>());
        }
        selectedPosition = -1;
        if (webSocket != null) {
            webSocket.close(3004, "界面退出关闭");
        }
        // Cleared after closing so a later reset does not close the same socket again.
        webSocket = null;
        snList.clear();
    }

    @Override
    public void onRestart() {
        // Re-runs the whole loading chain, since onStop emptied the list.
        loadUserInfo();
        super.onRestart();
    }

    /**
     * Maps view ids to views so repeated lookups skip findViewById.
     */
    public HashMap _$_findViewCache;

    public View findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        // A null cached entry reads the same as no entry, so a missing view is looked up again on
        // each call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

}
