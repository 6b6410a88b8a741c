#!/bin/bash
# Compiles the native stand-ins of stubs/native (stubs/native/wizUl.c) with the machine's cc into
# <target>/native/lib<name>.so, the directory the tests' java.library.path names, for the machine's
# own architecture (x86 or Arm).
# usage: tools/native.sh <basedir> <target dir> <java.home>
set -euo pipefail
base=$1 target=$2 jhome=$3
inc=$jhome/include
[ -f "$inc/jni.h" ] || inc=$(dirname "$(ls /usr/lib/jvm/*/include/jni.h 2>/dev/null | head -1)")
[ -f "$inc/jni.h" ] || { echo "native.sh: no jni.h (install a JDK, e.g. openjdk-17-jdk-headless)" >&2; exit 1; }
command -v cc >/dev/null || { echo "native.sh: no cc (apt-get install gcc libc6-dev)" >&2; exit 1; }
mkdir -p "$target/native"
for src in "$base"/stubs/native/*.c; do
  out=$target/native/lib$(basename "$src" .c).so
  [ "$out" -nt "$src" ] || cc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" "$src" -o "$out"
done
