#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes), makes R for the app
# and for every AAR package with aapt, packs the resources and assets into target/resources.ap_, and
# writes the test config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
sumber=(-S src/main/res)
paket=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sumber+=(-S "$d/res")
    paket+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
ekstra=$(IFS=:; echo "${paket[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${sumber[@]}" \
  --extra-packages "$ekstra" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dalnenix.mudikasikpr
PROP
