/*
 * Sends GBK text messages over a TCP socket behind one of two fixed-width ASCII headers, chosen by
 * the net type, and reads replies framed the same way. Request is the usual entry point: Send
 * writes the header and body, then Read takes the header, parses the body length from it and
 * collects exactly that many bytes before a deadline. Connect must succeed first, because the
 * send, read and buffer-size paths all check m_isConnected.
 */
package config.video.core;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

public class JSocket {
	public static final int NET_TYPE_ZYXF = 0;
	public static final int NET_TYPE_XGJF = 1;

	private Socket m_socket = null;
	private boolean m_isConnected = false;
	/**
	 * Incremented before each XGJF send, so the first header carries session 00000001.
	 */
	private long m_sessionID = 0;
	private int m_netType = NET_TYPE_ZYXF;
	private static final String TAG = "JSocket";

	public JSocket() {
	}

	public void SetNetType(int netType) {
		m_netType = netType;
	}

	/**
	 * Returns true at once if already connected, without comparing the address or port. A
	 * non-positive timeout becomes 5000 ms. Any exception leaves m_isConnected false, and the
	 * method then returns false.
	 */
	public boolean Connect(String address, int port, int millisecond) {
		try {
			if (m_isConnected)
				return true;
			if (m_socket != null)
				DisConnect();

			if (millisecond <= 0)
				millisecond = 5000;

			if (address.isEmpty() || port <= 0)
				return false;

			m_socket = new Socket();
			m_socket.connect(new InetSocketAddress(address, port), millisecond);
			// 设置保持长连接
			m_socket.setKeepAlive(true);

			m_isConnected = true;
		} catch (SocketTimeoutException e) {
			Log.e(TAG, "Connect: " + e.getMessage());
			m_isConnected = false;
		}
		catch (ConnectException e) {
			Log.e(TAG, "Connect: " + e.getMessage());
			m_isConnected = false;
		}
		catch (UnknownHostException e) {
			Log.e(TAG, "Connect: " + e.getMessage());
			m_isConnected = false;
		}
		catch (IOException e) {
			Log.e(TAG, "Connect: " + e.getMessage());
			m_isConnected = false;
		}
		catch (Exception e) {
			Log.e(TAG, "Connect: " + e.getMessage());
			m_isConnected = false;
		}
		return m_isConnected;
	}

	public boolean IsConnected() {
		return m_isConnected;
	}

	public void DisConnect() {
		try {
			m_isConnected = false;
			if (m_socket != null) {
				m_socket.close();
				m_socket = null;
			}
		} catch (IOException e) {
			Log.e(TAG, "DisConnect: " + e.getMessage());
		}
	}

