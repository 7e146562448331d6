#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: unpacks the androidx AARs that Maven copied into
# target/aar, their classes onto the class path, and has Debian's aapt make R and
# target/resources.ap_ (manifest, resources, assets) for Robolectric.
set -e
cd "$(dirname "$0")"
res=() packages=()
for aar in target/aar/main/*.aar target/aar/test/*.aar; do
    dir=target/aar/unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [[ $aar == */test/* ]]; then
        unzip -qo "$dir/classes.jar" -d target/test-classes
        continue
    fi
    unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
