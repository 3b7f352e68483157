#!/usr/bin/env bash
# Resource pipeline, run by Maven in generate-sources: unpacks each AAR's classes into the build's
# classes folder, builds R (com.melranor65382.app, com.melranor.reference and each AAR's package) and
# resources.ap_ with Debian's aapt, and points Robolectric at them (test_config.properties).
set -euo pipefail
out=${1:-target}
aars="$out/aar"
gen="$out/generated-sources/r"
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/aar-res" "$gen"
res=(-S src/main/res)
pkgs=com.melranor.reference
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-res/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$out/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out/classes"; done
  fi
  # androidx attrs clash with support-compat's in aapt: their res stays out
  case "$name" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.ap_" \
  --extra-packages "$pkgs"
# the first commit holds com.melranor.reference.Manifest itself
rm -f "$gen/com/melranor/reference/Manifest.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.melranor65382.app
EOF
