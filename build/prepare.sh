#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin into target/aars/<scope>/) and runs
# Debian's aapt: R.java for the app and each library package, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"

res_args=()
packages=()
for scope_dir in "$T"/aars/*; do
    [ -d "$scope_dir" ] || continue
    scope=$(basename "$scope_dir")
    dest="$T/classes"
    [ "$scope" = test ] && dest="$T/test-classes"
    for aar in "$scope_dir"/*.aar; do
        [ -f "$aar" ] || continue
        name=$(basename "$aar" .aar)
        out="$T/aar/$name"
        if [ ! -f "$out/.done" ]; then
            rm -rf "$out"; mkdir -p "$out"
            unzip -q -o "$aar" -d "$out"
            for jar in "$out"/classes.jar "$out"/libs/*.jar; do
                [ -f "$jar" ] || continue
                # unzip exits 11 on an empty jar (support-v4): accept it
                unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]
            done
            touch "$out/.done"
        fi
        [ "$scope" = test ] && continue
        if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
            res_args+=(-S "$out/res")
        fi
        if [ -s "$out/R.txt" ]; then
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
            [ -n "$pkg" ] && packages+=("$pkg")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -J "$T/generated-sources/r" --extra-packages "$extra" \
    -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.bill.jn.nm
PROPS
