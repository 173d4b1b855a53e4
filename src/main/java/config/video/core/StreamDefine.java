/*
 * Base class for stream threads feeding MediaPlayer: it holds the socket, the stream's audio/video
 * parameters and a BuffArray queue that the player drains through ReadOneBuff and empties on seek
 * through ClearDataBuffer.
 */
package config.video.core;

public abstract class StreamDefine extends ThreadDefine{	
	protected JSocket m_socket = null;
	protected Struct.STREAM_AV_PARAM _STREAM_AV_PARAM = null;
	protected BuffArray m_buffArray = null;
	
	protected String m_address = "";   
	protected int m_port = -1;			
	protected String m_taskId = ""; 
	/**
	 * -1 until a subclass sets it; MediaPlayer parses type 0 as a live stream and type 1 as a
	 * recorded one.
	 */
	protected int m_type = -1;   
	
	protected MediaPlayer m_mediaPlayer = null;
	
	protected StreamDefine(String taskId, String address, int port){
		m_socket = new JSocket();
		_STREAM_AV_PARAM = new Struct.STREAM_AV_PARAM();
		m_buffArray = new BuffArray();
		
		this.m_taskId = taskId;
		this.m_address = address;
		this.m_port = port;
	}
	
	public int getType(){
		return m_type;
	}
	
	public void ClearDataBuffer(){
		if(m_buffArray!=null){
			m_buffArray.Clear();
		}
	}
	
	public BuffArray.BuffInfo ReadOneBuff(){
		if(m_buffArray!=null){
			return m_buffArray.ReadOneBuff();
		}
		return null;
	}
}
