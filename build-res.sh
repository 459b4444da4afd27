#!/usr/bin/env bash
# build-res.sh AARS GEN RESAPK CLASSES TESTCLASSES: run by the pom before compiling.
# Unpacks each AAR that Maven copied into AARS, puts its classes beside the app's (androidx.test's
# beside the tests'), and links the app's and the AARs' resources with Debian's aapt into R.java
# (under GEN) and the resource package (RESAPK) that Robolectric loads.
set -euo pipefail
aars=$1 gen=$2 resapk=$3 classes=$4 testclasses=$5
top=$(pwd)
mkdir -p "$gen" "$classes" "$testclasses"
S=() P=()
cd "$aars"
for a in *.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir "$d" && (cd "$d" && jar xf "../$a")
  to=$classes
  case $a in monitor-*|espresso-*) to=$testclasses ;; esac
  if [ -f "$d/classes.jar" ]; then (cd "$to" && jar xf "$aars/$d/classes.jar"); fi
  if [ -d "$d/res" ]; then
    S+=(-S "$aars/$d/res")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
cd "$top"
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$resapk"
