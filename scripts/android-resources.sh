#!/bin/sh
# Run by exec-maven-plugin from the project folder, after maven-dependency-plugin has copied
# the AARs to target/aar/compile and target/aar/test: unpacks their code, makes R with aapt,
# and writes the resource config that Robolectric reads from the test class path.
set -eu
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

for a in $T/aar/*/*.aar; do
  d=${a%.aar}; unzip -qo "$a" -d "$d"
  case $a in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
done

res= pkgs=
for d in $T/aar/compile/*/; do
  [ -d "${d}res" ] && res="$res -S ${d}res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${pkgs#:}"

cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.melrilix.jomakhoroch
P
