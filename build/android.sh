#!/usr/bin/env bash
# Unpacks every AAR that Maven copied into $1: its classes go to target/classes, its resources are
# linked with the app's into one resource apk and the R classes.
# aapt 1 (Debian) reads older resource syntax, so the AARs' resources are first rewritten to it.
set -euo pipefail
aars=$1 out=$2
args=() pkgs=()
for f in "$aars"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/MANIFEST.MF'; done
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g' {} +
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --custom-package app.resources \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}"):app:base:core:common:resources:kr.pelvara.common" -F "$out/resources.ap_"
