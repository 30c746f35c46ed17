#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (main AARs into
# target/classes, test AARs into target/test-classes), and has Debian's aapt make R for the app
# and each library package, and the resource package (.ap_) Robolectric loads.
# Usage: aapt.sh AAR_DIR GEN_DIR TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
aars=$1 gen=$2 target=$3 framework=$4
main=$(cd "$(dirname "$0")/.." && pwd)/src/main
res_args=() packages=()
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    case "$(basename "$aar")" in
        androidx.test.*) classes="$target/test-classes" ;;
        *) classes="$target/classes"
           [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
           packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)") ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
    -A "$main/assets" -I "$framework" -J "$gen" -F "$target/urdukeyboard.ap_" --extra-packages "$extra"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/urdukeyboard.ap_" \
    "$main/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"
