/*
 * Runs a playback worker that takes one buffered packet at a time from a stream thread (live
 * StreamRTV or recorded StreamVOD), parses its header, and sends the payload to native video
 * decoding drawn on a SurfaceHolder or to native audio decoding written to an AudioTrack.
 * RunBefore creates the video decoder, shows a hint and starts the stream thread; Run handles one
 * packet per call; RunAfter stops and joins the stream, then releases decoders and audio. The
 * current SurfaceHolder object is the lock shared by rendering, hint drawing, capture and
 * setDisplay. For recorded streams, seeks bump a control counter so frames sent before the latest
 * seek are dropped.
 */
package config.video.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlayer extends ThreadDefine{
	/**
	 * Action codes for PlayControl, which accepts them only when the stream type is 1.
	 */
	public static final int hcPlayPause		= 1;
	public static final int hcPlayRestart	= 2;
	
	public static final int hcPlayControl	= 3;
	
	private final int CODEC_ID_AMR_NB = 0x12000;//AMR-NB
	private final int CODEC_ID_AAC    = 0x15002;//AAC
	/**
	 * Indexed by bits 3 to 6 of a frame's first byte in _PlayAudio; the entry plus one must equal
	 * 32 for the frame to be decoded.
	 */
	private final int AMR_SIZES[] = new int[] { 12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5, 0, 0, 0, 0 };
	
	private MediaDecoder m_mediaDecode = null;
	/**
	 * -1 means no native decoder; OpenAudio/CloseAudio and RunBefore/RunAfter switch between -1
	 * and a real handle.
	 */
	private long m_audioDecodeHandle = -1;
	private long m_videoDecodeHandle = -1;
	/**
	 * Stay -1 until _Render learns a valid frame size, then fix the pixel buffer and bitmap size
	 * for the rest of playback.
	 */
	private int m_pixWidth = -1;
	private int m_pixHeight = -1;
	
	private SurfaceHolder m_surfaceHolder = null;
	private Paint m_paint = null;
	private Canvas m_canvas = null;
	private Bitmap m_bitmap = null;
	/**
	 * Two bytes per pixel for RGB_565, filled in place by the native decoder and read through
	 * m_buffer.
	 */
	private byte[] m_pixel = null;
	private ByteBuffer m_buffer = null;
	
	private StreamDefine m_mediaStream = null;
	
	private boolean m_isPause = false;
	/**
	 * Seek generation: AnalyseData_VOD rejects frames whose lControlFlag differs, so data from
	 * before the latest seek is discarded.
	 */
	private long m_controlFlag = 0;
	private long m_progressCode = 0;
	private int  m_progressKind = 0;
	private SeekBar m_progressBar = null;
	/**
	 * True while the user drags the seek bar, so SetPosition doesn't move the thumb under their
	 * finger.
	 */
	private boolean m_changePosition = false;
	private int m_movePosition = 0;
	private int m_currentPosition = 0;
	
	/**
	 * m_isOpenAudio is the actual state and m_isNeedOpenAudio the requested one; RealPlay
	 * reconciles them on each packet.
	 */
	private boolean m_isOpenAudio = false;
	private boolean m_isNeedOpenAudio = false;
	private AudioTrack m_audioTrack = null;
	
	/**
	 * Live constructor: no seek bar, and the stream thread gets this player as owner.
	 */
	public MediaPlayer(SurfaceHolder surfaceHolder,
					   String taskId, String address, int port, String hostId, int channelIndex, int codeType, Json json){
		m_paint = new Paint();
		m_mediaDecode = new MediaDecoder();
		this.m_surfaceHolder = surfaceHolder;		
		m_mediaStream = new StreamRTV(this, taskId, address, port, hostId, channelIndex, codeType, json);				
	}
	
	/**
	 * getInt is the last step, so a missing "m_streamCode" only leaves m_progressKind at 0, which
	 * keeps the seek bar listener off.
	 */
	public MediaPlayer(SurfaceHolder surfaceHolder, 
					   String taskId, String address, int port, String hostId, int channelIndex, JSONObject json, SeekBar progressBar){
		try {
			m_paint = new Paint();
			m_mediaDecode = new MediaDecoder();
			this.m_surfaceHolder = surfaceHolder;
			
			m_mediaStream = new StreamVOD(this, taskId, address, port, hostId, channelIndex, json);
			
			this.m_progressBar = progressBar;
			this.m_progressKind = json.getInt("m_streamCode");			
		} catch (JSONException e) {
			e.printStackTrace();
			this.m_progressKind = 0;
		}
	}
	
	@Override
	public void setStopFlag(boolean flag){
		m_isTerminated = flag;
	}
	
	public void setAudioFlag(boolean flag){
		m_isNeedOpenAudio = flag;
	}
	
	public boolean isSetOpenAudioFlag(){
		return m_isNeedOpenAudio;
	}
	
	public SurfaceHolder getDisplay(){
		return m_surfaceHolder;
	}

	/**
	 * Pauses Run, waits 20 ms for the current packet, then briefly takes the old holder's monitor
	 * so any draw in progress finishes before the reference changes; the earlier pause state is
	 * restored afterwards.
	 */
	public void setDisplay(SurfaceHolder surfaceHolder){
		try {
			Log.i("MediaPlayer", "setDisplay: surfaceHolder="+surfaceHolder);
			
			boolean wasPause = m_isPause;
			if(!m_isPause){
				m_isPause = true;
			}
			MediaPlayer.sleep(20);
			
			if(m_surfaceHolder!=null){				
				//waits until any drawing on the old surface has finished
				synchronized(m_surfaceHolder){
				}				
			}
			m_surfaceHolder = surfaceHolder;
			m_isPause = wasPause;			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the last decoded frame under external storage; returns false before any frame has been
	 * decoded or on an I/O error.
	 */
	public boolean capturePicture(String filename, Bitmap.CompressFormat compress){
		try {
			if(m_bitmap == null)return false;
			
	        // Holding the holder lock keeps _Render from copying new pixels into m_bitmap while it
	        // is compressed.
	        synchronized(m_surfaceHolder){     
	        	File file = new File(Environment.getExternalStorageDirectory(), filename);
	            file.createNewFile();          
	            FileOutputStream fs = new FileOutputStream(file);
	            try {
	            	m_bitmap.compress(compress,100,fs);
					fs.flush();
	            } finally {
					fs.close();	
	            }
	        }
	        return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Draws centred white text on black; exceptions are swallowed and the canvas is posted only if
	 * it was locked.
	 */
	public void setHint(String hint){
		if(m_surfaceHolder==null)return;
		
		synchronized(m_surfaceHolder){
		    try {
		        m_canvas = m_surfaceHolder.lockCanvas(null);
		        m_canvas.drawColor(Color.BLACK);
		        Paint p = new Paint();
		        p.setColor(Color.WHITE);
		        p.setTextSize(25);
		        p.setTextAlign(Paint.Align.CENTER);
		        m_canvas.drawText(hint, m_surfaceHolder.getSurfaceFrame().width()/2, m_surfaceHolder.getSurfaceFrame().height()/2, p);	        
		    } catch (Exception e) {	    	
		    } finally{
		        if(m_canvas != null){
		        	m_surfaceHolder.unlockCanvasAndPost(m_canvas);
		        }
		    }
		}
	}
	
	/**
	 * Frames are dropped until the native parser reports a frame size; the first valid size
	 * allocates the pixel buffer and bitmap once.
	 */
	private void _Render(byte[] In, int InLen){
    	if(m_videoDecodeHandle==-1)return;    		
    	if(m_pixWidth <= 0 || m_pixHeight <= 0){
    		int Val[] = new int[] { 0, 0};
    		MediaDecoder.Sys_VideoParam(m_videoDecodeHandle, In, InLen, Val);
    		// Rejects sizes whose 2-byte-per-pixel buffer would overflow an int; 1920x1080 needs
    		// 4,147,200 bytes, far below the limit.
    		if(Val[0] > 0 && Val[1] > 0 && (long)Val[0] * Val[1] * 2 <= Integer.MAX_VALUE){
            	m_pixWidth = Val[0];
            	m_pixHeight = Val[1];
            	m_pixel = new byte[m_pixWidth * m_pixHeight * 2];
            	m_buffer = ByteBuffer.wrap(m_pixel);
        		for (int i = 0; i < m_pixel.length; i++) {
        			m_pixel[i] = 0;
        		}
        		m_bitmap = Bitmap.createBitmap(m_pixWidth, m_pixHeight, Bitmap.Config.RGB_565);
            }
        } 
    	if(m_pixWidth <= 0 || m_pixHeight <= 0)return;
    	   
		// A positive return means m_pixel now holds a full picture.
		int Len = MediaDecoder.Sys_VideoDecode(m_videoDecodeHandle, In, InLen, m_pixel);
		if(Len > 0){
			if(m_surfaceHolder==null)return;
			
			synchronized(m_surfaceHolder){                
		        try {
		            m_canvas = m_surfaceHolder.lockCanvas(null);
		            m_canvas.drawColor(Color.WHITE);
		            m_bitmap.copyPixelsFromBuffer(m_buffer);
		            // copyPixelsFromBuffer advances the buffer position, so it is rewound here;
		            // otherwise the next frame's copy would find no bytes remaining.
		            m_buffer.clear();
		            // A null source rectangle with the surface frame as destination scales the
		            // whole picture to the surface.
		            m_canvas.drawBitmap(m_bitmap, null, m_surfaceHolder.getSurfaceFrame(), m_paint);
		        } catch (Exception e) {	    	
		        } finally{
		            if(m_canvas != null){
		                m_surfaceHolder.unlockCanvasAndPost(m_canvas);
		            }
		        }
			}
		}
    }
	
	/**
	 * Type 10 payloads are decoded as one block, type 13 payloads as consecutive 32-byte frames;
	 * other types and a closed audio path are ignored.
	 */
	private void _PlayAudio(byte[] In, int InLen, int CodecType){
		if(!m_isOpenAudio)return;

		switch(CodecType){
			case 10:
			{
				byte[] Out = new byte[1024 * 1024];
				int Len = MediaDecoder.Sys_AudioDecode(m_audioDecodeHandle, In, InLen, Out);
				if(Len > 0){
					m_audioTrack.write(Out, 0, Len);
				}
				break;
			}
			case 13:			
			{
				byte[] encodeBuff = new byte[32];
				byte[] decodeBuff = new byte[1024 * 1024];
				int len, frameSize, k=0;
				
				// Example: InLen 96 gives three frames at k = 0, 32, 64; the first frame whose
				// computed size isn't 32 ends the loop and drops the rest.
				len=InLen/32;
				for(int i=0; i<len; i++){
					frameSize = AMR_SIZES[(In[k]>>3) & 0xf] + 1;
					if(frameSize != 32)break;
					
					System.arraycopy(In, k, encodeBuff, 0, frameSize);	
					k += frameSize;
					int count = MediaDecoder.Sys_AudioDecode(m_audioDecodeHandle, encodeBuff, frameSize, decodeBuff);
					if(count > 0){
						m_audioTrack.write(decodeBuff, 0, count);
					}
				}
				break;
			}
			default: break;
		}
	}
	
	/**
	 * Creates a decoder from the codec name (decoded as GB2312) and a mono 16-bit streaming
	 * AudioTrack at the stream's sample rate. An unmatched codec leaves the handle at -1, so audio
	 * stays closed and RealPlay tries again on the next packet.
	 */
	private void OpenAudio(){
		try {
			if(m_mediaDecode!=null && m_audioDecodeHandle==-1){
				String Code = new String(m_mediaStream._STREAM_AV_PARAM.audioParam.codec, "GB2312");
				if(Code.substring(0, 3).equals("AAC")){
					m_audioDecodeHandle = MediaDecoder.Sys_AudioInit(CODEC_ID_AAC, 
																	  m_mediaStream._STREAM_AV_PARAM.audioParam.channels, 
																	  m_mediaStream._STREAM_AV_PARAM.audioParam.samplerate, 
																	  m_mediaStream._STREAM_AV_PARAM.audioParam.bitrate);
				}else if(Code.substring(0, 5).equals("AMRNB")){
					m_audioDecodeHandle = MediaDecoder.Sys_AudioInit(CODEC_ID_AMR_NB, 
																	  m_mediaStream._STREAM_AV_PARAM.audioParam.channels, 
																	  m_mediaStream._STREAM_AV_PARAM.audioParam.samplerate, 
																	  m_mediaStream._STREAM_AV_PARAM.audioParam.bitrate);
				}
			}
			
			// The track survives CloseAudio, which only stops it, so reopening reuses it and just
			// calls play.
			if(m_audioTrack==null){
				if(m_audioDecodeHandle!=-1){
					int min = AudioTrack.getMinBufferSize(m_mediaStream._STREAM_AV_PARAM.audioParam.samplerate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
					m_audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 
												  m_mediaStream._STREAM_AV_PARAM.audioParam.samplerate, 
												  AudioFormat.CHANNEL_OUT_MONO, 
												  AudioFormat.ENCODING_PCM_16BIT, 
												  min, 
												  AudioTrack.MODE_STREAM);					
				}
			}			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		m_isOpenAudio = (m_audioDecodeHandle!=-1);
		if(m_isOpenAudio && m_audioTrack!=null){
			m_audioTrack.play();
		}
	}
	
	/**
	 * Also clears the requested flag, so audio stays off until setAudioFlag(true) is called again.
	 */
	private void CloseAudio(){
		if(m_mediaDecode!=null && m_audioDecodeHandle!=-1){
			MediaDecoder.Sys_AudioRelease(m_audioDecodeHandle);
			m_audioDecodeHandle = -1;			
		}	
		if(m_audioTrack!=null){
			m_audioTrack.stop();
		}
		m_isOpenAudio = false;
		m_isNeedOpenAudio = false;
	}
	
	/**
	 * Returns false when no packet is queued or it is empty, which makes Run sleep; audio is
	 * opened or closed before dispatching on stream type.
	 */
	private boolean RealPlay(){
		if(m_mediaStream==null){
			return false;
		}

		BuffArray.BuffInfo buffInfo = m_mediaStream.ReadOneBuff();
		if(buffInfo==null)return false;
		
		if(buffInfo.getBuff().length <= 0 || buffInfo.getLen() <= 0)return false;
		
		if(m_isNeedOpenAudio){
			if(!m_isOpenAudio){
				OpenAudio();
			}
		}else{
			if(m_isOpenAudio){
				CloseAudio();
			}
		}
		
		switch(m_mediaStream.getType()){
			case 0:{
				return AnalyseData_RTV(buffInfo.getBuff(), buffInfo.getLen());
			}
			case 1:{
				return AnalyseData_VOD(buffInfo.getBuff(), buffInfo.getLen());
			}
			default: break;
		}

		return false;
	}
	
	private boolean AnalyseData_RTV(byte[] buff, int readlen){
		try {
			Struct.StreamHeader sh = new Struct.StreamHeader();
			
			if(sh.ReadFormBuff(buff)==false)return false;
			// The payload after the header must match the header's length field exactly, or the
			// packet is rejected.
			if(readlen - sh.Size() != sh.length)return false;
				
			switch(sh.type){			
				case 10:
				case 13:{//AMR-NB
					byte[] readBuff = new byte[readlen - sh.Size()];	
					System.arraycopy(buff, sh.Size(), readBuff, 0, readBuff.length);
					
					_PlayAudio(readBuff, readBuff.length, sh.type);
					break;
				}
				// Type 12 payloads are accepted and ignored.
				case 12:{
					break;
				}
				// Every type other than 10, 12 and 13 is treated as video.
				default:{		
					byte[] readBuff = new byte[readlen - sh.Size()];	
					System.arraycopy(buff, sh.Size(), readBuff, 0, readBuff.length);
					
					_Render(readBuff, readBuff.length);
					break;
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Buffer layout: FrameHeadInfoEx, then lStreamLen bytes holding a RecordFrame header plus
	 * payload, then ExtraFrameInfo; a stale control flag or a size mismatch rejects the frame.
	 */
	private boolean AnalyseData_VOD(byte[] buff, int readlen){
		try {
			Struct.FrameHeadInfoEx frameHeaderInfo = new Struct.FrameHeadInfoEx();
			if(frameHeaderInfo.ReadFormBuff(buff) == false)return false;
			if(frameHeaderInfo.lControlFlag != m_controlFlag)return false;

			Struct.ExtraFrameInfo extraFrameInfo = new Struct.ExtraFrameInfo();
			if(extraFrameInfo.ReadFormBuff(buff, (int)frameHeaderInfo.lStreamLen+frameHeaderInfo.Size()) == false)return false;	
			
			Struct.RecordFrame recordFrame = new Struct.RecordFrame();
			if(recordFrame.ReadFormBuff(buff, frameHeaderInfo.Size()) == false)return false;
			// lStreamLen covers the RecordFrame header too, so the payload is what remains after
			// it.
			int frameLen = (int)frameHeaderInfo.lStreamLen - recordFrame.Size();
			if(recordFrame.dwSize != frameLen)return false;

			switch((int)recordFrame.dwType){
				case 10:
				case 13:{//AMR-NB
					byte[] readBuff = new byte[frameLen];	
					System.arraycopy(buff, frameHeaderInfo.Size()+recordFrame.Size(), readBuff, 0, readBuff.length);
					
					_PlayAudio(readBuff, readBuff.length, (int)recordFrame.dwType);
					break;
				}
				case 12:{
					break;
				}
				default:{	
					// Progress is taken only from video frames, and the seek bar is touched only
					// when the value changes.
					if(m_progressCode != extraFrameInfo.dwProgressCode){
						m_progressCode = extraFrameInfo.dwProgressCode;						
						SetPosition((int)m_progressCode);
					}
					
					System.out.println("dwProgressCode="+extraFrameInfo.dwProgressCode);
					
					byte[] readBuff = new byte[frameLen];	
					System.arraycopy(buff, frameHeaderInfo.Size()+recordFrame.Size(), readBuff, 0, readBuff.length);
					
					_Render(readBuff, readBuff.length);
					break;
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The stream thread is stopped and joined so it no longer fills the buffer once decoders are
	 * released.
	 */
	private void CloseStream(){
		try {
			if(m_mediaStream!=null){
				m_mediaStream.setStopFlag(true);
				m_mediaStream.join();
				m_mediaStream = null;	
			}
		} catch (InterruptedException e) {			
			e.printStackTrace();
		}
	}

	public boolean PlayControl(int action, int pos) {
		// Only the recorded stream (type 1) supports control.
		if(m_mediaStream.getType()!=1)return false;
		
		switch(action){
			case hcPlayPause:{
				m_isPause = true;
				((StreamVOD)m_mediaStream).m_isPause = true;
				((StreamVOD)m_mediaStream).Control(action, 0, 0);
				break;
			}
			case hcPlayRestart:{
				((StreamVOD)m_mediaStream).Control(action, 0, 0);
				((StreamVOD)m_mediaStream).m_isPause = false;
				m_isPause = false;
				break;
			}
			// Seeking pauses playback, marks the stream as controlling, and empties the queue so
			// old packets are not played after the jump.
			case hcPlayControl:{
				m_isPause = true;
				((StreamVOD)m_mediaStream).m_isControl = true;
				m_mediaStream.ClearDataBuffer();
				
				// Example: the flag goes 3 to 4 and is sent with the request; frames still tagged
				// 3 are rejected. If the request fails it returns to 3, so current frames keep
				// playing.
				m_controlFlag += 1;
				if(((StreamVOD)m_mediaStream).Control(action, pos, m_controlFlag) == false){
					m_controlFlag -= 1;
				}
				((StreamVOD)m_mediaStream).m_isControl = false;
				m_isPause = false;
				break;
			}
			default: return false;
		}
		return true;
	}
	
	/**
	 * No-op without a seek bar or while the user is dragging.
	 */
	private void SetPosition(int pos){
		if(!m_changePosition){
			if(m_progressBar!=null){
				m_currentPosition = pos;
				m_progressBar.setProgress(m_currentPosition);				
			}
		}		
	}
		
	/**
	 * Releasing the thumb seeks to the last reported progress, but only if it differs from the
	 * current position.
	 */
	private void SetSeekBarListener(){
		m_progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {			
			public void onStartTrackingTouch(SeekBar seekBar) {			
				m_changePosition = true;
			}
			
			public void onStopTrackingTouch(SeekBar seekBar) {
				if(m_changePosition && m_currentPosition!=m_movePosition){
					PlayControl(MediaPlayer.hcPlayControl, m_movePosition);					
				}
				m_changePosition = false;
			}
			
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				m_movePosition = progress;
			}
		});
	}

	@Override
	protected void Run() {
		try {
			if(m_isPause){
				MediaPlayer.sleep(20);
				return;
			}	
			if(!RealPlay()){
				MediaPlayer.sleep(20);
				return;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void RunBefore() {	
		setHint("视频连接中...");
		if(m_mediaDecode!=null){
			m_videoDecodeHandle = MediaDecoder.Sys_VideoInit();
		}
		
		if(m_mediaStream!=null){
			m_mediaStream.start();					
		}
		
		if(m_progressBar!=null && m_progressKind==1){
			SetSeekBarListener();
		}
	}

	@Override
	protected void RunAfter() {
		CloseStream();
		
		if(m_mediaDecode!=null && m_videoDecodeHandle!=-1){
			MediaDecoder.Sys_VideoRelease(m_videoDecodeHandle);
		}
		
		CloseAudio();
		if(m_audioTrack!=null){
			m_audioTrack.release();
			m_audioTrack = null;
		}
		SetPosition(0);
	}
}
