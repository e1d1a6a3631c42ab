#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources). Maven puts no AAR on a class path, so this unpacks
# each AAR listed by dependency:build-classpath: its classes.jar goes into target/classes
# (test-only AARs into target/test-classes) and its res/ into aapt, which writes R.java for the
# app and every AAR package, and target/resources.ap_ (resources, manifest and assets) that
# Robolectric reads through src/test/resources/com/android/tools/test_config.properties.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=()
packages=()
n=0
unpack() { # $1: list file, $2: where the classes go
    local list="$1" dest="$2" aar dir pkg
    [ -s "$list" ] || return 0
    for aar in $(tr ':' ' ' < "$list"); do
        n=$((n + 1))
        dir="$T/aar/$n"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    done
}
unpack "$T/aars-main.txt" "$T/classes"
unpack "$T/aars-test.txt" "$T/test-classes"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" \
    -F "$T/resources.ap_"
