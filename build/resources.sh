#!/usr/bin/env bash
# Build step (called by Maven at generate-sources): links the app's and the AARs' resources with Debian's aapt,
# writes R for every package, puts the AARs' classes on the class path and tells Robolectric where the
# resources are. See README.md.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}; A=$T/aars
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools $T/res-extra/values
cat > $T/res-extra/values/ids.xml <<'XML'
<resources><item type="id" name="material_clock_period_am_button"/><item type="id" name="material_timepicker_ok_button"/></resources>
XML
args=(); pkgs=()
for f in $T/aar-files/*.aar; do
  n=$(basename $f .aar); [ -d $A/$n ] || { mkdir -p $A/$n && unzip -qo $f -d $A/$n; }
done
for d in $A/*/; do
  d=${d%/}
  if [ -f $d/res/values/values.xml ]; then
    sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' $d/res/values/values.xml
  fi
  [ -d $d/res ] && args+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs+=($p)
  [ -f $d/classes.jar ] && (unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -S $T/res-extra \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $T/resources.ap_)
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lantedor.toolkit
P
# The web stand-in's certificate (stubs/server) and the hosts file that sends the app's hosts to it.
hosts="announcements.example api.zhidouai.com translate.appworlds.cn downloads.example apps.example xiaomirom.com"
if [ ! -f $T/stub-cert/truststore.p12 ]; then
  mkdir -p $T/stub-cert
  san=$(for h in $hosts; do printf 'dns:%s,' $h; done)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=${san%,}" \
    -keystore $T/stub-cert/keystore.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias stub -keystore $T/stub-cert/keystore.p12 -storepass changeit -file $T/stub-cert/stub.cer
  keytool -importcert -noprompt -alias stub -file $T/stub-cert/stub.cer -keystore $T/stub-cert/truststore.p12 \
    -storetype PKCS12 -storepass changeit
fi
{ echo "127.0.0.1 localhost"; for h in $hosts; do echo "127.0.0.1 $h"; done; } > $T/stub-hosts
# Tests run with stubs/bin first on PATH; the host's own programs follow through host-bin, without the host's su,
# so that only the device stand-in answers for root.
mkdir -p $T/host-bin
for d in /usr/local/bin /usr/sbin /usr/bin /sbin /bin; do
  for f in $d/*; do n=${f##*/}; [ "$n" = su ] || [ -e $T/host-bin/$n ] || ln -s $f $T/host-bin/$n; done
done
