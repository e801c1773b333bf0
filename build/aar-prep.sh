#!/usr/bin/env bash
# Turns the project's AAR dependencies into something javac/Robolectric can use, then runs aapt.
# Called by Maven (exec-maven-plugin, phase generate-sources) as:
#   bash build/aar-prep.sh <target-dir> <main-aar-list-file> <test-aar-list-file>
# The list files are written by maven-dependency-plugin:build-classpath (includeTypes=aar),
# ':'-separated paths in Maven's resolution order (dependents before their dependencies).
set -euo pipefail
T=$1; MAIN_LIST=$2; TEST_LIST=$3
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

res_args=() pkgs=()
n=0
unpack() {  # $1 = aar file, $2 = classes destination
  n=$((n+1)); local f=$1 d="$T/aar/$n-$(basename "$1" .aar)"  # numbered: two deps are called runtime-1.1.1.aar
  unzip -q -o "$f" -d "$d"
  # classes.jar content goes straight into target/classes (or test-classes): on both class paths
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # every library whose R.txt is non-empty gets its own copy of R (same ids as the app's R)
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
}
main_aars=$(tr ':' '\n' < "$MAIN_LIST" | grep -v '^$' || true)
for f in $main_aars; do unpack "$f" "$T/classes"; done
for f in $(tr ':' '\n' < "$TEST_LIST" | grep -v '^$' || true); do
  grep -qxF "$f" <<<"$main_aars" || unpack "$f" "$T/test-classes"
done

asset_args=(); if [ -d src/main/assets ]; then asset_args=(-A src/main/assets); fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"
