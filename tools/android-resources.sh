#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the classes of the AAR dependencies on the class
# path, compiles and links the app's resources with Debian's aapt2 into R.java and the resource
# package that Robolectric reads, and makes the TLS key store of the stub servers (stubs/).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r
unpack() { # aar, class folder
  local dir=$T/aar-x/$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  true
}
res_args=(); packages=()
for aar in $T/aar/main/*.aar; do
  unpack "$aar" $T/classes
  dir=$T/aar-x/$(basename "$aar" .aar)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/aar-res/$(basename "$aar" .aar).zip"
    res_args+=(-R "$T/aar-res/$(basename "$aar" .aar).zip")
  fi
done
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done
aapt2 compile --dir src/main/res -o $T/app-res.zip
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml "${res_args[@]}" -R $T/app-res.zip \
  -A src/main/assets -I $FRAMEWORK --java $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=selnolin.oraculodiosas.tarotdiosas
PROPS
if [ ! -f $T/stub-tls.p12 ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-servers \
    -ext SAN=dns:apps.example,dns:wallpapers.example -keystore $T/stub-tls.p12 -storetype PKCS12 \
    -storepass stubpass -keypass stubpass >/dev/null 2>&1
fi
