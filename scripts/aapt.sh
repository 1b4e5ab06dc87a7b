#!/usr/bin/env bash
# Makes com.evmemex.game.R and the resource apk from src/main/res with Debian's aapt,
# and tells Robolectric where they are (com/android/tools/test_config.properties).
set -e
base=$(cd "$(dirname "$0")/.." && pwd)
out=$base/target
mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" --custom-package com.evmemex.game \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.evmemex.game
PROPS
