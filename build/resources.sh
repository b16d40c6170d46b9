#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AAR libraries onto the class paths, compiles the
# resources with Debian's aapt and writes R for the app and for each library package, plus the
# config that points Robolectric at the resource apk.
# Usage: bash build/resources.sh <basedir> <target dir> <generated R dir>
set -euo pipefail
base=$1 target=$2 gen=$3
app=melronia.englishhmongtranslate
aars=$target/aars
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/assets"

# AARs of the main scopes go to target/classes, those only tests need to target/test-classes.
main_list=$(tr ':' '\n' < "$target/aars-main.txt")
res_args=()
for aar in $(tr ':' '\n' < "$target/aars-test.txt"); do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  dest=$target/test-classes
  grep -qxF "$aar" <<< "$main_list" && dest=$target/classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  grep -qxF "$aar" <<< "$main_list" && [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"

# Libraries read their own R: each gets one whose nested classes extend the app's.
r=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$r"
classes=$(grep -oE 'public static class [a-z_]+' "$r" | awk '{print $4}')
for aar in $main_list; do
  manifest=$aars/$(basename "$aar" .aar)/AndroidManifest.xml
  pkg=$(grep -oE 'package="[^"]+"' "$manifest" | cut -d'"' -f2)
  [ "$pkg" = "$app" ] && continue
  mkdir -p "$gen/${pkg//.//}"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends $app.R.$c {}"; done
    echo "}"
  } > "$gen/${pkg//.//}/R.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=$app
EOF