	/**
	 * Returns 1 only when the send went out, a full body arrived in time and it parsed as JSON
	 * into response; otherwise it returns -1.
	 */
	public int Request(String buf, Json response, int millisecond) {
		try {
			if (Send(buf) <= 0)
				return -1;
			
			ByteBuffer respBuffer = Read(millisecond);
			if (respBuffer == null)
				return -1;
			
			if (response.fromString(new String(respBuffer.array(), "GBK")))
				return 1;
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "Request: " + e.getMessage());
		}
		return -1;
	}

	/**
	 * The length field counts the GBK bytes of the message plus its trailing newline. For example,
	 * in ZYXF mode "{}" is 3 bytes, so the header is "ZYXF0001" followed by "0000000000000003", 24
	 * characters in all. An XGJF header is 40 characters: the tag, an 8-digit session id, 16
	 * zeros, then the 8-digit length.
	 */
	public int Send(String buffer) {
		try {
			byte[] bts = (buffer + "\n").getBytes("GBK");
			String val = String.valueOf(bts.length);

			String head = "";
			if (m_netType == NET_TYPE_XGJF) {
				m_sessionID++;
				head += "XGJF0001" + PadLeft(String.valueOf(m_sessionID), 8, '0');
				head += StringOfChar('0', 15);
				head += "0";
				head += PadLeft(val, 8, '0');
			}
			else {
				head += "ZYXF0001" + PadLeft(val, 16, '0');
			}

			head += buffer + "\n";
			val = head;
			return _SendData(val.getBytes("GBK"), val.getBytes("GBK").length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * The header length must match what Send writes: 24 for ZYXF with the length in characters 8
	 * to 24, and 40 for XGJF with it in characters 32 to 40. A wrong tag leaves data_len at 0 and
	 * returns null, and a non-numeric length also returns null.
	 */
	public ByteBuffer Read(int millisecond) {
		try {
			int head_len = 0;
			if (m_netType == NET_TYPE_XGJF)
				head_len = 40;
			else
				head_len = 24;
			ByteBuffer head = ByteBuffer.allocate(head_len);
			int rc = _ReadData(head, head_len, millisecond);
			if (rc > 0 && rc == head_len) {
				String s = new String(head.array(), "GBK");

				int data_len = 0;
				if (m_netType == NET_TYPE_XGJF) {
					if (s.substring(0, 8).equals("XGJF0001"))
						data_len = Integer.parseInt(s.substring(32, 40));
				}
				else {
					if (s.substring(0, 8).equals("ZYXF0001")) {
						String val = s.substring(8, 24);
						data_len = Integer.parseInt(val);
					}
				}
				if (data_len <= 0)
					return null;
				// 按块读取，缓冲区随实际收到的数据增长
				long deadline = System.currentTimeMillis() + (millisecond <= 0 ? 10000 : millisecond);
				ByteArrayOutputStream received = new ByteArrayOutputStream();
				int left_len = data_len;
				while (left_len > 0) {
					long remain = deadline - System.currentTimeMillis();
					if (remain <= 0)
						break;
					// Chunks are at most 64 KiB, so a 150000-byte body is read as 65536, 65536 and
					// 18928 bytes. A short chunk ends the loop, and the method returns null.
					int chunk_len = Math.min(left_len, 64 * 1024);
					ByteBuffer part = ByteBuffer.allocate(chunk_len);
					rc = _ReadData(part, chunk_len, (int) Math.min(remain, Integer.MAX_VALUE));
					if (rc > 0)
						received.write(part.array(), 0, rc);
					if (rc != chunk_len)
						break;
					left_len -= rc;
				}
				if (left_len == 0 && received.size() == data_len) {
					ByteBuffer body = ByteBuffer.allocate(data_len);
					body.put(received.toByteArray());
					return body;
				}
			}
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "Read: " + e.getMessage());
		} catch (NumberFormatException e) {
			Log.e(TAG, "Read: " + e.getMessage());
		}
		return null;
	}

	private int _SendData(byte[] buffer, int len) {
		try {
			if (!m_isConnected)
				return -1;
			m_socket.getOutputStream().write(buffer, 0, len);
			m_socket.getOutputStream().flush();
			return 1;
		} catch (IOException e) {
			Log.e(TAG, "_SendData: " + e.getMessage());
		}
		return -1;
	}

	/**
	 * Polls available() every 5 ms and never reads more than the bytes still wanted, so bytes of a
	 * following frame stay in the stream. Returns buffer.position(), the bytes actually stored,
	 * which is less than len after a timeout, disconnect or error.
	 */
	private int _ReadData(ByteBuffer buffer, int len, int millisecond) {
		try {
			int left_len = len;
			byte[] buffs = null;
			int total_len = 0;
			int rc = 0;

			if (millisecond <= 0)
				millisecond = 10000;
            double curtime = System.currentTimeMillis();

			while (left_len > 0 && m_isConnected && m_socket.isConnected()) {
                double newtime = System.currentTimeMillis();
				if (newtime - curtime >= millisecond)
					break;
				rc = m_socket.getInputStream().available();
				if (rc <= 0) {
					Thread.sleep(5);
					continue;
				}

				total_len = (rc > left_len) ? left_len : rc;
				buffs = new byte[total_len];
				rc = m_socket.getInputStream().read(buffs, 0, total_len);
				if (rc <= 0)
					break;
				buffer.put(buffs, 0, rc);
				left_len -= rc;
			}
			
		} catch (IOException e) {
			Log.e(TAG, "_ReadData: " + e.getMessage());
		} catch (InterruptedException e) {
			Log.e(TAG, "_ReadData: " + e.getMessage());
		}
		// 返回实际读到的字节数
		return buffer.position();
	}
	
	public int Available() {
		try {
			if (!m_isConnected)
				return -1;
			return m_socket.getInputStream().available();
		} catch (SocketException e) {
			Log.e(TAG, "Available: " + e.getMessage());
		} catch (IOException e) {
			Log.e(TAG, "Available: " + e.getMessage());
		}
		return -1;
	}
	
	public void SetReceiveBufferSize(int size) {
		try {
			if (!m_isConnected)
				return;
			m_socket.setReceiveBufferSize(size);
		} catch (SocketException e) {
			Log.e(TAG, "SetReceiveBufferSize: " + e.getMessage());
		}
	}
	/**
	 * Values longer than len are cut to their first len characters; for example, session 123456789
	 * padded to 8 becomes "12345678".
	 */
	private String PadLeft(String val, int len, char ch) {
		try {
			if (val.length() >= len)
				return val.substring(0, len);
			return StringOfChar(ch, len - val.length()) + val;
		} catch (Exception e) {
			Log.e(TAG, "PadLeft: " + e.getMessage());
		}
		return "";
	}

	private String StringOfChar(char ch, int len) {
		try {
			char[] chars = new char[len];
			for (int i = 0; i < chars.length; i++)
				chars[i] = ch;
			return String.valueOf(chars);
		} catch (Exception e) {
			Log.e(TAG, "StringOfChar: " + e.getMessage());
		}
		return "";
	}
}
