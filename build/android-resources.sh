#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/dependency, makes R and the resource package with Debian's
# aapt, tells Robolectric where that package is, and adds the Java stand-ins of stubs/ to R's sources.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(); packages=()
for aar in $t/dependency/*.aar; do
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes; done
    if [ -d "$d/res" ]; then
        # aapt 1 reads no <id name=".."/>
        grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/klikinapp.ap_
echo "android_resource_apk=$PWD/$t/klikinapp.ap_" > $t/test-classes/com/android/tools/test_config.properties
cp -r stubs/com $t/generated-sources/r/
