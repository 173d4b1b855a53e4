/*
 * Shows the unit branch's video channels as an expandable list of up to three levels and opens
 * VideoMonitorActivity for the channel the user picks. Three tabs choose how the top level is
 * grouped: plain channels, areas or tags. isjudge records the current tab so the shared click
 * listeners know whether a row should play, expand or load children. Each tab loads its top rows
 * with an OkGo post, and its onAfter installs a new Level1Adapter or shows the empty layout.
 * Clicking a row that has no children yet fetches them, and the results are attached on the main
 * looper through mHandler and drawn by notifyDataSetChanged.
 */
package com.example.equipment.zyprotection.activity.firefacilities.video;

import adapter.holder.ThreeLevelExpandableListView.BaseActivityLevel;
import adapter.holder.ThreeLevelExpandableListView.adapter.Level1Adapter;
import adapter.holder.ThreeLevelExpandableListView.adapter.Level22Adapter;
import adapter.holder.ThreeLevelExpandableListView.adapter.Level2Adapter;
import adapter.holder.ThreeLevelExpandableListView.adapter.Level3Adapter;
import adapter.holder.ThreeLevelExpandableListView.bean.Level1Bean;
import adapter.holder.ThreeLevelExpandableListView.bean.Level22Bean;
import adapter.holder.ThreeLevelExpandableListView.bean.Level2Bean;
import adapter.holder.ThreeLevelExpandableListView.bean.Level3Bean;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.ActManager;
import config.Appconfig;

import encapsulation.Intents;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.CustomerSpUtils;
import util.JudgmentType;

/**
 * showProgressDialog and dismissProgressDialog are not defined here, so they come from
 * BaseActivityLevel; every child-loading click opens the dialog before its requests start.
 */
public class ChooseChannel extends BaseActivityLevel {
    /**
     * Set to the activity in onCreate and used for toasts and for launching VideoMonitorActivity,
     * so it is only usable after onCreate has run.
     */
    private Context mContext;
    private ListView listView;
    /**
     * Replaced by each tab load that returns rows. The click listeners and some child callbacks
     * read it at the moment they run, so they act on the adapter most recently installed.
     */
    private Level1Adapter adapter;
    /**
     * Created while the activity is constructed, which happens on the main thread, so runnables
     * posted here run on the main looper, where views and the adapter may be changed.
     */
    private Handler mHandler = new Handler();

