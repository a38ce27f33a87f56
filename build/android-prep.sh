#!/usr/bin/env bash
# Runs in generate-sources (maven-antrun-plugin). Needs: aapt + android-framework-res (Debian), unzip or a JDK's jar.
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/ into target/aar/<name>/
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, which is on the compile
#     class path of kotlinc and javac and on surefire's test class path
#  3. links the app's resources with the resources of every AAR (aapt v1 against framework-res, API 29),
#     generates R.java for the app package and for every AAR package (--extra-packages),
#     writes the resources APK and Robolectric's test_config.properties.
# usage: android-prep.sh <project basedir> <project build dir>
set -euo pipefail
shopt -s nullglob
BASEDIR=$(cd "$1" && pwd)
TARGET=$(mkdir -p "$2" && cd "$2" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
AAR_FILES=$TARGET/aar-files
AAR_DIR=$TARGET/aar
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
APP_SRC=$BASEDIR/src/main/java
TEST_CONFIG_DIR=$TARGET/test-classes/com/android/tools

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

extract() { # extract <zip> <dest dir> [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -q -o "$zip" "$@" -d "$dest" 2>/dev/null || [ $? -eq 11 ]
  else (cd "$dest" && jar xf "$zip" "$@"); fi
}

# 1 + 2: unpack the AARs and merge their classes (once per AAR; 'mvn clean' starts over)
mkdir -p "$AAR_DIR" "$CLASSES"
n=0
for aar in "$AAR_FILES"/*.aar; do
  name=$(basename "$aar" .aar)
  d=$AAR_DIR/$name
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; extract "$aar" "$d"
  # aapt v1 does not read two aapt2-era spellings that AARs use in res/values*:
  #   <id name="x"/>                        -> <item type="id" name="x"/>
  #   <attr format="..." name="android:x"/> -> <attr name="android:x"/> (a framework attr's format can't be redefined)
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    # aapt v1 rejects a forward reference @id/x to an id that a later file or element creates:
    # in layouts, menus, xml, ... every @id/ becomes @+id/ (same id, created if missing)
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && extract "$jar" "$CLASSES"
  done
  touch "$d/.done"; n=$((n+1))
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"
echo "android-prep.sh: unpacked $n new AARs into $AAR_DIR, classes into $CLASSES"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# -S order: the app first (it wins), then the AARs. aapt v1 treats every -S after the first as an
# overlay, so --auto-add-overlay is needed.
res_args=(-S "$APP_RES")
extra=()
for d in $(ls -d "$AAR_DIR"/*/ | sort); do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || continue
  [ "$pkg" = "$app_pkg" ] && continue
  extra+=("$pkg")
done
# Only packages whose R is used get one: R classes of ~90 packages x ~6000 fields cost javac ~30 s.
# Used = named as <pkg>/R$ in an AAR's classes or as <pkg>.R in src/main/java (needs unzip).
# ALL_R=1 generates R for every AAR package.
command -v unzip >/dev/null || ALL_R=1   # the scan reads the jars with unzip -p
if [ "${ALL_R:-0}" != 1 ]; then
  used=$( { for jar in "$AAR_DIR"/*/classes.jar "$AAR_DIR"/*/libs/*.jar; do
              [ -f "$jar" ] && unzip -p "$jar" '*.class' 2>/dev/null | grep -a -o -E '([A-Za-z0-9_]+/)+R[$]' | sed 's#/R[$]$##; s#/#.#g'
            done | awk '{ print; print substr($0, 2) }'  # a class file's length byte may precede the name
            grep -r -o -h -E '\b([a-z][A-Za-z0-9_]*[.])+R\b' "$APP_SRC" | sed -E 's/[.]R$//'
          } | sort -u )
  extra=($(comm -12 <(printf '%s\n' "${extra[@]}" | sort -u) <(printf '%s\n' "$used")))
fi
extra_list=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN" "$TEST_CONFIG_DIR"

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" --extra-packages "$extra_list" \
  -F "$APK"


# The sources that are built: src/main/java less the files that build/excluded.txt names (one path
# relative to src/main/java a line; '#' starts a comment), laid out as links in target/main-src.
SRC=$TARGET/main-src
rm -rf "$SRC"; cp -rs "$APP_SRC" "$SRC"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASEDIR/build/excluded.txt" | while IFS= read -r f; do
  [ -n "$f" ] && rm -rf "$SRC/$f"
done

# Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; android_merged_resources
# and android_merged_assets are no longer read (assets come from the APK, aapt -A).
cat > "$TEST_CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
EOF
echo "android-prep.sh: R for $app_pkg + ${#extra[@]} library packages; APK $APK"
