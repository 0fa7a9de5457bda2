#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# copy-dependencies left in <target>/aar and <target>/aar-test, puts their classes where javac and
# surefire see them, compiles their resources and the app's with Debian's aapt2, and links them
# into <target>/resources.ap_ with R classes in <target>/generated-sources/r.
# androidx.cardview gets no generated R: its R class is src/main/java/androidx/cardview/R.java,
# whose ids src/main/res/values/public.xml pins.
set -euo pipefail
target="$1"
framework=/usr/share/android-framework-res/framework-res.apk
cd "$(dirname "$0")"
rm -rf "$target/aar-unpacked" "$target/res-compiled" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/res-compiled" "$target/generated-sources/r" "$target/classes"

overlays=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$target/res-compiled/$name.zip"
        overlays+=(-R "$target/res-compiled/$name.zip")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        if [ "$package" != androidx.cardview ]; then
            packages+=("$package")
        fi
    fi
done

# AARs that only the tests use (Robolectric's androidx.test) go to the test classes.
mkdir -p "$target/test-classes"
for aar in "$target"/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    if [ ! -f "$target/aar/$name.aar" ]; then
        unzip -qo "$aar" classes.jar -d "$target/aar-unpacked/$name"
        unzip -qo "$target/aar-unpacked/$name/classes.jar" -d "$target/test-classes"
    fi
done

aapt2 compile --dir src/main/res -o "$target/res-compiled/app.zip"
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I "$framework" \
    "${overlays[@]}" -R "$target/res-compiled/app.zip" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    --java "$target/generated-sources/r" -o "$target/resources.ap_"
