#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the support library AARs so javac and Robolectric see
# their classes, then has Debian's aapt build R and the resource package Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
base=$(pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar dir> <classes dir>
    for aar in "$target/aar/$1"/*.aar; do
        [ -e "$aar" ] || continue
        out=$target/aar/$1/$(basename "$aar" .aar)
        rm -rf "$out"
        unzip -q -o "$aar" -d "$out"
        for jar in "$out/classes.jar" "$out"/libs/*.jar; do
            [ -e "$jar" ] || continue
            # support-v4's classes.jar holds only META-INF: unzip says 11, nothing matched.
            unzip -q -o "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
        done
    done
}
mkdir -p "$target/classes" "$target/test-classes"
unpack main "$target/classes"
unpack test "$target/test-classes"

res=(-S src/main/res)
packages=()
for dir in "$target/aar/main"/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=app.calmerel.smseedsearch
PROPS
