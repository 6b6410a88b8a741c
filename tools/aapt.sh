#!/bin/bash
# Compiles the app's res/ together with the res/ of every AAR (list written by
# tools/aars.groovy) with Debian's aapt (package "aapt"), linking against Debian's
# framework-res.apk (package "android-framework-res"):
#   target/generated-sources/aapt/<package>/R.java     the app's R, also under each extra package
#   target/aapt/R.txt                                    every symbol with its final id (for tools/rclasses.groovy)
#   target/aapt/resources.ap_                            binary manifest + resources.arsc + res/ + assets/, what Robolectric loads
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
# usage: tools/aapt.sh <basedir> <target dir> <app package> <extra packages a:b:c> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 pkg=$3 extra=$4 framework=$5
list=$target/aars/aapt-libs.txt
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "aapt.sh: installing Debian's aapt and android-framework-res" >&2
    (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res) >&2
  else
    echo "aapt.sh: missing: apt-get install aapt android-framework-res" >&2; exit 1
  fi
fi

res_args=()
while read -r kind _pkg res _symbols; do
  [ "$kind" = lib ] && [ "$res" != - ] && res_args+=(-S "$res")
done < "$list"
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
res_dirs=()
[ -d "$base/src/main/res" ] && res_dirs=(-S "$base/src/main/res")

gen=$target/generated-sources/aapt out=$target/aapt
rm -rf "$gen" && mkdir -p "$gen" "$out" "$target/test-classes/com/android/tools"
# -S: first folder wins on a clash (the app's own res/ first); --auto-add-overlay: take what only a library has
{ aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_dirs[@]}" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$gen" --output-text-symbols "$out" \
  -F "$out/resources.ap_" 2>&1; } | { grep -v "^nothing matches overlay file" || true; }

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
