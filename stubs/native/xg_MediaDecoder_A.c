/*
 * Stands in for the native decoder library xg_MediaDecoder_A (a codec), loaded by
 * config.video.core.MediaDecoder. It decodes the frames of the video server stand-in
 * (stubs/server/stub/video): the payload after Struct.StreamHeader is "RLE565" =
 * width u16, height u16, then runs of (count u16, pixel u16) covering width * height
 * RGB_565 pixels row by row, all little-endian. MediaPlayer probes the size with
 * Sys_VideoParam, then Sys_VideoDecode fills its width * height * 2 byte buffer with
 * the pixels (RGB_565, little-endian, as Bitmap.copyPixelsFromBuffer takes them).
 * Audio is handed through: the input bytes are taken as 16-bit PCM and copied out.
 * A handle is a pointer to the decoder's state; -1 means none.
 *
 * Build: stubs/native/build.sh OUTPUT_DIR (gives OUTPUT_DIR/libxg_MediaDecoder_A.so).
 */
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#include "config_video_core_MediaDecoder.h"

typedef struct {
    int width;
    int height;
} VideoDecoder;

typedef struct {
    int streamType;
    int streamFormat;
    int sampleBits;
    int samplePerSec;
} AudioDecoder;

static int u16(const unsigned char *p)
{
    return p[0] | p[1] << 8;
}

/* Reads the width and height from the frame header; 0 when the input is too short to hold one
 * or either side is 0. */
static int frame_size(const unsigned char *in, int inLen, int *width, int *height)
{
    if (inLen < 4)
        return 0;
    *width = u16(in);
    *height = u16(in + 2);
    return *width > 0 && *height > 0;
}

/* Expands the runs into out; the number of bytes written, or -1 when the runs do not
 * cover the picture exactly or the output is too small. */
static int decode_rle565(VideoDecoder *d, const unsigned char *in, int inLen, unsigned char *out, int outLen)
{
    int width, height;
    if (!frame_size(in, inLen, &width, &height))
        return -1;
    d->width = width;
    d->height = height;
    long pixels = (long) width * height;
    if (pixels * 2 > outLen)
        return -1;
    long done = 0;
    int pos = 4;
    while (pos + 4 <= inLen) {
        int count = u16(in + pos);
        int pixel = u16(in + pos + 2);
        pos += 4;
        if (done + count > pixels)
            return -1;
        for (int i = 0; i < count; i++, done++) {
            out[done * 2] = (unsigned char) (pixel & 0xFF);
            out[done * 2 + 1] = (unsigned char) (pixel >> 8);
        }
    }
    if (pos != inLen || done != pixels)
        return -1;
    return (int) (pixels * 2);
}

JNIEXPORT jlong JNICALL Java_config_video_core_MediaDecoder_Sys_1VideoInit
  (JNIEnv *env, jclass cls)
{
    VideoDecoder *d = calloc(1, sizeof(VideoDecoder));
    return d == NULL ? -1 : (jlong) (intptr_t) d;
}

JNIEXPORT jint JNICALL Java_config_video_core_MediaDecoder_Sys_1VideoDecode
  (JNIEnv *env, jclass cls, jlong handle, jbyteArray input, jint inLen, jbyteArray output)
{
    VideoDecoder *d = (VideoDecoder *) (intptr_t) handle;
    if (handle == -1 || d == NULL || input == NULL || output == NULL
            || inLen < 0 || inLen > (*env)->GetArrayLength(env, input))
        return -1;
    jint outLen = (*env)->GetArrayLength(env, output);
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, output, NULL);
    int len = decode_rle565(d, (const unsigned char *) in, inLen, (unsigned char *) out, outLen);
    (*env)->ReleaseByteArrayElements(env, output, out, len > 0 ? 0 : JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    return len;
}

JNIEXPORT jint JNICALL Java_config_video_core_MediaDecoder_Sys_1VideoRelease
  (JNIEnv *env, jclass cls, jlong handle)
{
    if (handle == -1 || handle == 0)
        return -1;
    free((VideoDecoder *) (intptr_t) handle);
    return 0;
}

JNIEXPORT jint JNICALL Java_config_video_core_MediaDecoder_Sys_1VideoParam
  (JNIEnv *env, jclass cls, jlong handle, jbyteArray input, jint inLen, jintArray param)
{
    VideoDecoder *d = (VideoDecoder *) (intptr_t) handle;
    if (handle == -1 || d == NULL || input == NULL || param == NULL
            || inLen < 0 || inLen > (*env)->GetArrayLength(env, input)
            || (*env)->GetArrayLength(env, param) < 2)
        return -1;
    unsigned char head[4];
    if (inLen < 4)
        return -1;
    (*env)->GetByteArrayRegion(env, input, 0, 4, (jbyte *) head);
    int width, height;
    if (!frame_size(head, 4, &width, &height))
        return -1;
    d->width = width;
    d->height = height;
    jint size[2] = { width, height };
    (*env)->SetIntArrayRegion(env, param, 0, 2, size);
    return 0;
}

JNIEXPORT jlong JNICALL Java_config_video_core_MediaDecoder_Sys_1AudioInit
  (JNIEnv *env, jclass cls, jint streamType, jint streamFormat, jint sampleBits, jint samplePerSec)
{
    AudioDecoder *d = calloc(1, sizeof(AudioDecoder));
    if (d == NULL)
        return -1;
    d->streamType = streamType;
    d->streamFormat = streamFormat;
    d->sampleBits = sampleBits;
    d->samplePerSec = samplePerSec;
    return (jlong) (intptr_t) d;
}

JNIEXPORT jint JNICALL Java_config_video_core_MediaDecoder_Sys_1AudioDecode
  (JNIEnv *env, jclass cls, jlong handle, jbyteArray input, jint inLen, jbyteArray output)
{
    if (handle == -1 || handle == 0 || input == NULL || output == NULL
            || inLen < 0 || inLen > (*env)->GetArrayLength(env, input))
        return -1;
    jint len = inLen & ~1;
    if (len > (*env)->GetArrayLength(env, output))
        return -1;
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    (*env)->SetByteArrayRegion(env, output, 0, len, in);
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    return len;
}

JNIEXPORT jint JNICALL Java_config_video_core_MediaDecoder_Sys_1AudioRelease
  (JNIEnv *env, jclass cls, jlong handle)
{
    if (handle == -1 || handle == 0)
        return -1;
    free((AudioDecoder *) (intptr_t) handle);
    return 0;
}
