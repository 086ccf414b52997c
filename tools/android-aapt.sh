#!/bin/bash
# Unpacks the AARs copied by maven-dependency-plugin, puts their classes on the class path
# (by unpacking classes.jar into target/classes or target/test-classes), runs Debian's aapt
# (v1) to generate R.java for the app and every library with resources, builds the resource
# apk, and writes Robolectric's com/android/tools/test_config.properties.
# Usage: android-aapt.sh <basedir> <build dir> <app package>
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAIN_AARS=$OUT/aar/main       # compile/runtime scope AARs
ALL_AARS=$OUT/aar/all         # all scopes incl. test
UN=$OUT/aar/unpacked
GEN=$OUT/generated-sources/r
CFG=$OUT/generated-test-resources/robolectric/com/android/tools
APK=$OUT/android/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$UN" "$OUT/classes" "$OUT/test-classes" "$CFG" "$(dirname "$APK")"
rm -rf "$GEN"; mkdir -p "$GEN"

RES_ARGS=(); PKGS=()
for f in "$ALL_AARS"/*.aar; do
  n=$(basename "$f" .aar); d=$UN/$n
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$f" -d "$d"
    # aapt v1 does not know the <id name="x"/> tag of newer AARs: rewrite it to <item type="id"/>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id[[:space:]]+name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$d/.unpacked"
  fi
  if [ -f "$MAIN_AARS/$n.aar" ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest"; fi
  done
  if [ -f "$MAIN_AARS/$n.aar" ]; then
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

ASSETS=$BASE/src/main/assets
ASSET_ARGS=(); [ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FW" -J "$GEN" -F "$APK" \
  --custom-package "$APP_PKG" --extra-packages "$EXTRA"

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$ASSETS
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "aapt: R for $APP_PKG + ${#PKGS[@]} library packages, $(find "$GEN" -name R.java | wc -l) R.java files, apk $APK"
