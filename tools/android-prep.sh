#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase initialize) after maven-dependency-plugin has
# copied every AAR to target/aars/{main,test}/<groupId>.<artifactId>-<version>.aar
#  1. classes.jar (+ libs/*.jar) of each main AAR -> target/classes, of each test AAR -> target/test-classes
#  2. aapt (v1): R.java for the app and every library package, and the resource APK for Robolectric
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric
#  (and protoc: src/main/proto -> target/generated-sources/protobuf, step 1b)
set -euo pipefail
BASE=$(cd "${1:?project basedir}" && pwd)
T="$BASE/target"
FRAMEWORK="${2:?framework apk/jar for aapt -I}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
ASSETS="$BASE/src/main/assets"
# packages whose code uses the app's own resource table as its R (the SDKs in the tree, and Glassbox's and
# Instabug's R as the code imports them)
APP_R_PACKAGES="com.torvilor.commonaccount:com.lantavia.csdklib:com.torvilor.commonbillingsdk:netgear.support.com.support_sdk:com.clarisite.mobile:com.instabug.all"
GEN="$T/generated-sources/aapt"
mkdir -p "$T/aapt"
AAPT="${AAPT:-aapt}"
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }

# ---- 0. unzip each copied .aar into a directory of its own -------------------
for aar in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  d="${aar%.aar}"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$aar" -d "$d"
    [ -d "$d/res" ] && python3 "$BASE/tools/aapt1-compat.py" "$d/res"
  fi
done

# ---- 1. library classes --------------------------------------------------
# Extracted once into target/aar-classes/{main,test}, then copied into a wiped target/classes and
# target/test-classes on every build: stale app classes left in target/classes (hilt_aggregated_deps,
# processed-root sentinels) would make kapt's Hilt skip generating the components on the next build.
unpack_classes() { # $1 = dir of unpacked AARs, $2 = class output dir
  mkdir -p "$2"
  for d in "$1"/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      stamp="$T/aar-stamps/$(basename "$d")-$(basename "$j").stamp"
      if [ ! -f "$stamp" ] || [ "$j" -nt "$stamp" ]; then
        unzip -qo "$j" -d "$2"
        mkdir -p "$T/aar-stamps"; touch "$stamp"
      fi
    done
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions"
}
unpack_classes "$T/aars/main" "$T/aar-classes/main"
unpack_classes "$T/aars/test" "$T/aar-classes/test"
rm -rf "$T/classes" "$T/test-classes" "$T/kotlin-classes" "$T/kotlin-test-classes" \
       "$T/generated-sources/kapt" "$T/generated-sources/kaptKotlin" "$T/kaptStubs" \
       "$T/generated-test-sources/kapt" "$T/generated-test-sources/kaptKotlin"
mkdir -p "$T/classes" "$T/test-classes"
cp -r "$T/aar-classes/main/." "$T/classes/"
cp -r "$T/aar-classes/test/." "$T/test-classes/"

# the parcelize compiler plugin, for the kotlin-compiler that kotlin-maven-plugin runs
python3 "$BASE/tools/unshade-kotlin-plugin.py" "$T/kotlin-plugins/kotlin-parcelize-compiler.jar"

# ---- 1b. protobuf-lite messages of src/main/proto -> target/generated-sources/protobuf --------------
# Debian's protoc 3.21.12 writes code for the protobuf-javalite 3.21.12 runtime on the class path.
# A message class the tree already holds as source (QrCodeProto, Terms) is the tree's own: its
# generated copy is dropped. src-filter.py adds the directory to the sources both compilers see.
PROTO_GEN="$T/generated-sources/protobuf"
rm -rf "$PROTO_GEN" && mkdir -p "$PROTO_GEN"
if ls "$BASE"/src/main/proto/*.proto >/dev/null 2>&1; then
  command -v protoc >/dev/null || { echo "protoc missing: apt-get install -y protobuf-compiler" >&2; exit 1; }
  protoc -I "$BASE/src/main/proto" --java_out=lite:"$PROTO_GEN" "$BASE"/src/main/proto/*.proto
  while IFS= read -r f; do
    if [ -f "$BASE/src/main/java/$f" ]; then rm "$PROTO_GEN/$f"; fi
  done < <(cd "$PROTO_GEN" && find . -name '*.java' | sed 's|^\./||')
fi

# ---- 2. the sources both compilers see: src/main/java and stubs/java less build-excluded.txt ----
python3 "$BASE/tools/src-filter.py" "$BASE" "$T/src-main"
python3 "$BASE/tools/src-filter.py" "$BASE" "$T/src-test" --test

# ---- 3. aapt ---------------------------------------------------------------
# ids the app's layouts declare with @+id, so that a forward @id/ reference links (aapt2 allowed it)
rm -rf "$T/aapt/app-ids" && python3 "$BASE/tools/aapt1-compat.py" --ids-only "$APP_RES" "$T/aapt/app-ids"
res_args=(-S "$APP_RES")
[ -d "$T/aapt/app-ids" ] && res_args+=(-S "$T/aapt/app-ids")
pkgs=()
for d in "$T"/aars/main/*/; do
  # the old Support Library (5 files use its classes) and android.arch: classes only, their res clash with AndroidX
  case "$(basename "$d")" in com.android.support.*|android.arch.*) continue;; esac
  [ -d "${d}res" ] && res_args+=(-S "${d}res")
  # a library whose R.txt is empty has no resources and its code uses no R class of its own
  if [ -s "${d}R.txt" ] && [ -f "${d}AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p=${d}R.txt")
  fi
done

asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

rm -rf "$GEN" && mkdir -p "$GEN"
[ -n "${ANDROID_PREP_VERBOSE:-}" ] && set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  ${AAPT_EXTRA_ARGS:-} \
  --extra-packages "$APP_R_PACKAGES" \
  -J "$GEN" -F "$T/resources.ap_" --output-text-symbols "$T/aapt"
{ set +x; } 2>/dev/null
# R classes of the libraries: their own symbols only, ids from the app's table
python3 "$BASE/tools/lib-r.py" "$T/aapt/R.txt" "$GEN" "${pkgs[@]}"

# ---- 4. Robolectric -----------------------------------------------------------
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
EOF
[ -z "${ANDROID_PREP_VERBOSE:-}" ] || echo "android-prep: $(ls -d "$T"/aars/main/*/ | wc -l) main AARs, $(ls -d "$T"/aars/test/*/ 2>/dev/null | wc -l) test AARs, ${#pkgs[@]} R packages"
