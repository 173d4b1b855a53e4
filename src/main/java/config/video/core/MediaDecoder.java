/*
 * Declares native video and audio decoding functions backed by the xg_MediaDecoder_A library. Each
 * Init returns a long handle, which the later Decode, Param and Release calls take.
 */
package config.video.core;

import java.io.Serializable;

public class MediaDecoder implements Serializable {

   private static final long serialVersionUID = 6230371081791053626L;

   public static native long   Sys_VideoInit();
   public static native int    Sys_VideoDecode(long handle, byte[] input, int inLen, byte[] output);
   public static native int    Sys_VideoRelease(long handle);
   public static native int    Sys_VideoParam(long handle, byte[] output, int outLen, int[] param);
   public static native long   Sys_AudioInit(int streamType, int streamFormat, int sampleBits, int samplePerSec);
   public static native int    Sys_AudioDecode(long handle, byte[] input, int inLen, byte[] output);
   public static native int    Sys_AudioRelease(long handle);

   static 
   {
	   // Runs once when the class initializes; if the library cannot be loaded, first use of the
	   // class throws.
	   System.loadLibrary("xg_MediaDecoder_A");
   }
    
}
