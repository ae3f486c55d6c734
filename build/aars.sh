#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (lists written by dependency:build-classpath): their classes
# go into target/classes (main) or target/test-classes (test only), their res/ to aapt. Debian's
# aapt then generates R for the app and the AARs' packages, and the resource package with the
# assets that Robolectric loads. androidx.core.R is the checked-in src/main/java/androidx/core/R.java.
set -euo pipefail
target=$1
aars=$target/aars
main=$(tr ':' '\n' < "$aars/main.txt")
test_only=$(tr ':' '\n' < "$aars/test.txt" | grep -vxF -f <(printf '%s\n' "$main") || true)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aapt"
res=()
packages=()

unpack() { # $1 the .aar, $2 the class folder its code goes to
  dir=$aars/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$1")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
  done
}

for aar in $main; do
  unpack "$aar" "$target/classes"
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ "$pkg" != androidx.core ]; then packages+=("$pkg"); fi
done
for aar in $test_only; do
  unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/aapt/resources.ap_"
