#!/bin/sh
# Build step, run by Maven before compiling: unpacks the AARs into target/classes, makes R and the
# resource APK that Robolectric loads with aapt, and writes the stdlib view that the Java facades compile
# against. Arguments: the AARs' classpath, the ASM jar, the kotlin-stdlib jar.
set -e
t=target
rm -rf $t/aars $t/r $t/kotlin-view
mkdir -p $t/aars $t/r $t/classes $t/test-classes/com/android/tools
res= packages=com.github.shadowsocks
for aar in $(echo "$1" | tr : ' '); do
    d=$t/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
rm -rf $t/classes/META-INF
aapt package -f -m --auto-add-overlay --extra-packages $packages -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/resources.apk
javac -nowarn -d $t/classes $(find $t/r -name R.java)
echo "android_resource_apk=$PWD/$t/resources.apk" > $t/test-classes/com/android/tools/test_config.properties
java -cp "$2" src/build/KotlinView.java "$3" $t/kotlin-view
