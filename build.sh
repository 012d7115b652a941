#!/bin/bash -e
npm i
mvn -q dependency:copy-dependencies
cd target/dependency
C=../../node_modules/@capacitor/android/capacitor/src/main
for a in *.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id /<item type="id" /' */res/values*/*.xml
mkdir -p gen classes/com/android/tools
aapt package -f -m --auto-add-overlay -J gen --custom-package com.getcapacitor.android \
  --extra-packages $(grep -oh 'package="[^"]*' */AndroidManifest.xml | cut -c10- | paste -sd:) \
  -M ../../src/main/AndroidManifest.xml -S ../../src/main/res -S $C/res $(printf ' -S %s' */res) \
  -I android-all-*.jar -A ../../src/main/assets -A $C/assets -F app.apk
CP=$(echo *.jar */classes.jar | tr ' ' :)
javac -d classes -cp $CP $(find ../../src $C/java gen -name '*.java')
echo android_resource_apk=app.apk > classes/com/android/tools/test_config.properties
echo sdk=35 > classes/robolectric.properties
java -cp classes:$CP org.junit.runner.JUnitCore com.dratara.view.MainActivityTest
