#!/usr/bin/env bash
# Unpacks the AARs, links the resources with Debian's aapt, writes the R classes and copies the
# sources listed in build/sources/*.txt into target/sel-src. Run by Maven (generate-sources).
set -euo pipefail
pkg=$1
T=target
mkdir -p $T/aars $T/classes $T/test-aar-classes $T/generated-sources/r
test_aars=" monitor espresso-idling-resource "

for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  [ -f "$dir/.unpacked" ] && [ "$dir/.unpacked" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  out=$T/classes; [[ "$test_aars" == *" $name "* ]] && out=$T/test-aar-classes
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $out -x 'META-INF/MANIFEST.MF'
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $out -x 'META-INF/MANIFEST.MF'; done
  if [ -d "$dir/res" ]; then
    # what Debian's aapt (v1) can't read in newer library resources
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.unpacked"
done

resdirs=()
for d in $T/aars/*/res; do
  name=$(basename "$(dirname "$d")")
  [[ "$test_aars" == *" $name "* ]] && continue
  [ -n "$(ls -A "$d")" ] && resdirs+=(-S "$d")
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${resdirs[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_
appR=$T/generated-sources/r/${pkg//./\/}/R.java
sed -i 's/public static final class/public static class/' "$appR"
# the code reads view ids as R.ViewIds too
sed -i '$ d' "$appR"; printf '    public static class ViewIds extends id {}\n}\n' >> "$appR"

# one R for each library package, whose nested classes extend the app's
for dir in $T/aars/*/; do
  rtxt=$dir/R.txt
  [ -s "$rtxt" ] || continue
  lp=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -z "$lp" ] || [ "$lp" = "$pkg" ] && continue
  f=$T/generated-sources/r/${lp//./\/}/R.java
  mkdir -p "$(dirname "$f")"
  { echo "package $lp;"; echo "public final class R {"
    for ty in $(awk '{print $2}' "$rtxt" | sort -u); do
      grep -q "public static class $ty " "$appR" && echo "  public static class $ty extends $pkg.R.$ty {}"
    done; echo "}"; } > "$f"
done

# the sources the build compiles
rm -rf $T/sel-src; mkdir -p $T/sel-src
cat build/sources/*.txt | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | grep -v '^$' | while read -r p; do
  (cd src/main/java && cp -r --parents "$p" ../../../$T/sel-src/)
done
