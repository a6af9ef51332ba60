#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR on the class
# path, makes R (the app's and each AAR's) and the resource package with Debian's aapt, and writes
# Robolectric's test_config.properties for this checkout.
set -euo pipefail
cd "$(dirname "$0")"
base=$(pwd)
t=$base/target
mkdir -p "$t/classes" "$t/aars" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for a in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
res_args=()
pkgs=()
for d in "$t"/aars/*/; do
  dest=$t/classes
  case "$(basename "$d")" in androidx.test*) dest=$t/test-classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]; }
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [ "$dest" = "$t/classes" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.melrario.zstj
PROPS
