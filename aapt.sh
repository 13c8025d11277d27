#!/usr/bin/env bash
# generate-sources step: AARs copied by maven-dependency-plugin -> classes + R.java + resource apk.
# Usage: aapt.sh <project.build.directory>   (run from the project base directory)
set -euo pipefail; shopt -s nullglob
T=$1
FW=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
# R packages that the code names besides the app package, all from src/main/res
pkgs=com.kf.universal.pay.onecar:com.didi.casper.core:com.didi.sdk.business.core.assistantwindow
pkgs+=:com.didi.sdk.business.core.broadorder:com.didi.sdk.business.core.dispatch
pkgs+=:com.didi.sdk.business.core.modesettings:com.didi.sdk.foundation.permission
pkgs+=:com.didi.sdk.foundation.map:com.sdk.address
for aar in "$T"/aar/main/*.aar; do                 # compile + runtime scope AARs
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAR values are written for aapt2; make them acceptable to aapt 1 + API 29 framework-res:
    #  <id name=x/> -> <item type="id" .../>; no format= on android: attrs in styleables;
    #  android:lStar (API 31, androidx.core >= 1.7) -> local attr android_lStar (same R field name).
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then                       # library has R symbols -> needs its own R class
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  fi
done
for aar in "$T"/aar/test/*.aar; do                 # test-only AARs (androidx.test:monitor, ...)
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" classes.jar -d "$d"
  unzip -qo "$d/classes.jar" -d "$T/test-classes"
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
set -x
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$FW" --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/resources.ap_"
{ set +x; } 2>/dev/null
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.peltelin.driver
PROPS
