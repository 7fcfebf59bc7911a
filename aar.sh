#!/usr/bin/env bash
# Run by the build in target/: unpacks each AAR that Maven copied into aar/, puts its jars' classes
# in classes/ (test-scope ones in test-classes/), links the app's and the AARs' resources with
# Debian's aapt into r/ (R.java) and resources.ap_, and tells Robolectric where they are.
set -e
top=$(dirname "$0")
for a in $(find aar -name '*.aar'); do
  d=$PWD/${a%.aar}
  o=$PWD/classes
  case $a in aar/test/*) o=$PWD/test-classes ;; esac
  mkdir -p "$d" "$o"
  (cd "$d" && jar xf "$d.aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ ! -f "$j" ] || (cd "$o" && jar xf "$j")
  done
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$top/src/main/res" \
  $(find aar/main -type d -name res -prune -printf '-S %p ') \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout \
  -J r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.brivaro\n' \
  "$top/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
