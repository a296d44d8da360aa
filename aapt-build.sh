#!/usr/bin/env bash
# Android resource/AAR step for a Maven-only build (called by maven-antrun-plugin, phase generate-sources).
#  1. unpacks every AAR listed by `mvn dependency:list` (main + test scope) into target/aars/
#  2. extracts each main AAR's classes.jar (+ libs/*.jar) into target/classes, test AARs' into target/test-classes
#  3. compiles src/main/res + every AAR's res/ with aapt1 (Debian's aapt 10) against framework-res.apk (API 29):
#     R.java for the app package and for each AAR package (--extra-packages), and target/aapt/resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric (test class path)
# Env: AAPT FRAMEWORK_RES BASEDIR BUILDDIR CLASSES TEST_CLASSES
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${BASEDIR:?}" "${BUILDDIR:?}" "${CLASSES:=$BUILDDIR/classes}" "${TEST_CLASSES:=$BUILDDIR/test-classes}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
AARS="$BUILDDIR/aars"
OUT="$BUILDDIR/aapt"
GEN="$BUILDDIR/generated-sources/r"
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT" "$CLASSES" "$TEST_CLASSES"

# unz ZIP DEST : extract (without jni/ and META-INF/MANIFEST.MF); Info-ZIP unzip if present, else python3
unz() {
  if command -v unzip >/dev/null; then
    local rc=0 msg
    msg=$(unzip -qo "$1" -d "$2" -x 'jni/*' 'META-INF/MANIFEST.MF' 2>&1) || rc=$?
    grep -v '^caution: excluded filename not matched' <<<"$msg" >&2 || true
    return $rc
  fi
  python3 - "$@" <<'PY'
import sys, zipfile
z = zipfile.ZipFile(sys.argv[1]); names = z.namelist()
pats = sys.argv[3:]
import fnmatch
for n in names:
    if n.startswith('jni/') or n.endswith('META-INF/MANIFEST.MF'): continue
    if pats and not any(fnmatch.fnmatch(n, p) for p in pats): continue
    z.extract(n, sys.argv[2])
PY
}

# `dependency:list` lines: "   group:artifact:aar:version:/abs/path.aar"
aar_lines() { grep -E '^\s+[^ :]+:[^ :]+:aar:[^ :]+:/' "$1" | sed 's/^[[:space:]]*//' || true; }

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")

unpack() { # coord-line -> prints unpack dir
  local g a t v f d
  IFS=: read -r g a t v f <<<"$1"
  d="$AARS/${g//.//}/$a/$v"
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unz "$f" "$d"
    if [ "${SANITIZE:-1}" = 1 ] && [ -d "$d/res" ]; then
      msg=$(python3 "$BASEDIR/sanitize-res.py" "$d/res")
      grep -v ' 0 values file(s) rewritten, 0 ids' <<<"$msg" >&2 || true
    fi
    touch "$d/.unpacked"
  fi
  echo "$d"
}

RES_ARGS=(-S "$BASEDIR/src/main/res")
if [ "${SANITIZE:-1}" = 1 ]; then   # ids referenced before their @+id, as aapt2 allows
  python3 "$BASEDIR/sanitize-res.py" "$BASEDIR/src/main/res" "$OUT/app-ids" >&2
  [ -d "$OUT/app-ids" ] && RES_ARGS+=(-S "$OUT/app-ids")
fi
ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS+=(-A "$BASEDIR/src/main/assets")
PKGS=()
n=0
while read -r line; do
  d=$(unpack "$line"); n=$((n+1))
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$CLASSES"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(pkg_of "$d/AndroidManifest.xml")")
  fi
  [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
done < <(aar_lines "$AARS/main-aars.txt")

while read -r line; do
  d=$(unpack "$line")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$TEST_CLASSES"; done
done < <(aar_lines "$AARS/test-aars.txt")

EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vxF "$APP_PKG" | sort -u | paste -sd: -)

echo "aapt package: app res + ${#PKGS[@]} AAR res dirs (of $n AARs)"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT" \
  > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; exit 1; }
grep -v '^\s*$' "$OUT/aapt.log" | head -20 || true
printf '%s\n' "$AAPT package -f -m --auto-add-overlay --no-version-vectors -M $MANIFEST -I $FRAMEWORK_RES ${RES_ARGS[*]} ${ASSET_ARGS[*]} --extra-packages $EXTRA -J $GEN -F $OUT/resources.ap_ --output-text-symbols $OUT" > "$OUT/aapt-command.txt"

# Robolectric's DefaultManifestFactory reads this from the test class path.
CFG="$TEST_CLASSES/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $OUT/resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes"
