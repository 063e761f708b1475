#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) after copy-dependencies put every AAR in target/aars:
#  1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes, where javac and surefire see them
#  2. runs aapt over the app's res + every AAR's res -> R.java for the app and each library, resources.ap_
#  3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
T=${1:-$BASE/target}
AARS=$T/aars X=$T/aars-x OUT=$T/aapt GEN=$T/generated-sources/r CLS=$T/classes
FRAMEWORK=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$GEN" "$OUT" "$X"; mkdir -p "$OUT" "$GEN" "$CLS" "$T/test-classes/com/android/tools"
RES=(-S "$BASE/src/main/res")
PKGS=()
for aar in "$AARS"/*.aar; do
  d="$X/$(basename "$aar" .aar)/"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$CLS"
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$CLS"; done
  if [ -d "$d/res" ]; then
    # aapt1 reads neither <id name="x"/> nor re-declared framework attrs with a format in AGP-built values
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    RES+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p")
done
rm -f "$CLS/META-INF/MANIFEST.MF"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" "${RES[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
EOP
