#!/bin/bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path,
# makes R for the app and every AAR package with Debian's aapt, the resources file Robolectric reads
# (with the assets), and the test config that points Robolectric at them.
set -e
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aar"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
if [ ! -f "$target/classes/.aar-classes" ]; then
  for aar in $(find "$aars" -name '*.aar'); do
    dir="${aar%.aar}"
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" > /dev/null
    done
  done
  touch "$target/classes/.aar-classes"
fi
args=(-S "$base/src/main/res")
packages=()
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
  dir="$(dirname "$manifest")"
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  args+=(-S "$dir/res")
  packages+=("$pkg")
done
# The assets: src/main/assets plus the wallet pages' ethers bundle from the npm package
# (package.json; npm ci fetches it when node_modules is missing)
[ -d "$base/node_modules/ethers" ] || (cd "$base" && npm ci)
rm -rf "$target/assets" && mkdir -p "$target/assets/Wap/Application"
cp -r "$base/src/main/assets/." "$target/assets/"
cp "$base/node_modules/ethers/dist/ethers.umd.min.js" "$target/assets/Wap/Application/"
args+=(-A "$target/assets")
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.dalnerio.otbank
PROPS
