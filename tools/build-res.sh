#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/aars (classes into target/classes or target/test-classes), makes their res readable by
# Debian's aapt v1, and compiles the app's res and assets with theirs into R sources and a resource
# apk, which Robolectric finds through com/android/tools/test_config.properties.
# Usage: tools/build-res.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
t=target
rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar, classes dir
  local aar=$1 out=$t/aar/$(basename "$1" .aar)
  unzip -qo "$aar" -d "$out"
  if [ -f "$out/classes.jar" ]; then
    case "$aar" in
      */library-3.4.0.aar) # slidinguppanel: built on the old support library, relocated to androidx
        printf '%s\n' 'rule android.support.v4.view.** androidx.core.view.@1' \
          'rule android.support.v4.widget.** androidx.core.widget.@1' \
          'rule android.support.v7.widget.** androidx.recyclerview.widget.@1' \
          'rule android.support.annotation.** androidx.annotation.@1' > "$t/aar/jarjar.rules"
        java -cp "$t/tools/*" org.pantsbuild.jarjar.Main process "$t/aar/jarjar.rules" "$out/classes.jar" "$out/relocated.jar"
        mv "$out/relocated.jar" "$out/classes.jar" ;;
    esac
    unzip -qo "$out/classes.jar" -d "$2"
  fi
  for jar in "$out"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  return 0
}
for aar in "$t"/aars/main/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done
rm -rf "$t/aars" # copy-dependencies never deletes an old version

# What aapt v1 cannot read in the newer libraries' res.
python3 - "$t/aar" <<'EOF'
import glob, os, re, shutil, sys
root = sys.argv[1]
ids = set()
for res in glob.glob(os.path.join(root, '*', 'res')):
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', s))
        if '/values' not in f:
            continue
        n = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        n = re.sub(r'<attr [^>]*name="android:[^>]*>',
                   lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), n)
        n = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                   r'<item type="dimen" name="\1" format="fraction">\2</item>', n)
        n = n.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        if n != s:
            open(f, 'w', encoding='utf-8').write(n)
os.makedirs(os.path.join(root, 'ids', 'res', 'values'))
with open(os.path.join(root, 'ids', 'res', 'values', 'ids.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
EOF

args=(-S src/main/res)
packages=()
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra" "${args[@]}"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.weltevan.radio
EOF
