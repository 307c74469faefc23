#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml); args: <basedir> <build dir>.
# Needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res).
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r" "$OUT/android"

res_args=()
packages=()
# target/aar/<scope>/<groupId>.<artifactId>.aar were copied there by maven-dependency-plugin
for aar in "$OUT"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir="${aar%.aar}/"
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  # AAR classes go where javac and surefire already look; test-scope AARs (androidx.test:monitor,
  # espresso-idling-resource, brought by Robolectric) only onto the test class path
  dest="$OUT/classes"
  if [ "$scope" = test ]; then dest="$OUT/test-classes"; fi
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
  # libraries with resources: aapt compiles their res/ and writes an R class in their package
  if [ "$scope" != test ] && [ -d "${dir}res" ] && [ -n "$(find "${dir}res" -type f -print -quit)" ]; then
    res_args+=(-S "${dir}res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -n1)")
  fi
done

# the SDK modules bundled in the app's own sources read the app's resources through R classes of
# their own packages
packages+=(com.lorbeto.numberkeyboard cn.brisaria.com.uetokensdk cn.com.obtevia)

assets_args=()
if [ -d "$BASE/src/main/assets" ]; then assets_args=(-A "$BASE/src/main/assets"); fi

# App res first: with --auto-add-overlay the first -S wins on a clash.
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I "$FRAMEWORK_RES" \
  -J "$OUT/generated-sources/r" \
  -F "$OUT/android/resources.ap_"

# Robolectric 4.18.1 reads this from the test class path (keys: android_merged_manifest,
# android_resource_apk, android_custom_package).
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/android/resources.ap_
android_custom_package=com.fenlalor.pcn
EOF
echo "prepare-android: ${#packages[@]} libraries with resources, R for: ${packages[*]}"
