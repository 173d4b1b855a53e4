/*
 * Plays live video for one channel of a device and lets the user steer it. onCreate reads
 * deviceId, channelIndex and channelName from the intent, then requestPlayback queries the
 * device-management socket server on a background thread. It chooses either the media server
 * address or a turn address from the reply, starts play on the PlaySurfaceView and creates a
 * ControlDirection for the arrow buttons. Stream buttons set m_codeType and restart playback. Full
 * screen only requests an orientation, and onConfigurationChanged hides or shows the bars and
 * updates isPortrait. Back and return close the screen in portrait but go back to portrait when in
 * landscape.
 */
package com.example.equipment.zyprotection.activity.firefacilities.video;

import adapter.holder.ThreeLevelExpandableListView.BaseActivityLevel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.equipment.zyprotection.R;

import config.ActManager;
import config.video.core.ControlDirection;
import config.video.core.JSocket;
import config.video.core.Json;

import java.util.UUID;

import util.CustomerSpUtils;
import util.NullUtil;
import util.fragmentphoto.ToastUtils;

import views.PlaySurfaceView;

/**
 * 实时预览
 * */

public class VideoMonitorActivity extends BaseActivityLevel{
    @BindView(R.id.btn_full_video)
    RelativeLayout btn_full_video;//全屏
    @BindView(R.id.ll_Video_control)
    LinearLayout ll_Video_control;
    @BindView(R.id.video_titel)
    TextView video_titel;
    @BindView(R.id.fl_group)
    FrameLayout fl_group;
    @BindView(R.id.tv_mainstream)
    TextView tv_mainstream;//主码流
    @BindView(R.id.tv_childstream)
    TextView tv_childstream;//子码流
    @BindView(R.id.btn_Video_control)
    TextView btn_Video_control;//云台控制
    @BindView(R.id.ic_control_left)
    ImageView ic_control_left;//左
    @BindView(R.id.ic_control_right)
    ImageView ic_control_right;//右
    @BindView(R.id.ic_control_up)
    ImageView ic_control_up;//上
    @BindView(R.id.ic_control_down)
    ImageView ic_control_down;//下

    /**
     * Stop is called on this view before each restart and before the screen closes.
     */
    public PlaySurfaceView m_SurfaceView = null;
    private Context mContext;
    private Toolbar toolbar;
    /**
     * Both values are read when the activity is constructed; Integer.parseInt throws if the stored
     * port is not a number.
     */
    String address = CustomerSpUtils.getDeviceManageIp();
    int port = Integer.parseInt(CustomerSpUtils.getDeviceManagePort());
    private String deviceId;
    private String channelIndex;
    private String channelName;
    /**
     * Read when playback starts in requestPlayback. Switching stream restarts playback with it.
     */
    private int m_codeType = 0; //码流 0主码流、1子码流
    /**
     * Updated by onConfigurationChanged, and also by the landscape branch of the return button.
     */
    private boolean isPortrait=true;
    /**
     * Null until a playback request succeeds, so arrow clicks do nothing before then; it is
     * assigned on the background thread.
     */
    private ControlDirection controlDirection = null;

