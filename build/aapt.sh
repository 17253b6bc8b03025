#!/usr/bin/env bash
# Unpacks each library AAR: its classes go into target/classes, its res/ into one aapt run that
# makes R for the app and for every library package, and the resource table Robolectric loads.
set -euo pipefail
target=$1 gen=$2
cd "$(dirname "$0")/.."
rm -rf "$target/aar-x" "$gen" && mkdir -p "$target/aar-x" "$gen" "$target/classes"
res=() pkgs=()
for aar in "$target"/aars/*.aar; do
  d="$target/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# AARs that only the tests use (Robolectric's) give their classes to the test class path alone.
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$target/aars/$(basename "$aar")" ] && continue
  unzip -q -o -p "$aar" classes.jar > "$target/aar-x/test.jar"
  unzip -q -o "$target/aar-x/test.jar" -d "$target/test-classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$target/zt.ap_"
