/*
 * A SurfaceView that hosts one MediaPlayer for live or recorded video and keeps it bound to the
 * current surface. The player, the isplay flag and the direction control are static, so every
 * instance shares a single player. A start call creates and starts the player only when none
 * exists. The surface callbacks attach or detach its display as the surface comes and goes, and
 * Stop ends the player and blanks the picture so that a later start can run.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import config.video.core.ControlDirection;
import config.video.core.Json;
import config.video.core.MediaPlayer;

import org.json.JSONObject;

public class PlaySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public final String TAG = "PlaySurfaceView";
    /**
     * Null means nothing is playing: the Start methods check it and Stop resets it.
     */
    public static MediaPlayer mediaPlayer;
    public static boolean isplay;
    public static ControlDirection mControlDirection;

    public PlaySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG, "surfaceChanged: holder"+holder);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG, "surfaceCreated: holder="+holder);
        if(mediaPlayer != null) {
            // Rebinds only when the player is drawing to a different holder.
            if(mediaPlayer.getDisplay() != getHolder()) {
                mediaPlayer.setDisplay(getHolder());
            }
        }
        else {
            ClearDraw();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "surfaceDestroyed: holder="+holder);
        if(mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    public void ClearDraw() {
        Canvas canvas = null;
        try{
            // When the surface is gone, lockCanvas can return null or throw, and the catch absorbs
            // both cases. The finally block unlocks only a canvas that was actually locked.
            canvas = getHolder().lockCanvas(null);
            canvas.drawColor(Color.BLACK);
        }catch(Exception ex){
            // surface not available; nothing to clear
        }finally {
            if(canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Ignored while a player already exists, so Stop must run before a new stream can start.
     */
    public void StartRealPlay(String taskId,String address,int port,String hostId,int channelIndex,int codeType,Json json){
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer(getHolder(),taskId,address,port,hostId,channelIndex,codeType,json);
            mediaPlayer.start();
        }
    }
    public void StartVodPlay(String taskId, String address, int port, String hostId, int channelIndex, JSONObject fileInfo, SeekBar seekBar) {
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer(getHolder(),taskId,address,port,hostId,channelIndex,fileInfo,seekBar);
            mediaPlayer.start();
        }
    }
    public void Stop(){
        isplay = true;
        try {
            if(mediaPlayer != null) {
                mediaPlayer.setStopFlag(true);

                // Blocks until the player's thread has finished, after it sees the stop flag.
                mediaPlayer.join();
            }
            ClearDraw();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // This runs even after an interrupt, so the next Start call always builds a new player.
        mediaPlayer = null;
    }
}
