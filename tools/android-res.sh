#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs of
# the dependency graph to target/aars (compile/runtime scope) and target/test-aars (test scope).
#  - unpacks every AAR and puts its classes.jar (+ libs/*.jar) into target/classes
#    (test-scope AARs, e.g. Robolectric's androidx.test:monitor, into target/test-classes),
#    so javac, kotlinc and surefire all see them;
#  - runs Debian's aapt (aapt1, v10) over src/main/res + every AAR's res/ against API-29
#    framework-res, writing R.java for the app package, the --extra-packages and each AAR's
#    package, and target/resources.ap_ (the binary resource apk Robolectric loads).
# usage: android-res.sh <basedir> <builddir> <extra-packages, colon separated>
set -euo pipefail
BASE=$1 OUT=$2 EXTRA_PACKAGES=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "need Debian packages aapt and android-framework-res: apt-get install aapt android-framework-res" >&2; exit 1; }

unpack() {  # <aar> <classes dir>; echoes the unpacked directory
  local dir=${1%.aar} jar
  rm -rf "$dir" && unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  echo "$dir"
}

mkdir -p "$OUT/classes" "$OUT/test-classes"
for aar in "$OUT"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$OUT/test-classes" >/dev/null; done

res_args=() packages=$EXTRA_PACKAGES
for aar in "$OUT"/aars/*.aar; do
  [ -f "$aar" ] || continue
  dir=$(unpack "$aar" "$OUT/classes")
  [ -d "$dir/res" ] || continue
  # aapt1 rejects two aapt2-isms found in AndroidX values files: the <id name=".."/> tag, and
  # re-declaring the format of a framework attr (<attr format="float" name="android:alpha"/>).
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  # aapt2 takes a layout's forward reference to an id declared further down; aapt1 wants @+id there.
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
  packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)"
done

mkdir -p "$OUT/generated-sources/r"
# The app's assets (src/main/assets: e.g. the city list) go into resources.ap_ as in an APK.
assets_args=()
if [ -d "$BASE/src/main/assets" ]; then assets_args=(-A "$BASE/src/main/assets"); fi
# The first -S wins (app res overrides library res); --auto-add-overlay lets the later -S dirs
# add resources the app does not have.
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res_args[@]}" \
  "${assets_args[@]}" -I "$FRAMEWORK" -J "$OUT/generated-sources/r" --extra-packages "$packages" \
  -F "$OUT/resources.ap_"
