#!/usr/bin/env bash
# Resources step of the build (run by Maven in generate-sources, cwd = project root):
# unpacks the AARs (classes onto target/classes, res fixed for aapt v1), links src/main/res with
# the libraries' res through Debian's aapt, writes the R classes and Robolectric's test_config.
# usage: aapt.sh APP_PACKAGE ANDROID_ALL_JAR
set -euo pipefail
pkg=$1; android_all=$2
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
unpack() {
  local f=$1 d=$t/aar/$(basename "$1" .aar)
  [ -e "$d/.done" ] && return 0
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" || [ $? = 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && { unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' -d "$d/classes" || [ $? = 11 ]; }
  done
  [ -d "$d/res" ] && python3 scripts/fix_res.py "$d/res"
  touch "$d/.done"
}
export -f unpack; export t
ls $t/aar-files/*.aar | xargs -P"$(nproc)" -I{} bash -c 'unpack {}'
for d in $t/aar/*/; do  # one at a time: parallel unzips race on shared folders
  [ -d "$d/classes" ] && [ ! -e "$d/.copied" ] && cp -a "$d/classes/." $t/classes/ && touch "$d/.copied"
done
args=()
for d in $t/aar/*/; do [ -d "$d/res" ] && args+=(-S "$d/res"); done
printf '%s ' "${args[@]}" > $t/aar-res-args.txt
# aapt v1 knows no res/navigation: the graphs are linked as xml and R.navigation points at them
rm -rf $t/res-app $t/generated-sources/r/*; mkdir -p $t/r-txt; python3 scripts/strip_layouts.py src/main/res $t/res-app
if [ -d $t/res-app/navigation ]; then mkdir -p $t/res-app/xml; mv $t/res-app/navigation/* $t/res-app/xml/; rmdir $t/res-app/navigation; fi
{ grep -rl '@navigation/' $t/res-app || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S $t/res-app "${args[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package "$pkg" --extra-packages com.welderex.lib.lesson:com.welderex.lib.welderex_lib_ocr_recognition \
  --output-text-symbols $t/r-txt -J $t/generated-sources/r -F $t/resources.ap_
if [ -d src/main/res/navigation ]; then
  nav=$(for f in src/main/res/navigation/*.xml; do n=$(basename "$f" .xml)
    grep -E "^int xml $n " $t/r-txt/R.txt | sed -E 's/^int xml (\w+) (\w+)/public static final int \1 = \2;/'; done)
  for r in $(grep -rl "^public final class R" $t/generated-sources/r); do
    python3 -c "import sys; p=sys.argv[1]; s=open(p).read(); i=s.rindex('}'); open(p,'w').write(s[:i]+'public static final class navigation {\n'+sys.argv[2]+'\n}\n'+s[i:])" "$r" "$nav"
  done
fi
python3 scripts/gen_r.py "$android_all" "$pkg"
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$pkg
P
