#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: the AARs' classes on the class path,
# R and the resource APK from aapt (Debian's), the sources less tools/pending.txt,
# and the test_config.properties through which Robolectric finds the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
mkdir -p $t/classes $t/aar-res $t/generated-sources/r

asm=~/.m2/repository/org/ow2/asm/asm/9.11.1/asm-9.11.1.jar:~/.m2/repository/org/ow2/asm/asm-commons/9.11.1/asm-commons-9.11.1.jar
pkgs=()
res=()
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  if [ ! -f "$dir/.done" ] || [[ $name == refresh-* && ! -f $dir/.jetified ]]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # the refresh-layout AARs still name the old support library: renamed to AndroidX, as Jetifier does
    if [[ $name == refresh-* ]]; then java -cp "$asm" tools/Jetify.java "$dir/classes.jar" && touch "$dir/.jetified"; fi
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d $t/classes
    if [ -d "$dir/res" ]; then
      # aapt 1 (API 29 framework) cannot read a few forms newer AARs use
      find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr\s[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$extra"

# the sources that compile: src/main/java less the pending list
rm -rf $t/generated-sources/app
cp -r src/main/java $t/generated-sources/app
{ grep -v '^\s*\(#\|$\)' tools/pending.txt || true; } | while read -r f; do rm -f "$t/generated-sources/app/$f"; done

mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.pritania
PROPS
