#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, their classes
# into target/classes (the app's) or target/test-classes (test-only), and has aapt make R for the app
# and for each AAR's package, and the resource apk that Robolectric reads.
set -eu
t=target
res=() pkgs=()
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
for aar in $t/aars-all/*.aar; do
    name=$(basename "$aar" .aar) dir=$t/aar/$name
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    out=$t/test-classes
    [ -f "$t/aars-main/$name.aar" ] && out=$t/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 reads no <id name="x"/>
        find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.my.city.app\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/app.ap_" > $t/test-classes/com/android/tools/test_config.properties
rm -rf $t/aars-all $t/aars-main