    /**
     * Test1list is replaced at the start of each tab request and read again in its callbacks. The
     * child lists are captured by each request, so rows of two requests never mix.
     */
    List<Level1Bean> Test1list;
    /**
     * Test2list, Test3list, Test22list, Test2listchannel and Test3listchannel each receive a new
     * list when the matching child request starts. The callbacks fill and attach the local
     * reference taken at that moment, so each field only holds the list of the last request of its
     * kind.
     */
    List<Level2Bean> Test2list;
    List<Level3Bean> Test3list;
    List<Level22Bean> Test22list;
    List<Level2Bean> Test2listchannel;
    List<Level22Bean> Test3listchannel;
    /**
     * Tab mode: 1 channels, 2 areas, 3 tags. It starts at 1 because onCreate loads the channel
     * tab, and the listeners switch on it for every click.
     */
    private int isjudge = 1;
    /**
     * After every tab load exactly one of ll_According (the list) and ll_Nodata (the empty view)
     * is visible, chosen by whether Test1list has rows.
     */
    @BindView(R.id.ll_According) LinearLayout ll_According;
    @BindView(R.id.ll_Nodata) LinearLayout ll_Nodata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views and @OnClick targets
        // would not be found.
        this.setContentView(R.layout.activity_choosechnnel);
        // Registers the activity with ActManager; the return button removes it again through
        // ActManager.finishActivity.
        ActManager.addActivity(this);
        ButterKnife.bind(this);
        mContext = this;
        // The list view is looked up by hand rather than through @BindView, so this also depends
        // on setContentView having run.
        listView = (ListView) findViewById(R.id.lv_choose);
        // Loads the channel tab first, matching the starting value of isjudge.
        initData();
    }

    /**
     * One handler serves the back button and the three tab controls; each tab click reloads its
     * data from the server, even when that tab is already showing.
     */
    @OnClick({R.id.choose_return, R.id.rb_channel, R.id.rl_area, R.id.rl_label})
    public void onClick(View view) {
        // Every tab branch sets isjudge before starting its request, so rows of the adapter that
        // request installs are handled in the matching mode.
        switch (view.getId()) {
            case R.id.choose_return: //返回
                // Finishing through ActManager rather than finish() keeps its activity registry in
                // step with the addActivity call in onCreate.
                ActManager.finishActivity(this);
                break;
            case R.id.rb_channel:
                isjudge = 1;
                initData();
                break;
            case R.id.rl_area:
                isjudge = 2;
                AreaData();//区域
                break;
            case R.id.rl_label:
                isjudge = 3;
                LabelData();//标签
                break;
            default:
                break;
        }
    }

    //通道
    private void initData() {
        // A new list per request; onAfter decides between list and empty view by its size, so an
        // empty or failed response shows ll_Nodata.
        Test1list = new ArrayList<>();
        // Asks for channels of the stored unit branch, with channelType 1 and isUsing 1 sent as
        // fixed parameters.
        OkGo.post(Appconfig.queryChannelByBranchId)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("channelType", 1)
                .params("isUsing", 1)
                .execute(new StringCallback() {
                    JSONObject data = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // Any code other than "0" adds no rows, and onAfter then shows the
                            // empty layout.
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    Level1Bean title1 = new Level1Bean();
                                    title1.setName(jsonArray.getJSONObject(i).getString("channelName"));
                                    // hostId is used as the playback device id when
                                    // JudgmentType.Judgenullwater accepts it; otherwise the row
                                    // falls back to the entry's deviceId.
                                    if (JudgmentType.Judgenullwater(jsonArray.getJSONObject(i).getString("hostId"))) {
                                        title1.setDeviceId(jsonArray.getJSONObject(i).getString("hostId"));
                                    } else {
                                        title1.setDeviceId(jsonArray.getJSONObject(i).getString("deviceId"));
                                    }
                                    title1.setChannelIndex(jsonArray.getJSONObject(i).getString("channelIndex"));
                                    Test1list.add(title1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a toast is shown here. onAfter still runs, finds the list empty and
                        // switches to ll_Nodata.
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after either onSuccess or onError, so this one block covers
                        // both outcomes when choosing between list and empty view.
                        if (Test1list.size() != 0) {
                            // Channel rows never expand, so the level-2, level-22 and level-3
                            // listeners are null. The last argument passes the tab mode, 1, to the
                            // adapter.
                            adapter = new Level1Adapter(getApplicationContext(), onTest1TitleClick, null, null, null,1);
                            listView.setAdapter(adapter);
                            // The adapter is attached to the list view first and then given its
                            // rows.
                            adapter.setList(Test1list);
                            ll_According.setVisibility(View.VISIBLE);
                            ll_Nodata.setVisibility(View.GONE);
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //区域
    public void AreaData() {
        // Top-level areas are requested with areaRank 1. Each row keeps its channelAreaId as its
        // id, which is later sent as parentId and channelAreaId when the row expands.
        Test1list = new ArrayList<>();
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("areaRank", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level1Bean title1 = new Level1Bean();
                                    title1.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    title1.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    Test1list.add(title1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (Test1list.size() != 0) {
                            // Area rows can reach the deepest level (area, sub-area, sub-sub-area,
                            // channel), so all four listeners are supplied, with mode 2.
                            adapter = new Level1Adapter(getApplicationContext(), onTest1TitleClick, onTest2Click, onTest22Click, onTest3Click,2);
                            listView.setAdapter(adapter);
                            adapter.setList(Test1list);
                            ll_According.setVisibility(View.VISIBLE);
                            ll_Nodata.setVisibility(View.GONE);
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }
    //标签
    private void LabelData() {
        // Tags are requested with tagType 1. Each row's id is the tagId, which is later sent as
        // tagIds to list the channels carrying that tag.
        Test1list = new ArrayList<>();
        OkGo.post(Appconfig.URL_queryTags)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("tagType", 1)
                .execute(new StringCallback() {
                    JSONObject data = null;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    Level1Bean title1 = new Level1Bean();
                                    title1.setId(jsonArray.getJSONObject(i).getString("tagId"));
                                    title1.setName(jsonArray.getJSONObject(i).getString("tagName"));
                                    Test1list.add(title1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (Test1list.size() != 0) {
                            // Tag rows expand only into channel rows, so only the level-1 and
                            // level-2 listeners are given, with mode 3.
                            adapter = new Level1Adapter(getApplicationContext(), onTest1TitleClick, onTest2Click, null, null,3);
                            listView.setAdapter(adapter);
                            adapter.setList(Test1list);
                            ll_According.setVisibility(View.VISIBLE);
                            ll_Nodata.setVisibility(View.GONE);
                        } else {
                            ll_According.setVisibility(View.GONE);
                            ll_Nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }



    /************************************一级列表点击******************************************************/

    private Level1Adapter.OnTest1TitleClick onTest1TitleClick = new Level1Adapter.OnTest1TitleClick() {
        @Override
        public void onClick(int position) {
            // The row is read from the current adapter at the clicked position, so position
            // indexes the list last installed.
            Level1Bean title1 = adapter.getItem(position);
            switch (isjudge) {
                case 1://通道监控跳转播放
                    // A channel row plays only when its device id passes
                    // JudgmentType.Judgenullwater; otherwise the user gets a toast and nothing
                    // opens.
                    if (JudgmentType.Judgenullwater(title1.getDeviceId())){
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId",title1.getDeviceId());
                        bundle.putString("channelIndex",title1.getChannelIndex());
                        bundle.putString("channelName",title1.getName());
                        // The bundle keys deviceId, channelIndex and channelName are the same in
                        // every branch that opens VideoMonitorActivity.
                        Intents.getIntents().Intent(mContext, VideoMonitorActivity.class, bundle);
                    }else {
                        Toast.makeText(mContext,"当前通道视频不能播放！",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2://区域 获取区域下所有数据
                    // A null getList() marks a row whose children were never attached. That click
                    // starts a load, and later clicks only flip the show flag and redraw.
                    if (title1.getList() == null){
                        showProgressDialog("数据请求中!");
                        // The constructor starts the requests itself; the object is not kept, and
                        // the results arrive through the OkGo callbacks.
                        new RequestThread(position, title1.getId(), 2);
                    }else {
                        title1.setShow(!title1.isShow());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 3://标签
                    if (title1.getList() == null) {
                        showProgressDialog("数据请求中!");
                        // The tag id and the row position are handed on so the channel list can be
                        // attached to this row when it comes back.
                        new RequestThread(position, title1.getId(), 3);
                    }else {
                        title1.setShow(!title1.isShow());
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /************************************二级列表点击******************************************************/
    private Level2Adapter.OnTest2Click onTest2Click = new Level2Adapter.OnTest2Click() {
        @Override
        public void onClick(Level2Bean title3_1) { //区域跳转
            // In area mode a level-2 row is either a sub-area or a channel; in tag mode it is
            // always a channel and plays directly.
            switch (isjudge) {
                case 2:
                    if (title3_1.getList() == null) {
                        // Sub-area rows from Postpassageway2 carry no Level3Bean, while channel
                        // rows from queryDeviceChannelByAreaId carry one. A null Level3 list
                        // therefore means a sub-area whose children must be loaded, and a non-null
                        // one means a playable channel.
                        if (title3_1.getLevel3List() == null){
                            showProgressDialog("数据请求中!");
                            // These two requests share one progress dialog, and whichever finishes
                            // first dismisses it. Postpassageway3 adds the rank-3 sub-areas and
                            // queryDeviceChannelByAreaId2 the channel rows; each shows the row.
                            Postpassageway3(title3_1.getId(), "3", title3_1);
                            queryDeviceChannelByAreaId2(title3_1.getId(), title3_1);
                        }else {
                            // Playback data for an area channel sits in the attached Level3Bean,
                            // not in the Level2Bean, whose only field set from the response is the
                            // name.
                            if (JudgmentType.Judgenullwater(title3_1.getLevel3List().getDeviceId())){
                                Bundle bundle = new Bundle();
                                bundle.putString("channelName",title3_1.getLevel3List().getName());
                                bundle.putString("channelIndex",title3_1.getLevel3List().getChannelIndex());
                                bundle.putString("deviceId",title3_1.getLevel3List().getDeviceId());
                                Intents.getIntents().Intent(mContext, VideoMonitorActivity.class, bundle);
                            }else {
                                Toast.makeText(mContext,"当前通道视频不能播放！",Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Children are already attached, so the row only opens or closes without a
                        // new request.
                        title3_1.setShow(!title3_1.isShow());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 3://标签跳转播放
                    // Tag channel rows get the device id and channel index directly from
                    // queryChannelByBranchId, so no Level3Bean lookup is needed.
                    if (JudgmentType.Judgenullwater(title3_1.getDeviceId())){
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId",title3_1.getDeviceId());
                        bundle.putString("channelIndex",title3_1.getChannelIndex());
                        bundle.putString("channelName",title3_1.getName());
                        Intents.getIntents().Intent(mContext, VideoMonitorActivity.class, bundle);
                    }else {
                        Toast.makeText(mContext,"当前通道视频不能播放！",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /************************************区域子级列表点击******************************************************/
    private Level22Adapter.OnTest22Click onTest22Click = new Level22Adapter.OnTest22Click() {
        @Override
        public void onClick(Level22Bean title4_1) {
            // The same rule as at level 2: a Level22Bean without a Level3Bean is a sub-area from
            // Postpassageway3, and one with a Level3Bean is a channel from
            // queryDeviceChannelByAreaId2.
            if (title4_1.getList() == null) {
                if (title4_1.getLevel3List() == null){
                    showProgressDialog("数据请求中!");
                    // At this depth only channels are fetched; no further sub-area request is
                    // made, so the tree ends here.
                    Postpassageway(title4_1.getId(), title4_1);
                }else {
                    if (JudgmentType.Judgenullwater(title4_1.getLevel3List().getDeviceId())){
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId",title4_1.getLevel3List().getDeviceId());
                        bundle.putString("channelIndex",title4_1.getLevel3List().getChannelIndex());
                        bundle.putString("channelName",title4_1.getLevel3List().getName());
                        Intents.getIntents().Intent(mContext, VideoMonitorActivity.class, bundle);
                    }else {
                        Toast.makeText(mContext,"当前通道视频不能播放！",Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                title4_1.setShow(!title4_1.isShow());
                adapter.notifyDataSetChanged();
            }
        }
    };
    /************************************通道点击******************************************************/
    private Level3Adapter.OnTest3Click onTest3Click = new Level3Adapter.OnTest3Click() {
        @Override
        public void onClick(Level3Bean title4_2) {
            // Level3Bean rows hold their playback data directly, so a click only checks the device
            // id and opens the player or shows the toast.
            if (JudgmentType.Judgenullwater(title4_2.getDeviceId())){
                Bundle bundle = new Bundle();
                bundle.putString("deviceId",title4_2.getDeviceId());
                bundle.putString("channelIndex",title4_2.getChannelIndex());
                bundle.putString("channelName",title4_2.getName());
                Intents.getIntents().Intent(mContext, VideoMonitorActivity.class, bundle);
            }else {
                Toast.makeText(mContext,"当前通道视频不能播放！",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Starts the child requests for a level-1 row. The name notwithstanding, it creates no thread;
     * all work is asynchronous through OkGo.
     */
    class RequestThread {
        String id;
        /**
         * position and id are stored only in the area case; the tag case passes its values
         * straight to queryChannelByBranchId.
         */
        int position;

        RequestThread(int pos, String id, int type) {
            switch (type) {
                case 2:
                    this.position = pos;
                    this.id = id;
                    // Both area requests start together. Postpassageway2 adds the rank-2 sub-areas
                    // through RequestEndRun and queryDeviceChannelByAreaId the area's own channels
                    // through RequestEndRun22; the row shows when either comes back.
                    Postpassageway2(id, "2", pos);
                    queryDeviceChannelByAreaId(id, pos);
                    break;
                case 3:
                    // For a tag row, id is the tagId and one request loads that tag's channels.
                    queryChannelByBranchId(pos, id);
                    break;
            }
        }
    }

    /**
     * 区域点击
     */
    public void Postpassageway(String channelAreaId, Level22Bean title4) {
        // Loads the channels of a sub-sub-area and attaches them to the clicked Level22Bean as
        // Level3Bean rows.
        final List<Level3Bean> children = Test3list = new ArrayList<>();
        OkGo.post(Appconfig.URL_passageway)
                .tag(this)
                .params("channelAreaId", channelAreaId)
                .params("channelType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level3Bean title3 = new Level3Bean();
                                    title3.setName(jsonArray.getJSONObject(i).getString("channelName"));
                                    // The same hostId-or-deviceId choice as in initData decides
                                    // which id the player receives.
                                    if (JudgmentType.Judgenullwater(jsonArray.getJSONObject(i).getString("hostId"))) {
                                        title3.setDeviceId(jsonArray.getJSONObject(i).getString("hostId"));
                                    } else {
                                        title3.setDeviceId(jsonArray.getJSONObject(i).getString("deviceId"));
                                    }
                                    title3.setChannelIndex(jsonArray.getJSONObject(i).getString("channelIndex"));
                                    // isUsing is copied onto each channel row as sent by the
                                    // server; the click handlers do not check it.
                                    title3.setIsUsing(jsonArray.getJSONObject(i).getString("isUsing"));
                                    children.add(title3);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The dialog is closed before the size check, so it also closes when the
                        // response was empty, failed or did not parse.
                        dismissProgressDialog();
                        if (children.size() != 0) {
                            // The list is attached on the main looper because the adapter's data
                            // and notifyDataSetChanged must change on the UI thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    title4.setList(children);
                                    // This toggles instead of setting true. On a first load the
                                    // row's show flag is flipped from whatever state it had.
                                    title4.setShow(!title4.isShow());
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    //标签点击
    public void queryChannelByBranchId(int position, String tagIds) {
        // Loads every channel carrying the clicked tag and attaches them to that level-1 row.
        // There is no onError, so a failure shows no toast and only closes the dialog.
        final List<Level2Bean> children = Test2list = new ArrayList<>();
        // Taken before the request starts, since a tab switch can install a new adapter before
        // this response returns.
        final Level1Adapter requestAdapter = adapter;
        OkGo.post(Appconfig.URL_queryChannelByBranchId)
                .tag(this)
                .params("unitBranchId", CustomerSpUtils.getUnitBranchId())
                .params("tagIds", tagIds)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level2Bean title2 = new Level2Bean();
                                    // The same device-id choice as elsewhere, so tag channels play
                                    // with hostId when it passes the check.
                                    if (JudgmentType.Judgenullwater(jsonArray.getJSONObject(i).getString("hostId"))) {
                                        title2.setDeviceId(jsonArray.getJSONObject(i).getString("hostId"));
                                    } else {
                                        title2.setDeviceId(jsonArray.getJSONObject(i).getString("deviceId"));
                                    }
                                    title2.setName(jsonArray.getJSONObject(i).getString("channelName"));
                                    title2.setChannelIndex(jsonArray.getJSONObject(i).getString("channelIndex"));
                                    children.add(title2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The dialog is closed even when nothing came back, so an empty tag leaves
                        // the row closed with no message.
                        dismissProgressDialog();
                        if (children.size() != 0) {
                            RequestEndRun run = new RequestEndRun(position, children);
                            // The constructor does not set owner, and run() reads it, so it must
                            // be assigned before the runnable is posted.
                            run.owner = requestAdapter;
                            mHandler.post(run);
                        }
                    }
                });
    }

    //区域 展开
    public void Postpassageway2(String parentId, String AreaRank, int position) {
        // Loads the rank-2 sub-areas under a top-level area. It runs alongside
        // queryDeviceChannelByAreaId, and both attach their rows to the same level-1 row.
        final List<Level2Bean> children = Test2list = new ArrayList<>();
        final Level1Adapter requestAdapter = adapter;
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", parentId)
                .params("areaRank", AreaRank)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level2Bean title2 = new Level2Bean();
                                    title2.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    // The sub-area keeps its channelAreaId so that clicking it can
                                    // start Postpassageway3 and queryDeviceChannelByAreaId2 with
                                    // that id.
                                    title2.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    children.add(title2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Both parallel area requests call dismissProgressDialog, so the dialog
                        // closes when the first one ends, even while the other is still loading.
                        dismissProgressDialog();
                        if (children.size() != 0) {
                            // Results only reach the row when there are sub-areas. An area with
                            // none gets only its channels, or stays closed if it has none either.
                            RequestEndRun run = new RequestEndRun(position, children);
                            run.owner = requestAdapter;
                            mHandler.post(run);
                        }
                    }
                });

    }

    //区域 子区域
    public void Postpassageway3(String parentId, String AreaRank, Level2Bean title2) {
        // Area rank 3 holds the children of a rank-2 area, added to that Level2Bean with
        // setaddList. There is no onError, so a failure shows no toast.
        final List<Level22Bean> children = Test22list = new ArrayList<>();
        // The rank comes in as a string ("3"), while the top-level area request sends an int 1.
        OkGo.post(Appconfig.URL_Query_area)
                .tag(this)
                .params("parentId", parentId)
                .params("areaRank", AreaRank)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level22Bean title22 = new Level22Bean();
                                    title22.setName(jsonArray.getJSONObject(i).getString("areaName"));
                                    title22.setId(jsonArray.getJSONObject(i).getString("channelAreaId"));
                                    children.add(title22);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dismissProgressDialog();
                        if (children.size() != 0) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // setShow(true) rather than a toggle: this and
                                    // queryDeviceChannelByAreaId2 may each finish for the same
                                    // row, and each must leave it open.
                                    title2.setaddList(children);
                                    title2.setShow(true);
                                    // The current adapter is redrawn, not one captured at click
                                    // time, so the bean changes but the redraw goes to whatever
                                    // adapter is on screen.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Attaches a level-2 list to a level-1 row on the main looper and shows it. It is used for
     * sub-areas and for tag channels.
     */
    class RequestEndRun implements Runnable {
        /**
         * position is an index into owner's list, not into whatever adapter is current when run()
         * executes.
         */
        int position;
        List<Level2Bean> list;
        Level1Adapter owner;

        /**
         * owner is left unset here; every caller assigns it before posting the runnable.
         */
        RequestEndRun(int p, List<Level2Bean> list) {
            this.position = p;
            this.list = list;
        }

        @Override
        public void run() {
            // position is the row index captured at click time. It is looked up in the adapter
            // that was on screen when the request started.
            Level1Bean title1 = owner.getItem(position);
            title1.setaddList(list);
            // Forced open rather than toggled, because sub-areas and channels for the same row
            // arrive on separate runnables and both must leave it shown.
            title1.setShow(true);
            owner.notifyDataSetChanged();
        }
    }

    //区域-通道
    public void queryDeviceChannelByAreaId(String channelAreaId, int position) {
        // Loads the channels that belong directly to a top-level area. Each one becomes a
        // Level2Bean that wraps a Level3Bean with its playback data, which is how onTest2Click
        // tells channels apart from sub-areas.
        final List<Level2Bean> children = Test2listchannel = new ArrayList<>();
        final Level1Adapter requestAdapter = adapter;
        OkGo.post(Appconfig.URL_passageway)
                .tag(this)
                .params("channelAreaId", channelAreaId)
                .params("channelType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole raw response body is written to the error log under the tag
                        // "tag" on every success.
                        Log.e("tag","----"+s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level2Bean title2 = new Level2Bean();
                                    Level3Bean title3 = new Level3Bean();
                                    title2.setName(jsonArray.getJSONObject(i).getString("channelName"));
                                    // Marks the level-2 row as a channel; the click handler itself
                                    // branches on getLevel3List(), not on this flag.
                                    title2.setChannelplay(true);
                                    title3.setName(jsonArray.getJSONObject(i).getString("channelName"));
                                    if (JudgmentType.Judgenullwater(jsonArray.getJSONObject(i).getString("hostId"))) {
                                        title3.setDeviceId(jsonArray.getJSONObject(i).getString("hostId"));
                                    } else {
                                        title3.setDeviceId(jsonArray.getJSONObject(i).getString("deviceId"));
                                    }
                                    title3.setChannelIndex(jsonArray.getJSONObject(i).getString("channelIndex"));
                                    title3.setIsUsing(jsonArray.getJSONObject(i).getString("isUsing"));
                                    // The Level3Bean is attached as a single object, not a list,
                                    // and the click handler later reads deviceId, channelIndex and
                                    // name from it.
                                    title2.setLevel3List(title3);
                                    children.add(title2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dismissProgressDialog();
                        if (children.size() != 0) {
                            // Same steps as RequestEndRun, run against the adapter captured when
                            // the request started.
                            RequestEndRun22 run = new RequestEndRun22(position, children);
                            run.owner = requestAdapter;
                            mHandler.post(run);
                        }
                    }
                });
    }

    /**
     * Adds area channel rows to a level-1 row and shows it.
     */
    class RequestEndRun22 implements Runnable {
        int position;
        List<Level2Bean> list;
        Level1Adapter owner;

        /**
         * As with RequestEndRun, owner is not set here and must be assigned by the caller before
         * posting.
         */
        RequestEndRun22(int p, List<Level2Bean> list) {
            this.position = p;
            this.list = list;
        }

        @Override
        public void run() {
            // Looks up the row by the click-time position in owner, the adapter that was current
            // when the request began.
            Level1Bean title1 = owner.getItem(position);
            title1.setaddList(list);
            title1.setShow(true);
            owner.notifyDataSetChanged();
        }
    }
    //区域-通道
    public void queryDeviceChannelByAreaId2(String channelAreaId, Level2Bean title2) {
        // Channel rows of a rank-2 sub-area, wrapped as Level22Bean with a Level3Bean so that
        // onTest22Click plays them instead of loading children.
        final List<Level22Bean> children = Test3listchannel = new ArrayList<>();
        OkGo.post(Appconfig.URL_passageway)
                .tag(this)
                .params("channelAreaId", channelAreaId)
                .params("channelType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Level22Bean title22 = new Level22Bean();
                                    Level3Bean title3 = new Level3Bean();
                                    title22.setName(jsonArray.getJSONObject(i).getString("channelName"));
                                    title3.setName(jsonArray.getJSONObject(i).getString("channelName"));
                                    if (JudgmentType.Judgenullwater(jsonArray.getJSONObject(i).getString("hostId"))) {
                                        title3.setDeviceId(jsonArray.getJSONObject(i).getString("hostId"));
                                    } else {
                                        title3.setDeviceId(jsonArray.getJSONObject(i).getString("deviceId"));
                                    }
                                    title3.setChannelIndex(jsonArray.getJSONObject(i).getString("channelIndex"));
                                    title3.setIsUsing(jsonArray.getJSONObject(i).getString("isUsing"));
                                    title22.setLevel3List(title3);
                                    children.add(title22);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Shares the dialog with Postpassageway3, so whichever of the two ends
                        // first closes it.
                        dismissProgressDialog();
                        if (children.size() != 0) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds to the same Level2Bean that Postpassageway3 fills, so
                                    // one sub-area row can show both its sub-areas and its
                                    // channels.
                                    title2.setaddList(children);
                                    title2.setShow(true);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending OkGo requests tagged with this activity before the base class tears
        // it down, so those requests do not go on to update the views or adapter afterwards.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
