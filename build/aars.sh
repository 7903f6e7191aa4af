#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aars (their classes go to the class paths) and
# compiles the app's and the libraries' resources with Debian's aapt into TARGET/app.ap_ and the
# R classes into TARGET/generated-sources/r. Usage: build/aars.sh TARGET
set -euo pipefail
target=$1
work=$target/aar
gen=$target/generated-sources/r
rm -rf "$work" "$target/aar-test" "$gen"
mkdir -p "$work" "$target/aar-test" "$gen" "$target/classes" "$target/test-classes"

unpack() { # AAR folder, class folder, folder to unpack into
    for aar in "$1"/*.aar; do
        # Test scope repeats the main AARs, whose classes are already on both class paths.
        [ "$2" = "$target/classes" ] || [ ! -e "$target/aars/main/${aar##*/}" ] || continue
        dir=$3/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack "$target/aars/main" "$target/classes" "$work"
unpack "$target/aars/test" "$target/test-classes" "$target/aar-test"

# Library resources, made readable to aapt v1 against framework-res (API 29).
res_args=(-S src/main/res)
packages=()
for dir in "$work"/*/; do
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ -d "$dir/res" ] || continue
    rm -rf "$dir"/res/*-v3[1-5]
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" --extra-packages "$extra" -J "$gen" -F "$target/app.ap_"

# These two R classes are committed as source.
rm "$gen/com/dallalin/app/R.java" "$gen/androidx/recyclerview/R.java"
