#!/usr/bin/env bash
# Build step run by Maven before compiling (see pom.xml):
#  1. mirrors src/main/java into target/src, without the folders named in $1 (the pom's excludes list);
#  2. puts each AAR's classes on the class path (target/classes) and keeps its res/ and package name;
#  3. mends what Debian's aapt (API 29) rejects in those library resources;
#  4. runs aapt: R.java for the app and for each library package, and the resource apk;
#  5. writes the test_config.properties that Robolectric reads;
#  6. generates the Java of src/main/proto with protoc (lite).
set -euo pipefail
excludes=${1:-}
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf "$T/src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
  for x in $excludes; do case "$f" in "$x"/*|"$x") continue 2;; esac; done
  mkdir -p "$T/src/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/src/$f"
done

# 2. AARs
mkdir -p "$T/classes" "$T/aar-res"
pkgs=()
resdirs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-res/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qq -o "$aar" classes.jar "libs/*.jar" "res/*" AndroidManifest.xml -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # classes, and the Kotlin module files through which kotlinc finds top-level functions
      [ -f "$j" ] && { unzip -qq -o "$j" -x 'META-INF/*' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]; }
      [ -f "$j" ] && { unzip -qq -o "$j" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]; }
    done
    # 3. mends, on the unpacked library resources only
    [ -d "$dir/res" ] && python3 tools/mend-aar-res.py "$dir/res"
    touch "$dir/.unpacked"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ]; then resdirs+=(-S "$dir/res"); fi
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

# 4. aapt
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
# the library code reads ColorStateListItem_android_lStar: alias it to the lStar index
find "$T/generated-sources/r" -name R.java | xargs perl -pi -e \
  's/^(\s*public static (?:final )?int )ColorStateListItem_lStar(\s*=\s*\d+;)/$1ColorStateListItem_lStar$2\n$1ColorStateListItem_android_lStar$2/'

# aapt1 has no navigation type: the graphs are in res/xml; give R the navigation class the code names
perl -0pi -e 's/(    public static final class xml \{\n)(.*?)(    \}\n)/$1$2$3    public static final class navigation {\n$2    }\n/s' \
  "$T/generated-sources/r/us/zoom/contactscenter/R.java"

# 5. Robolectric's binary resource mode
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=us.zoom.contactscenter
EOF

# 6. protobuf
rm -rf "$T/generated-sources/proto" && mkdir -p "$T/generated-sources/proto"
if ls src/main/proto/*.proto >/dev/null 2>&1; then
  protoc -Isrc/main/proto --java_out=lite:"$T/generated-sources/proto" src/main/proto/*.proto
fi
