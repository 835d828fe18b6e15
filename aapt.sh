#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the aar libraries that maven-dependency-plugin copied
# into target/aars, puts each classes.jar in target/aars/jars, and has aapt make R for the app and each library.
set -e
cd target/aars
mkdir -p jars
res=() pkgs=()
for a in *.aar; do
  n=${a%.aar}
  if [ ! "$n" -nt "$a" ]; then rm -rf "$n" && mkdir "$n" && (cd "$n" && jar xf "../$a"); fi
  if [ -f "$n/classes.jar" ]; then cp "$n/classes.jar" "jars/$n.jar"; fi
  if [ -d "$n/res" ]; then res+=(-S "target/aars/$n/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)")
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
