#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in target/aars,
# makes R and the resource apk with aapt, and the key, trust store and hosts file that point
# www.pinterest.com at the stand-in on this machine.
set -euo pipefail
cd target
res=() pkgs=()
for a in $(find aars -name '*.aar'); do
  d=aar/${a#aars/}; out=classes
  case $a in aars/androidx/test/*) out=test-classes;; esac
  rm -rf "$d"; mkdir -p "$d" "$out"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ $out = classes ] && [ -d "$d/res" ] && res+=(-S "$d/res") && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p gen test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J gen -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$(cd ..; pwd)/src/main/AndroidManifest.xml" "$PWD/resources.ap_" \
  > test-classes/com/android/tools/test_config.properties
printf '127.0.0.1 www.pinterest.com localhost\n' > hosts
if [ ! -f trust.p12 ]; then
  keytool -genkeypair -keyalg RSA -alias pin -dname CN=www.pinterest.com -ext SAN=dns:www.pinterest.com \
    -validity 3650 -keystore key.p12 -storetype PKCS12 -storepass changeit
  keytool -exportcert -alias pin -keystore key.p12 -storepass changeit -file pin.crt
  keytool -importcert -noprompt -alias pin -file pin.crt -keystore trust.p12 -storetype PKCS12 -storepass changeit
fi
