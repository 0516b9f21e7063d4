#!/bin/sh
# Unzips the AARs that dependency:copy put in target/aars, puts their classes in target/classes,
# and makes R (for the app and each AAR's package) and the resource package with Debian's aapt.
set -e
cd "$(dirname "$0")"
mkdir -p target/aar target/generated-sources/r
res="" packages=""
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --extra-packages "${packages#:}" -F target/physics11.ap_