    /**
     * Rounds to the nearest pixel for positive values; for example, 228 dp at density 1.5 gives
     * 342 + 0.5 = 342.5, which truncates to 342.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_selection_common);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        m_SurfaceView = (PlaySurfaceView) findViewById(R.id.PlayView);
        toolbar= (Toolbar) findViewById(R.id.toolbar);//切换全屏的时候，标题栏隐藏和显示
        mContext=this;
        // One listener is shared by all four arrows; it returns false, so the clicks still reach
        // onClick.
        ImageViewListener imageViewListener=new ImageViewListener();
        ic_control_left.setOnTouchListener(imageViewListener);
        ic_control_right.setOnTouchListener(imageViewListener);
        ic_control_up.setOnTouchListener(imageViewListener);
        ic_control_down.setOnTouchListener(imageViewListener);

        Intent intent=getIntent();
        deviceId=intent.getStringExtra("deviceId");
        channelIndex=intent.getStringExtra("channelIndex");
        channelName=intent.getStringExtra("channelName");
        video_titel.setText(channelName);

        // Returns at once while the connection happens on a new thread.
        requestPlayback(deviceId,channelIndex);

    }

    @OnClick({R.id.tv_mainstream, R.id.tv_childstream,R.id.video_return,R.id.btn_full_video,R.id.ic_control_left,R.id.ic_control_right,R.id.ic_control_up,R.id.ic_control_down})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_mainstream://主码流
                // The code type is set before the restart because requestPlayback reads m_codeType
                // when play starts.
                m_codeType=0;
                tv_mainstream.setTextColor(Color.parseColor("#2ec7c9"));
                tv_childstream.setTextColor(Color.parseColor("#999999"));
                m_SurfaceView.Stop();
                requestPlayback(deviceId,channelIndex);
                break;
            case R.id.tv_childstream://子码流
                m_codeType=1;
                tv_mainstream.setTextColor(Color.parseColor("#999999"));
                tv_childstream.setTextColor(Color.parseColor("#2ec7c9"));
                m_SurfaceView.Stop();
                requestPlayback(deviceId,channelIndex);
                break;
            case R.id.btn_full_video://全屏
                // Both branches pass the current flag, so portrait requests landscape and
                // landscape requests portrait.
                if (isPortrait){
                    changeScreen(isPortrait);
                }else{
                    changeScreen(isPortrait);
                }
                break;
            case R.id.video_return://视频返回
                if (isPortrait) {
                    m_SurfaceView.Stop();
                    ActManager.finishActivity(this);
                } else {
                    // This branch sets the flag itself before requesting portrait, then restores
                    // the 228 dp player height.
                    isPortrait=true;
                    //切换到竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    //竖屏参数
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(this,228));
                    fl_group.setLayoutParams(params);
                }
                break;
            case R.id.ic_control_left://左转
                // Only the first argument differs between arrows: "3" left, "4" right, "1" up and
                // "2" down; "5" and 0 are passed the same each time.
                if (controlDirection != null) {
                    controlDirection.sendRequest("3","5",0);
                }
                break;
            case R.id.ic_control_right://右转
                if (controlDirection != null) {
                    controlDirection.sendRequest("4","5",0);
                }
                break;
            case R.id.ic_control_up://向上
                if (controlDirection != null) {
                    controlDirection.sendRequest("1","5",0);
                }
                break;
            case R.id.ic_control_down://向下
                if (controlDirection != null){
                    controlDirection.sendRequest("2","5",0);
                }
                break;

        }
    }

    //切换全屏的代码实现
    public  void  changeScreen(boolean tag){
        // True means the screen is currently portrait, so it requests landscape and lets the
        // player fill its parent; false restores the 228 dp height.
        if (tag) {
            //切换横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //横屏参数
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fl_group.setLayoutParams(params);
        } else {
            //切换到竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //竖屏参数
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(this,228));
            fl_group.setLayoutParams(params);
        }
    }

    //切换全屏的时候，标题栏和控制栏隐藏和显示
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // isPortrait follows the orientation actually applied. changeScreen only requests an
        // orientation and leaves the flag to this method.
        if (newConfig.orientation ==Configuration.ORIENTATION_LANDSCAPE){
            //横屏全屏的时候，隐藏标题栏和控制栏
            toolbar.setVisibility(View.GONE);
            ll_Video_control.setVisibility(View.GONE);
            isPortrait=false;
        }else{
            //竖屏的时候显示标题栏和控制栏
            toolbar.setVisibility(View.VISIBLE);
            ll_Video_control.setVisibility(View.VISIBLE);
            isPortrait=true;
        }
        // The visibility and flag updates run before super is called.
        super.onConfigurationChanged(newConfig);
    }

    public  void  requestPlayback(final String playbackId,final String channelIndex) {
        // The socket work runs off the UI thread; each call starts a new thread and a new
        // connection.
        new Thread() {
            @Override
            public void run() {
                JSocket socket = new JSocket();
                try {
                    // If the connection fails it returns without a message, and the finally block
                    // still disconnects.
                    if (socket.Connect(address, port, 5000) == false)
                        return;
                    Json data = new config.video.core.Json();
                    data.setApi("getDeviceById");
                    data.setData("deviceId", playbackId);
                    data.setData("channelIndex", channelIndex);
                    Json result = new config.video.core.Json();
                    // Playback starts only when Request returns 1 and the reply's JCode is 0.
                    if (socket.Request(data.toString(), result, 30000) == 1 && result.JCode() == 0) {
                        String ip = null;
                        // These locals shadow the fields, so the field port remains the management
                        // server port.
                        String port = null;
                        String msg=null;
                        // Without a non-empty vcellMessage the media server IP and port are used.
                        // Otherwise turnAddress is split on the colon, so "host:8000" gives ip
                        // "host" and port "8000".
                        if (result.toString().contains("vcellMessage")){
                            msg=result.Object("vcellMessage").toString();
                        }
                        if (NullUtil.isEmpty(msg)){
                            ip=result.Object("mediaSvrOutIP").toString();
                            port=result.Object("mediaSvrOutPort").toString();
                        }else{
                            String ipPort = result.Object("turnAddress").toString();
                            String[] split = ipPort.split(":");
                            ip=split[0];
                            port=split[1];
                        }

                        Log.e("tag","---"+ip+"-----"+port);
                        // Play uses the device ID from the reply, but ControlDirection below uses
                        // the requested playbackId.
                        String deviceId = result.Data("deviceId").toString();
                        // A screen left while this request was pending has already run Stop.
                        if (isFinishing()) {
                            return;
                        }
                        // Each start gets a fresh random UUID, and parseInt turns a null or "null"
                        // port or channel into 1.
                        m_SurfaceView.StartRealPlay(UUID.randomUUID().toString(), ip, parseInt(port), deviceId, parseInt(channelIndex), m_codeType, result);
                        controlDirection = new ControlDirection(UUID.randomUUID().toString(),
                                ip, parseInt(port), playbackId, parseInt(channelIndex));
                    } else {
                        // The timeout message is shown only when the reply carries no error text.
                        if (result.Error().isEmpty()) {
                            ToastUtils.showToast(mContext, "服务器响应超时");
                        }
                    }
                } finally {
                    // Runs on every path, including the early returns after a failed connection or
                    // a finishing activity.
                    socket.DisConnect();
                }
            }
        }.start();
    }
    /**
     * Returns 1 for null, empty or the literal "null"; for example, "2" gives 2 and "null" gives
     * 1, while text that is not a number throws NumberFormatException.
     */
    private int parseInt(String text) {
        if (text == null || text.length() <= 0 || text.equals("null"))
            return 1;
        return Integer.parseInt(text);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In portrait it stops play, finishes and returns false. In landscape it asks for portrait
        // through changeScreen(false) and returns true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (isPortrait) {
                m_SurfaceView.Stop();
                ActManager.finishActivity(this);
                return false;
            }
                changeScreen(isPortrait);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class ImageViewListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Press tints the arrow grey and release clears the tint; returning false leaves the
            // event to the click handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //在使用结束后要将滤镜清除
                ((ImageView)v).clearColorFilter();
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //给图片加颜色或者加滤镜
                ((ImageView)v).setColorFilter(Color.parseColor("#999999"));
            }
            return false;
        }
    }

}
