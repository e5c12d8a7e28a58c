#!/bin/bash
# Unpacks the AARs' classes onto the class path and links the app's res with the libraries' res
# through Debian's aapt: R.java for the app and each library package, and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for f in $T/aar-files/*; do
    name=$(basename "${f%.*}")
    if [ ! -d "$T/aar/$name" ] || [ "$f" -nt "$T/aar/$name" ]; then
        rm -rf "$T/aar/$name" && mkdir -p "$T/aar/$name"
        (cd "$T/aar/$name" && jar xf "$OLDPWD/$f")
        # aapt v1 reads ids only in the <item type="id"> form
        [ -d "$T/aar/$name/res/values" ] && sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' "$T/aar/$name"/res/values/*.xml
    fi
done
RES=()
PKGS=()
for d in $T/aar/*/; do
    d=${d%/}
    name=$(basename "$d")
    if [ -f "$d/classes.jar" ]; then
        dest=$T/classes
        # androidx.test AARs come with Robolectric: test class path only
        case "$name" in monitor|espresso-idling-resource) dest=$T/test-classes ;; esac
        (cd "$dest" && jar xf "$OLDPWD/$d/classes.jar" && rm -rf META-INF/MANIFEST.MF)
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# TUIKit stand-ins read their resources through their own R (com.tencent.qcloud.tim.uikit.R)
PKGS+=(com.tencent.qcloud.tim.uikit)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    "${ASSETS[@]}" -I "$FW" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$EXTRA"
