#!/usr/bin/env bash
# Unpacks the AARs that the dependency plugin copied to target/packages, writes values/public.xml
# from R.java so that each resource keeps the id R gives it, and links it all with aapt into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
packages=target/packages
for aar in appcompat mediarouter monitor; do
    rm -rf "$packages/$aar"
    mkdir -p "$packages/$aar"
    (cd "$packages/$aar" && jar xf "../$aar.aar")
done
mkdir -p target/public/values
{
    echo '<resources>'
    awk '/class (drawable|string) \{/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
        /[a-z0-9_]+ = [0-9]+;/ { match($0, /[a-z0-9_]+ = [0-9]+;/); split(substr($0, RSTART, RLENGTH - 1), field, " = ")
            printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, field[1], field[2] }' \
        src/main/java/android/support/v7/e/R.java
    echo '</resources>'
} > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/public -S "$packages/mediarouter/res" -S "$packages/appcompat/res" \
    --auto-add-overlay -I "$packages/android-all.jar" -F target/resources.ap_
