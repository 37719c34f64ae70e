#!/bin/sh
# Android resource step for a Maven build (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources as: sh build/android-res.sh BASEDIR TARGET
# Input:  TARGET/aar/all.txt, TARGET/aar/main.txt: ':'-separated paths of the AARs in ~/.m2
#         (all scopes / compile+runtime), written by maven-dependency-plugin:build-classpath.
# Output: AAR classes -> TARGET/classes (main AARs) or TARGET/test-classes (test-only AARs)
#         R.java for the app and each library package -> TARGET/generated-sources/r
#         TARGET/android/resources.ap_ (resources.arsc, binary manifest, res/, assets/)
#         TARGET/test-classes/com/android/tools/test_config.properties (read by Robolectric)
set -eu
B=$1; T=$2
APP_PKG=com.selnorel
FW=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res (API 29)
X=$T/aar/x
# start clean: no stale classes of an older AAR version; javac recompiles anyway (R.java is new)
rm -rf "$X" "$T/generated-sources/r" "$T/classes" "$T/test-classes" "$T/android"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/android"
unz() { if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi; }
MAIN=$(cat "$T/aar/main.txt")
RES=""; PKGS=""
for aar in $(tr ':' ' ' < "$T/aar/all.txt"); do
  d=$X/$(basename "$aar" .aar)
  unz "$aar" "$d"
  case ":$MAIN:" in *":$aar:"*) out=$T/classes ;; *) out=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$out"; fi; done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  # a library needs its own R class when its R.txt lists anything
  if [ -s "$d/R.txt" ]; then
    PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
PKGS=$(echo $PKGS | tr ' ' '\n' | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
ASSETS=""; if [ -d "$B/src/main/assets" ]; then ASSETS="-A $B/src/main/assets"; fi
# app res first: on a clash the first -S wins; --auto-add-overlay lets library-only resources in
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES $ASSETS \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$PKGS" \
  -F "$T/android/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
