#!/usr/bin/env bash
# Builds the stand-in for the native decoder library xg_MediaDecoder_A (config.video.core.MediaDecoder loads it
# with System.loadLibrary): OUTPUT_DIR/libxg_MediaDecoder_A.so from xg_MediaDecoder_A.c, plain gcc for the
# machine it runs on (x86 or Arm).
# Usage: stubs/native/build.sh OUTPUT_DIR
# The JNI headers come from $JAVA_HOME/include (and include/linux); when JAVA_HOME has none, from the JDK of
# the javac on the PATH, else from the first JDK under /usr/lib/jvm that has them.
set -euo pipefail
out=${1:?usage: build.sh OUTPUT_DIR}
here=$(cd "$(dirname "$0")" && pwd)
jdk=${JAVA_HOME:-}
if [ -z "$jdk" ] || [ ! -f "$jdk/include/jni.h" ]; then
    jdk=""
    if command -v javac >/dev/null 2>&1; then
        jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
    fi
    if [ -z "$jdk" ] || [ ! -f "$jdk/include/jni.h" ]; then
        jdk=$(dirname "$(dirname "$(ls /usr/lib/jvm/*/include/jni.h | head -1)")")
    fi
fi
mkdir -p "$out"
gcc -shared -fPIC -O2 -std=c99 -Wall -I"$jdk/include" -I"$jdk/include/linux" -I"$here" \
    -o "$out/libxg_MediaDecoder_A.so" "$here/xg_MediaDecoder_A.c"
echo "built $out/libxg_MediaDecoder_A.so"
